/*
 * A ball sprite driven by two fixed-point motion objects, one per axis, with positions in
 * thousandths of a pixel. move advances the ball, bounces it off the side and top edges, and costs
 * a life at the bottom. The testHit methods reverse it on wall hits and steer it off the paddle.
 * While fixed, it rides centred on the paddle, and setFixed copies its pixel position back into
 * the motion objects.
 */
import de.pritavio.GameAPI.Sprite;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;

public class Ball extends Sprite
{
	static Random random = new Random();
	
	static Image ballImage=null;
	
	Dynamik dynamikX;
	Dynamik dynamikY;
	
	int vy;

	private boolean fixed;
	
	int originX;
	int originY;
	
	public Ball ( int x, int y ) 
	{
		if (ballImage==null)
		{
			try {
 				ballImage = Image.createImage("/ball.png");
 			} catch (IOException e)
			{
			}
		}
		super.setImage( ballImage );
		this.x = x;
		this.y = y;
		originX=x;
		originY=y;
		reset();
	}
	
	public void reset()
	{
		x = originX;
		y = originY;
		fixed = false;
		
		// Picks a horizontal speed between 1375 and 2750 in either direction. The unsigned draw
		// modulo 2750, minus 1375, gives -1375..1374. A result of -1 maps to -2749 and a result of
		// 0 maps to 2750, so the speed is always at least half the maximum.
		int dvx = (random.nextInt()>>>1) % Config.VX_MAX;
		dvx -= Config.VX_MAX/2;
		if ( dvx < 0 )
			dvx = -Config.VX_MAX - dvx; 
		else dvx = Config.VX_MAX - dvx; 

		dynamikX = new Dynamik ( originX, dvx , 0 );
		dynamikY = new Dynamik ( originY, -Config.VY_MAX, 0 );
	}
	
	public void setFixed ( boolean isFixed )
	{
		fixed = isFixed;
		dynamikX.s = x*1000;
		dynamikY.s = y*1000;
		dynamikY.v = vy;
	}
	
	public void setGravity ( boolean gravity )
	{
		// Turning gravity off restores the speed saved when it was turned on, keeping the current
		// direction.
		if ( gravity )
		{
			dynamikY.a = Config.GRAVITY;
			vy = dynamikY.v;
		} else
		{
			dynamikY.a = 0;
			if ( dynamikY.v < 0 )
				dynamikY.v = -Math.abs(vy);
			else dynamikY.v = Math.abs(vy);
		}
	}

	public void move ()
	{
		
		if ( ! fixed) 
		{
			dynamikX.tick();
			dynamikY.tick();
			x = dynamikX.getPosition();
			y = dynamikY.getPosition();
			
			if ( x + width > Config.SCREENWIDTH )
			{
				dynamikX.bounce( 100 );
				x= Config.SCREENWIDTH-width-1;
				dynamikX.s = x *1000;
				
				ConfigSound.soundHitWall();
			}
			else if ( x < 0 )
			{
				dynamikX.bounce( 100 );
				x=0;
				dynamikX.s = x;
				
				ConfigSound.soundHitWall();
			}	
			
			if ( y + height > Config.SCREENHEIGHT )
			{
				dynamikY.bounce( 100 );
				Game.displayable.paddle.explode();
				Game.displayable.decLives();
				
			}
			else if ( y < Config.PIC_Y )
			{
				dynamikY.bounce( 100 );
				ConfigSound.soundHitWall();
			}	
		
		} else 
		{
			x = Game.displayable.paddle.x + (Game.displayable.paddle.width-width)/2;
			y = Game.displayable.paddle.y - height;
			vy=dynamikY.v;
		}
		
	}
	
	public void testHit( BackgroundManager bm )
	{
		if ( dynamikX.v > 0 )
		{
			if ( bm.testCollision(x+width,y+height/2 ))
				dynamikX.bounce(100);
			
		} else if ( dynamikX.v < 0 )
		{
			if ( bm.testCollision(x,y+height/2 ))
				dynamikX.bounce(100);
				
		}
		if ( dynamikY.v > 0 )
		{
			if ( bm.testCollision(x+width/2,y+height ))
				dynamikY.bounce(100);
			
		} else if ( dynamikY.v < 0 )
		{
			if ( bm.testCollision(x+width/2,y ))
				dynamikY.bounce(100);
		}
			
	}
	
	public void testHit ( Paddle p, int hcounter)
	{
		if ( dynamikY.v > 0 && super.collision( p ) )
		{
 			if ( hcounter == 0 )
			{
				ConfigSound.soundHitPaddle();
				// px is the ball centre's offset from the paddle centre, scaled to -100..100. On a
				// 40-pixel paddle, a ball centre 30 pixels from its left end gives (30-20)*100/20
				// = 50, which is a change of 500.
				int px = x+width/2 - p.x;
				px-=(p.width/2);
				px=(px * 100) /(p.width/2);
				dynamikY.bounce( 100 );
				if ( Math.abs(dynamikX.v) < Config.VX_MAX )
				{
					if ( Math.abs(dynamikX.v) > Math.abs(px*10))
						dynamikX.v+=(px*10);
					else
					{
						if ( dynamikX.v < 0)
							dynamikX.v = -Math.abs(px) * 10;
						else
							dynamikX.v = Math.abs(px)*10;
					}
					// A result that is too shallow, under 687, is raised to half the maximum,
					// 1375.
					if ( Math.abs(dynamikX.v) < Config.VX_MAX/4)
					{
						if ( dynamikX.v < 0)
							dynamikX.v = -Config.VX_MAX/2;
						else
							dynamikX.v = Config.VX_MAX/2;
					}
				} else
				{
					if ( dynamikX.v < 0)
						dynamikX.v = -Config.VX_MAX;
					else
						dynamikX.v = Config.VX_MAX;
				}
			} else if ( ! p.explode )
			{
				{
					x=p.x+(p.width-width)/2;
					y=p.y-height;
					fixed=true;
				}
			}
 		}
 		
	}
	
}
