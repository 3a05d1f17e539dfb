/*
 * Base full-screen canvas whose subclass supplies run, which startThread starts on a top-priority
 * thread. stopThread only clears runner and does not interrupt the thread. The paint and
 * pause-button hooks do nothing here.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

abstract class MyCanvas extends FullCanvas implements Runnable
{
	Thread runner;
	public MyCanvas()
	{
	}
	
	public void startThread()
	{
 		runner = new Thread( this );
		runner.setPriority( Thread.MAX_PRIORITY);
		runner.start();
	}
	
	public boolean hasPauseButton()
	{
		return false;
	}
	
	public void stopThread()
	{
		if ( runner != null )
			runner = null;
	}
	
	public abstract void run ();

	public static Graphics startPaint(Graphics g)
	{
		return g;
	}
	
	public static void stopPaint(Graphics g)
	{
	}
	
	public void addPauseButton(String Text)
	{
		
	}
	
	public void removePauseButton()
	{
		
	}
}
