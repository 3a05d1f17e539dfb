/*
 * Holds the game's sounds as shared static players, filled by the constructor, which runs when a
 * Config is created. Each play method goes through playSound, which does nothing when the player
 * is null or when Displayable.soundOption is off. Wall and paddle hits play short generated tones
 * under the same switch.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class ConfigSound extends ConfigGeneric
{

	static Player titelPlayer;
	static Player catchelementPlayer;
	static Player jinglePlayer;
	static Player nextlevelPlayer;
	static Player removebrickPlayer;
	
	public ConfigSound()
	{
		// Only logs the device's supported media types.
		String [] types = Manager.getSupportedContentTypes( null );
		for (int i = 0; i < types.length; i++)
		{
		    System.out.println("Supported type: " + types[i]);
		}

		// The title tune is set to play 100 times, and effect sounds play once. A file that fails
		// to load leaves its player null.
		titelPlayer=createSound("/titel.mid", "audio/midi",100);
		catchelementPlayer=createSound("/catchelement.mid", "audio/midi",1);
		jinglePlayer=createSound("/jingle.mid", "audio/midi",1);
		nextlevelPlayer=createSound("/nextlevel.mid", "audio/midi",1);
		removebrickPlayer=createSound("/removeBrick.mid", "audio/midi",1);

		System.out.println("Loaded all Sounds !");
		
	}
	
	public static void startSoundTitel()
	{
		playSound(titelPlayer);
	}
	
	/**
	 * A title sound that failed to load (null from createSound) is skipped.
	 */
	public static void stopSoundTitel()
	{
		try
		{
			if (titelPlayer != null) titelPlayer.stop();
		} catch (MediaException me)
		{
			
		}
	}

	
	public static void soundJingle()
	{
		playSound(jinglePlayer);
	}

	
	public static void soundcatchelement()
	{
		playSound(catchelementPlayer);
	}

	public static void soundremovebrick()
	{
		playSound(removebrickPlayer);
	}
	
	public static void soundnextlevel()
	{
		playSound(nextlevelPlayer);
	}
	

	
	public static void soundHitWall()
	{
		if ( Displayable.soundOption )
			try
			{
				// Plays note 89 for 80 ms at volume 50; the paddle tone below is lower, longer and
				// louder.
				Manager.playTone( 89, 80, 50 );
			}
			catch ( MediaException me )
			{
				
			}
	}
		

	public static void soundHitPaddle()
	{
		if ( Displayable.soundOption )
			try
			{
		
				Manager.playTone( 69, 120, 70 );
			}
			catch ( MediaException me )
			{
				
			}
	}
	
	
	/**
	 * Players that failed to load are skipped; the first MediaException skips the remaining stops.
	 */
	public static void stopAllSounds()
	{
		try 
		{
 			if (titelPlayer != null) titelPlayer.stop();
 			if (removebrickPlayer != null) removebrickPlayer.stop();
 			if (nextlevelPlayer != null) nextlevelPlayer.stop();
 			if (jinglePlayer != null) jinglePlayer.stop();
 			if (catchelementPlayer != null) catchelementPlayer.stop();
		} catch (MediaException me)
		{
			
		}
	}

	 
	private Player createSound(String name,String type,int loop)
	{
		try
		{
			// Any failure, including a missing resource, is printed and becomes a null return,
			// which the play and stop methods skip.
			InputStream is=getClass().getResourceAsStream(name);
			Player my=Manager.createPlayer(is,type);
			my.setLoopCount(loop);
			return my;
		} catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("name="+name+" type="+type);
		}	
		return null;
	
	}
	
	
	
	private static void playSound(Player sound)
	{
		System.out.println("Play Soud!");
		if ( sound==null || ! Displayable.soundOption )
			return;
		try {
			sound.start();
			
		} catch (MediaException m)
		{
			m.printStackTrace();
		}
	}
	
}
