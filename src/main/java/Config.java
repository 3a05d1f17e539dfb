/*
 * Game-wide constants and a memory helper. The motion code keeps positions in thousandths of a
 * pixel, so GRAVITY, VX_MAX and VY_MAX are in those units per tick. Because Config extends the
 * sound class, creating a Config also runs the sound constructor, which loads the sounds.
 */
import javax.microedition.lcdui.Font;

public class Config extends ConfigSound

{
	/**
	 * Screen geometry assumed throughout.
	 */
	public static final int SCREENWIDTH = 176;
	public static final int SCREENHEIGHT = 208;
	
	public static final int GRAVITY=155; 
	public static final int PADDLE_MOVE = 4;
	public static final int VX_MAX = 2750;
	public static final int VY_MAX = 5687;

	
	public final static int SOFTKEY1 = -6;
	public final static int SOFTKEY2 = -7;
	
	public static Font  MENU_FONT=Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD ,Font.SIZE_MEDIUM);
	public static int MENU_SIZE = MENU_FONT.getSize();
	public static int MENU_HEIGHT = 18;
	
	public static Font  HELP_FONT=Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD ,Font.SIZE_SMALL);
	public static int HELP_START = 35;
	 
	public static final int MAIN_MENU_Y = 15;
	public static final int GAME_MENU_Y = 92;
	
	public static final int PIC_X = 0;
	/**
	 * Top of the playfield; the strip above it holds the mode, score and lives at y 4.
	 */
	public static final int PIC_Y = 25;
	
	public static final int MODE_X = 5;
	public static final int MODE_Y = 4;
	
	public static final int SCORE_X = 67;
	public static final int SCORE_Y = 4;
	
	public static final int LIVES_X = 172;
	public static final int LIVES_Y = 4;
	
	public static final String SMS_TXT="sw 0000000";
	public static final int SHAREWARE_Y=HELP_START+14; 
	
	
	public static final int ALPHA_WIDTH=15;
	
	/**
	 * Requests a collection, then pauses the calling thread for 600 ms; an interrupt just ends the
	 * pause early.
	 */
	public static void gc()
	{
		System.gc();
		try
		{
			Thread.sleep(600);
		} catch ( InterruptedException e ) {}
	}
	
	
	
	public Config()
	{
		
	
	}
	
}
