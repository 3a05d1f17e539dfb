/*
 * Draws a scrollable page of up to ten local high scores under a title, with alternating row
 * bands, and tracks how far the page has scrolled. paint calls the static paintScoreList from the
 * current startIndex and stores the index it returns as lastIndex. The arrows and the up and down
 * moves read that value, so a paint must run between scroll steps for down to see the current
 * page.
 */
import de.pritavio.GameAPI.MenuItem;
import de.pritavio.GameAPI.Score.Score;
import de.pritavio.GameAPI.Score.ScoreList;
import de.pritavio.GameAPI.Score.ScoreListManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyScoreListManager extends ScoreListManager
	{

	private boolean toggle = false;
	
	/************ Farben fuer die Highscoreliste ****************/
	public static int color1 = 0x101234;
	public static int color2 = 0x1c1f40;

	static Image upImage;
	static Image downImage;
	
	
	public MyScoreListManager(ScoreList sl)
		{
		super(sl);
		try	{
			upImage = Image.createImage("/up.png");
			downImage = Image.createImage("/down.png");
			}catch (IOException iox) {};
		}
	
	
	
	public void paint(Graphics g)
		{
		g.setFont(Config.MENU_FONT);
		g.setColor(0xffe509);
		MenuItem.Text3D(g,"Local Scores", 88,15,0xffe509,Graphics.HCENTER | Graphics.TOP);
		int i = paintScoreList(g, Config.HELP_START, scores, startIndex);
		setLastIndex(i);
		if (allowDown())
		g.drawImage(downImage, Config.SCREENWIDTH, 109, Graphics.RIGHT | Graphics.TOP);
		if (allowUp())
		g.drawImage(upImage, Config.SCREENWIDTH, 99,Graphics.RIGHT | Graphics.BOTTOM);		
	}
	
	/**
	 * True when paintScoreList stopped before index 10 because the screen ran out, meaning rows
	 * remain below the visible page.
	 */
	public boolean allowDown()
		{
		if (lastIndex < 10)
			return true;
		else
			return false;
	}
	
	public void up()
		{
		startIndex--;
		if (startIndex < 0)
			startIndex = 0;
		System.out.println("UP: StartIndex=" + startIndex);
	}
	
	/**
	 * Steps one row further, then takes the step back when the last paint already reached index
	 * 10, so the page does not scroll once every row fits.
	 */
	public void down()
		{
		startIndex++;
		if (lastIndex >= 10)
			startIndex--;
		System.out.println("Down: StartIndex=" + startIndex);
	}
	

	
	
	
	public static int paintScoreList(Graphics g, int y, ScoreList scores, int startIndex)
		{
		int i = 0;
		// The starting parity follows startIndex so each row keeps its band color while scrolling:
		// row i gets color1 when i is odd, and startIndex 3 starts with toggle true.
		boolean toggle = false;
		
		// toggle abhaengig vom StartIndex
		for (i = 0; i < startIndex; i++)
			toggle = !toggle;
		
		int wrank = g.getFont().stringWidth("ran");
		String scoreString = "00000";
		g.setFont(Config.HELP_FONT);
		int w = Displayable.scoreNumber.width * 6; // Platz fuer 6 Zahlen reservieren...
		
		for (i = startIndex; i < 10; i++)
			{
			Score tmpScore;
			try
				{
				// An index past the stored scores throws here and is drawn as a dashed placeholder
				// row.
				tmpScore = (Score)scores.scoreVector.elementAt(i);
				}
			catch (ArrayIndexOutOfBoundsException aob)
				{
				tmpScore = null;
				}
			if (toggle == true)
				g.setColor(MyScoreListManager.color1);
			else
				g.setColor(MyScoreListManager.color2);
			g.fillRect(0, y, Config.SCREENWIDTH, g.getFont().getHeight() + 2);
			g.setColor(0xffe509);
			toggle = !toggle;
			int x = g.getFont().stringWidth(scoreString + "0"); // Breite von 6 Stellen
			if (tmpScore == null)
				{
				g.drawString("------", wrank, y + 1, Graphics.LEFT|Graphics.TOP);
				g.drawString("-.-", x + wrank, y + 1, Graphics.LEFT|Graphics.TOP);
				}
			else
				{				
				String s = Long.toString(tmpScore.value);
				
				// A rank of -1 falls back to the list position, so index 4 shows 5.
				if (tmpScore.rank == -1)
					g.drawString(Integer.toString(i+1), 0, y + 1, Graphics.LEFT | Graphics.TOP);
				else
					g.drawString(Integer.toString(tmpScore.rank), 0, y + 1, Graphics.LEFT | Graphics.TOP);					
				
				// Pads the score with leading zeros to five digits, e.g. 42 becomes "00042"; a
				// value with more digits is drawn unpadded.
				g.drawString(scoreString.substring(0,5 - Math.min(s.length(), 5)) + s, wrank, y + 1, Graphics.LEFT | Graphics.TOP);
				if (tmpScore.sync)
					g.drawString(tmpScore.name + " *", x + wrank, y + 1, Graphics.LEFT | Graphics.TOP);
				else
					g.drawString(tmpScore.name, x + wrank, y + 1, Graphics.LEFT | Graphics.TOP);
				}
			// Stops once this row's top lies lower than one font height above the clip bottom. i
			// is stepped back so the returned index is the last row treated as fully shown, while
			// a full run returns 10.
			if (y > (g.getClipHeight() - g.getFont().getHeight()))
				{
				i--;
				break;
				}
			y = y + g.getFont().getHeight() + 2;
			}
		
		
		return i;
		}

	public void setLastIndex(int i)
		{
		lastIndex = i;		
		}
	}
