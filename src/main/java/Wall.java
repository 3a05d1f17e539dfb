/*
 * One brick at grid indices ix, iy whose type selects a row of walls.png, an image stacked as
 * twelve equal rows matching the type constants. The image and the cell size are static, loaded by
 * the first constructor and shared by all bricks.
 */
import de.pritavio.GameAPI.FragmentImage;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Wall
	{
	public static final int HIT0 = 0; // Normale Steine;
	public static final int HIT1 = 1;
	public static final int HIT2 = 2;
	public static final int HIT3 = 3; // D.h. ein Stein besteht aus 4 Treffern
	public static final int BONUS10 = 4;
	public static final int BONUS20 = 5;
	public static final int BONUS30 = 6;
	public static final int EXTRA_LIVE = 7;
	public static final int GRAVITY = 8;
	public static final int SKULL = 9;
	public static final int HOLD = 10;
	public static final int EXTRA_BALL = 11;



	static FragmentImage fi;
	static int width,height;

	boolean visible;
	int ix,iy;
	int type;
	
	public Wall(int indexx, int indexy, int t)
		{
		if (fi == null)
			{
			try
				{
				fi = new FragmentImage(Image.createImage("/walls.png"));
				width = fi.largeImage.getWidth();
				// If loading throws, fi stays null, the size stays zero and the next constructor
				// retries.
				height = fi.largeImage.getHeight() / 12;
				} catch (IOException iox) {}
			}
		
		ix = indexx;
		iy = indexy;
		type = t;
		visible = true;
		}
	


	public void setType(int t)
		{
		type = t;
		}
	
	public void paint(Graphics g, int x, int y)
		{
		x = x + (width * ix);
		y = y + (height * iy);
		if (visible)
			fi.paint(g, x, y,0, type, width, height);
		}
	}
