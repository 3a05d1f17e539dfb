/*
 * Full-screen splash showing an image centered on a colored background until a key is pressed or
 * the run loop has slept 2500 ms, then notifying the listener. The listener must be set
 * beforehand, since it is called without a null check.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends MyCanvas
	{
	public Image splash;
	SplashListener listener;
	int color;
	boolean fin;
	
	public SplashScreen(Image i, int c)
		{
		splash = i;
		color = c;
		fin = false;
		}
	
	 public void keyPressed(int keyCode)
	 	{
		 fin = true;
		 listener.splashFinished();
	 	}
	 
	 
	 
	 public void display()
		{ 
		Game.display.setCurrent(this);
		startThread();	 
		}
	 
	 public void setListener(SplashListener l)
	 	{
		 listener = l;
	 	}
	 
	 public void paint(Graphics g)
		{
		g.setColor(color);
		g.fillRect(0,0,Config.SCREENWIDTH, Config.SCREENHEIGHT);
		g.drawImage(splash, 88, 104, Graphics.HCENTER | Graphics.VCENTER);
		}
		
	public void run()
		{
		Thread thisThread = Thread.currentThread();
		while (runner == thisThread)
			{
			repaint();
			try
				{			
				Thread.sleep(2500);
				}
			catch (InterruptedException e)
				{
				e.printStackTrace();
				}
			stopThread();
			// Skips a second notification when a key press already ended the splash.
			if (!fin)
				listener.splashFinished();
			}
		}
	
	
	}
