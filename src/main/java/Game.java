/*
 * Program entry point. startApp builds everything once, loads the stored user name, sets up the
 * local and global score lists and shows a splash screen. When the splash ends, the game screen is
 * shown and the title music starts. The static fields, such as Game.displayable, are the shared
 * access point used by the other classes.
 */
import de.pritavio.GameAPI.DBManager;
import de.pritavio.GameAPI.Score.ScoreList;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Game extends MIDlet implements SplashListener
{
	public static Game instance;
	public static Displayable displayable;
	public static Display display;
	static ScoreList sl;
	static MyScoreListManager slm ;
	static MyGlobalScoreListManager gslm ;
	static DBManager dbm;
	static String user="noname";
	
	Config config;
	
	public Game()
	{
		instance=this;
		
	}

	
	public void startApp()
	{
		// A resume after pauseApp goes on with the running game.
		if (config != null)
			return;
		config = new Config();
		display = Display.getDisplay(this);
		displayable = new Displayable();
		dbm = new DBManager("hw2user");
		// On the first run the default name is stored; later runs read the first record.
		if ( dbm.read().size() == 0)
		{
			dbm.append(user);
		} else
		{
			user = (String) dbm.read().elementAt(0);
		}

		sl = new ScoreList("hw2scores");
		slm = new MyScoreListManager( sl );
		gslm = new MyGlobalScoreListManager(sl,"http://scores.example/score/","v2");
		gslm.setListener(displayable);
		try
		{
			SplashScreen sc = new SplashScreen( Image.createImage("/splash.png"),0xff0000);
			sc.setListener(this);
			sc.display();
		} catch (IOException ie)
		{
			splashFinished();
		}
	}
		
	
	public void splashFinished()
	{
		display.setCurrent(displayable);
		ConfigSound.startSoundTitel();
	}
	
	public void pauseApp()
	{
	}

    	public void destroyApp(boolean unconditional)
    	{
    	}
    	
    	public static void setUser(String username)
    	{
    		dbm.set(1,username);
    		user = username;
    	}
    	
    	public static void quitApp()
    	{
            	// Runs the cleanup hook before telling the platform that the application has
            	// ended.
            	instance.destroyApp(true);
            	instance.notifyDestroyed();
            	instance = null;
 	}

}
