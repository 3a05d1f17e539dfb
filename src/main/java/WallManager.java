/*
 * Holds a level's brick grid as Walls[column][row] and maps pixel positions, relative to the
 * grid's top-left corner, onto cells. getElement reads the type under a point; setElement applies
 * a hit there, weakening or removing the brick, adding score or dropping a falling item, and
 * starts the next level once every brick is hidden.
 */
import javax.microedition.lcdui.Graphics;

public class WallManager
	{
	Wall[][] Walls;
	int colums;
	int rows;
	int width;
	int height;
	
	public WallManager(int c, int r)
		{
		Walls = new Wall[c][r];
		for (int i = 0; i < c; i++)
			for (int j = 0; j < r; j++)
				Walls[i][j] = new Wall(i, j,Wall.HIT0);
		colums = c;
		rows = r;
		// Computed after the loops because the first Wall constructor loads the static cell size;
		// with zero columns or rows it may still be zero.
		width = c * Wall.width;
		height = r * Wall.height;
		}
		
	public void paint(Graphics g, int x, int y)
		{
		for (int i = 0; i < colums; i++)
			for (int j = 0; j < rows; j++)
				Walls[i][j].paint(g, x, y);
		}
		
	public void init(byte[][] b)
		{
		for (int i = 0; i < colums; i++)
			for (int j = 0; j < rows; j++)
				{
				// The level data is indexed row first, as b[row][column]. A -1 hides a cell and
				// any other value becomes its type; hidden cells are not made visible again here.
				if (b[j][i] == -1)
					Walls[i][j].visible = false;
				else
					Walls[i][j].setType(b[j][i]);
				}		
		}
		
	public void init()
		{
		reset();
		}
	
	public void reset()
		{
		for (int i = 0; i < colums; i++)
			for (int j = 0; j < rows; j++)
				Walls[i][j].visible = true;			
		}
	
	public boolean isEmpty()
		{
		for (int i = 0; i < colums; i++)
			for (int j = 0; j < rows; j++)
				if (Walls[i][j].visible)
					return false;		
		return true;
		}
	
	public int getElement(int x, int y)
		{
		// Umrechnen in die Gittercoordinaten
		int ix,iy;
		ix = x / Wall.width;
		iy = y / Wall.height;
		// Rounds up, then subtracts one, so cell k covers k*width+1 through (k+1)*width. With
		// width 16, x 16 maps to cell 0, x 17 to cell 1 and x 0 to -1, which the catch turns into
		// -1.
		if (x % Wall.width != 0)
			ix++;
		if (y % Wall.height != 0)
			iy++;
		ix--;
		iy--;
		try
			{
			if (Walls[ix][iy].visible == false)	
				return -1;
			return Walls[ix][iy].type;
			}
			catch (ArrayIndexOutOfBoundsException ab)
				{
				return -1;
				}
		}
	
		
	public void setElement(int x, int y,int t, boolean b)
		{
		int ix,iy;
		int xp,yp;
		ix = x / Wall.width;
		iy = y / Wall.height;
		if (x % Wall.width != 0)
			ix++;
		if (y % Wall.height != 0)
			iy++;
		ix--;
		iy--;
		try
			{
			// Only a call with b false applies a hit; with b true the cell is left unchanged.
			if (!b)
			{
			// Falling items start horizontally centered on the brick, assuming the grid is
			// centered on the screen with its top at Config.PIC_Y.
			xp = (ix * Wall.width) + (Config.SCREENWIDTH - width) / 2 + ((Wall.width - FallingImage.width) / 2);
			yp = (iy * Wall.height) + Config.PIC_Y;
			
			ConfigSound.soundremovebrick();
			// HIT1 to HIT3 drop one level and stay visible; every other listed type is hidden. A
			// type matching no case keeps its value and is hidden, since b is still false.
			switch (t)
				{
				case Wall.HIT0:
					{
					t = Wall.HIT0;
					b = false;
					Game.displayable.incScore(1);
					break;
					}
				case Wall.HIT1:
					{
					t = Wall.HIT0;
					b = true;
					Game.displayable.incScore(2);
					break;
					}
				case Wall.HIT2:
					{
					t = Wall.HIT1;
					b = true;
					Game.displayable.incScore(3);
					break;
					}
				case Wall.HIT3:
					{
					t = Wall.HIT2;
					b = true;
					Game.displayable.incScore(4);
					break;
					}
				case Wall.BONUS10:
					{
					t = Wall.HIT0;
					b = false;
					Game.displayable.addFallingElement(xp, yp, FallingImage.SCORE10);
					break;
					}
				case Wall.BONUS20:
					{
					t = Wall.HIT0;
					b = false;
					Game.displayable.addFallingElement(xp, yp, FallingImage.SCORE20);
					break;
					}
				case Wall.BONUS30:
					{
					t = Wall.HIT0;
					b = false;
					Game.displayable.addFallingElement(xp, yp, FallingImage.SCORE30);
					break;
					}
				case Wall.EXTRA_LIVE:
					{
					t = Wall.HIT0;
					b = false;
					Game.displayable.addFallingElement(xp, yp, FallingImage.EXTRA_LIVE);
					break;
					}
				case Wall.EXTRA_BALL:
					{
					t = Wall.HIT0;
					b = false;
					Game.displayable.addFallingElement(xp, yp, FallingImage.EXTRA_BALL);
					break;
					}
				case Wall.SKULL:
					{
					t = Wall.HIT0;
					b = false;					
					Game.displayable.addFallingElement(xp, yp, FallingImage.SKULL);
					break;
					}
				case Wall.HOLD:
					{
					t = Wall.HIT0;
					b = false;					
					Game.displayable.incScore(2);
					Game.displayable.addFallingElement(xp, yp, FallingImage.HOLD);
					break;
					}					
				case Wall.GRAVITY:
					{
					t = Wall.HIT0;
					b = false;
					Game.displayable.incScore(10);
					Game.displayable.setGravityMode(true);
					break;
					}
				}
				Walls[ix][iy].setType(t);
				Walls[ix][iy].visible = b;
				if (isEmpty())
					{
					Game.displayable.nextLevel();
					}			
			}
			}
			catch (ArrayIndexOutOfBoundsException ab)
				{
				}
		}
	
	}
