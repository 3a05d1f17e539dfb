/**
 * Fixed display strings for menus, titles and messages. The arrays hold multi-line screens, one
 * element per drawn line, with empty strings as blank lines; the help text tells the player that
 * keys 4 and 6 move the paddle. SOUND_ON ends with a space so it has the same nine characters as
 * SOUND_OFF and takes the same width in the monospace menu font. Texts that span two lines, such
 * as game over and next level, are split into pairs numbered 1 and 2.
 */
public class Language
{
	public static final String START="Start";
	public static final String HELP="Help";
	public static final String EXIT="EXIT";
	public static final String CONTINUE="Continue";
	public static final String BACK="Back";
	public static final String BUY="Buy";
	public static final String QUIT="Quit";
	public static final String ABOUT="About";
	public static final String PAUSE="PAUSE";
	public static final String SOUND_ON="Sound ON ";
	public static final String SOUND_OFF="Sound OFF";
	public static final String ERROR="ERROR";
	public static final String SCORES="Scores";
	public static final String LOCAL="Local";
	public static final String GLOBAL="Global";
	public static final String LAST="Last";
	public static final String TODAYS="Todays";
	public static final String SUBMIT="Submit";
	public static final String LOCAL_SCORES="Local Scores";
	public static final String GLOBAL_SCORES="Global Scores";
	public static final String LAST_SCORES="Last Scores";
	public static final String TODAY_SCORES="Today Scores";
	public static final String USED="Score used";
	public static final String LIST_EMPTY="List Empty";
	public static final String TAKE_PLACE="You take place ";
	public static final String NEW_RANK="Your Place ";
	public static final String UNREGISTERED="Unregistered";
	public static final String GAME_OVER1="GAME";
	public static final String GAME_OVER2="OVER";
	public static final String NEXT_LEVEL1="NEXT";
	public static final String NEXT_LEVEL2="LEVEL";
	public static final String LOST_LIVE1="Lost a";
	public static final String LOST_LIVE2="Live";
	public static final String HOW_TO="How to play";
	public static final String LOADING="LOADING";
	
	public static final String [] HELP_TXT = { "Remove all the",
						   "bricks to get",
						   "into the next",
						   "of 15 exciting",
						   "levels.",
						   "Move your paddle",
						   "left (4)",
						   "or",
						   "right (6).",
						   "There are many",
						   "special elements!",
						   "",
						   "(Press any key)" };
	
	public static final String [] ABOUT_REG_TXT = { "Wold Wall",
					   	   "Tournament",
					   	   " ",
					   	   "\u00a9 2006 by",
					   	   "PocketForge" };
	
	public static final String [] ABOUT_UNREG_TXT = { "unregsitered",
		   	   "Version!" ,
		   	   "",
		   	   "Please buy",
		   	   "the full version!",
		   	   "",
		   	   "World Wall",
		   	   "Tournament",
		   	   "\u00a9 2006 by",
		   	   "PocketForge" };
	
	public static final String [] SHAREWARE_TXT =
		  { "SHAREWARE",
			  "LIMITATION",
		  	  "",
	  		 "To continue",
	  		 "please buy",
	  		 "the registerd",
	  		 "Version!"};

}
