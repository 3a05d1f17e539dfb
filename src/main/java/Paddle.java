/*
 * Paddle sprite kept on the bottom screen row. moveLeft, moveRight and stop set a horizontal speed
 * that move applies each step, clamped to the screen edges.
 */
import de.pritavio.GameAPI.Sprite;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Paddle extends Sprite
	{
	int dx;
	boolean explode;
	int ecounter = 0;
	
	public Paddle()
		{
		try
			{
			super.setImage(Image.createImage("/paddle.png"));
			} catch (IOException iox) {}
		reset();
		}
	
	public void reset()
		{
		dx = 0;
		ecounter = 0;
		x = (Config.SCREENWIDTH - width) / 2;
		y = Config.SCREENHEIGHT - height;
		explode = false;
		}
	
	public void explode()
		{
		explode = true;
		}
	
	public void move()
		{
		if (!explode)
			{
			x = x + dx;
			if (x + width > Config.SCREENWIDTH)			
				{
				x = Config.SCREENWIDTH - width;				
				}
			else if (x < 0)
				{
				x = 0;
				}
			}
		}
	
	public void paint(Graphics g)
		{
		if (!explode)
			super.paint(g);
		else
			{
			// While exploding, each paint narrows the clip by ecounter on both sides and grows
			// ecounter up to half the width, shrinking the paddle toward its center.
			g.setClip(x + ecounter, y, width - (2 * ecounter), height);
			super.paint(g);
			if (ecounter < (width / 2))
				ecounter++;
			}
		}
	
	public void moveLeft(int f)
		{
		dx = -f;
		}
	
	public void moveRight(int f)
		{
		dx = f;
		}
	
	public void stop()
		{
		dx = 0;
		}
	}
