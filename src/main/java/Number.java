/*
 * Draws an integer as a row of glyphs cut from a strip image holding the ten digits side by side,
 * so each glyph is a tenth of the image width.
 */
import de.pritavio.GameAPI.FragmentImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Number
	{
	public int value;
	// Anzahl der Ziffern
	public int digits;
	public int width;
	public Image image;
	private FragmentImage fi;
	
	public Number(Image i, int dig, int v)
		{
		image = i;
		digits = dig;
		fi = new FragmentImage(i);
		width = i.getWidth() / 10;
		value = v;
		}
	
	public void paint(Graphics g, int x, int y)
		{
		paint(g,x,y,Graphics.LEFT | Graphics.TOP);		
		}
	
	public void paint(Graphics g, int x, int y, int anchor)
		{
		StringBuffer s = new StringBuffer(Integer.toString(value));
		// Pads to digits + 1 characters, so digits 5 and value 42 give 000042, and the loop draws
		// that many glyphs.
		while (s.length() <= digits)
			s.insert(0, "0");
		for (int i = 0; i <= digits; i++)
			{
			int digit = s.charAt(i) - 0x30;
			fi.paint(g, x, y, digit, 0, width, image.getHeight(), anchor);
			x = x + width;
			}
		}
	}
