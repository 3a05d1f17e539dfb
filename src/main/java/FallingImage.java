/*
 * A bonus item that drops one pixel per move until the paddle catches it or it passes the screen
 * bottom, when its listener is told to remove it. Its type picks a frame from a strip of seven
 * and, on a catch, the effect: points, a life, a ball or hold mode. A skull plays an explosion
 * instead; when that animation ends, the item is removed and a life is lost.
 */
import de.pritavio.GameAPI.AnimatedFragment;
import de.pritavio.GameAPI.AnimatedFragmentListener;
import de.pritavio.GameAPI.FragmentImage;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FallingImage implements AnimatedFragmentListener {
	public static final int SCORE10=0;
	public static final int SCORE20=1;
	public static final int SCORE30=2;
	public static final int SKULL=3;
	public static final int EXTRA_LIVE=4;
	public static final int EXTRA_BALL=5;
	public static final int HOLD=6;
	
	boolean explode;
	
	FallingImageListener listener;
	static FragmentImage fragmentImage;
	static int width;
	static int height;
	
	AnimatedFragment animatedFragment;
	static Image explodeImage;
	
	int xPos;
	int yPos;
	int type;
	public FallingImage(int x, int y, int t)
	{
		// The images and frame size are shared and loaded by the first item; width is one seventh
		// of the strip.
		if ( fragmentImage==null)
		{
			try
			{
				fragmentImage= new FragmentImage( Image.createImage("/fallingelements.png"));
				width=fragmentImage.largeImage.getWidth()/7;
				height=fragmentImage.largeImage.getHeight();
 				explodeImage= Image.createImage("/explode.png");
 	
			} catch ( IOException ie ) 
			{
				
			}
		}
		animatedFragment = new AnimatedFragment(explodeImage,explodeImage.getHeight(),1,1,0,0);
		animatedFragment.setListener(this);
		this.xPos=x;
		this.yPos=y;
		this.type=t;
		explode=false;
	}
	
	public void setListener(FallingImageListener listener)
	{
		this.listener=listener;
	}
	
	public void paint(Graphics g)
	{
		if ( ! explode )
 			fragmentImage.paint(g,xPos,yPos,type, 0, width, height );
		else {
			animatedFragment.paint(g);
			animatedFragment.next();
		}
	}
	
	public void move()
	{
		// An exploding item stops falling, so the animation stays where the skull was caught.
		if ( ! explode )
		{
			this.yPos++;
			if ( this.yPos > Config.SCREENHEIGHT)
			{
				listener.disappear(this);
			}
		}
	}
	
	public void explode()
	{
		explode=true;
		animatedFragment.xPos=xPos;
		animatedFragment.yPos=yPos;
	}
	
	public void testHit(Paddle p)
	{
		// The item counts as caught once its bottom edge is below the paddle top and the two
		// overlap horizontally.
		if ( yPos + height > p.y && xPos + width > p.x && xPos < p.x + p.width )
		{
			 ConfigSound.soundcatchelement();
			switch ( this.type )
			{
				case SCORE10:
					Game.displayable.incScore(10);
					listener.disappear(this);
					break;
				case SCORE20:
					Game.displayable.incScore(20);
					listener.disappear(this);
					break;
				case SCORE30:
					Game.displayable.incScore(30);
					listener.disappear(this);
 					break;
 					
				case SKULL:
 					explode();
 					p.explode();
 					break;
 					
				case EXTRA_LIVE:
					Game.displayable.incLives();
					listener.disappear(this);
	 				break;		 					

				case EXTRA_BALL:
					Game.displayable.addBall(xPos,yPos);
					listener.disappear(this);
					break;

				case HOLD:
					Game.displayable.setHoldMode( true );				
					listener.disappear(this);
					break;					
			}
		}
	}

	public void disappear(AnimatedFragment a)
	{
		
	}
	
	
	public void animationFinished(AnimatedFragment a)
	{
		listener.disappear(this);
		Game.displayable.decLives();
		explode=false;
	}

	
}
