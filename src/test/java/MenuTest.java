/*
 * Walks the main menu and the in-game window through Harness. It checks that FIRE on each main
 * item reaches its state, that the sound option toggles, that the pause window continues or quits,
 * that help scrolls to its image, and that a cleared level leads to the shareware text, then the
 * score entry. openWindow and closeWindow step frames by hand, because Harness holds the canvas's
 * own thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest
{
	@Test
	public void mainMenuReachesEachScreen() throws Exception
	{
		// item index, state after FIRE
		int[][] items = { { 0, Displayable.GAME }, { 2, Displayable.HELP1 }, { 4, Displayable.ABOUT },
			{ 5, Displayable.SHAREWARE }, { 6, Displayable.SHAREWARE } };
		// Each round starts from a fresh main menu, since selecting leaves it.
		for (int i = 0; i < items.length; i++)
		{
			Displayable d = Harness.menu();
			Harness.select(d, items[i][0]);
			assertEquals("item " + items[i][0], items[i][1], d.state);
		}
		Displayable d = Harness.menu();
		// Item 1 changes no state; it hides the main menu and shows the scores submenu.
		Harness.select(d, 1);
		assertFalse(d.m.isVisible());
		assertTrue(d.mScores.isVisible());
		// LEFT from the first item goes round to EXIT
		d = Harness.menu();
		Harness.action(d, Canvas.LEFT);
		Harness.action(d, Canvas.FIRE);
		assertEquals(Displayable.SHAREWARE, d.state);
	}

	@Test
	public void soundTogglesOptionAndLabel() throws Exception
	{
		Displayable d = Harness.menu();
		Harness.select(d, 3);
		// Sound starts off. FIRE on the sound item turns it on, and the ON label has a trailing
		// space, so it is as long as "Sound OFF".
		assertFalse(Displayable.soundOption);
		assertEquals("Sound OFF", d.soundItem.text);
		Harness.action(d, Canvas.FIRE);
		assertTrue(Displayable.soundOption);
		assertEquals("Sound ON ", d.soundItem.text);
	}

	static void openWindow(Displayable d) throws Exception
	{
		// Steps at most 30 frames, stopping once the window is OPENED.
		for (int i = 0; i < 30 && d.window.state != Window.OPENED; i++)
			Harness.frames(d, 1);
	}

	static void closeWindow(Displayable d) throws Exception
	{
		Harness.framesWhile(d, Displayable.DISPLAY_WINDOW, 30);
	}

	@Test
	public void pauseContinuesOrQuits() throws Exception
	{
		Displayable d = Harness.menu();
		Harness.select(d, 0);
		// SOFTKEY1 during play opens the pause window with mGame shown. FIRE on its first item
		// returns to the game.
		Harness.key(d, Config.SOFTKEY1);
		assertEquals(Displayable.DISPLAY_WINDOW, d.state);
		assertTrue(d.mGame.isVisible());
		openWindow(d);
		Harness.action(d, Canvas.FIRE);
		closeWindow(d);
		assertEquals(Displayable.GAME, d.state);
		assertFalse(d.mGame.isVisible());

		// SOFTKEY2 opens the same window. DOWN then FIRE picks its second item, which leads back
		// to the main menu.
		Harness.key(d, Config.SOFTKEY2);
		openWindow(d);
		Harness.action(d, Canvas.DOWN);
		Harness.action(d, Canvas.FIRE);
		closeWindow(d);
		assertEquals(Displayable.MENU, d.state);
		assertTrue(d.m.isVisible());
	}

	@Test
	public void helpScrollsThenShowsHelpImage() throws Exception
	{
		Displayable d = Harness.menu();
		Harness.select(d, 2);
		// Allows at most 1000 frames for the help text to finish scrolling.
		Harness.framesWhile(d, Displayable.HELP1, 1000);
		assertEquals(Displayable.HELP2, d.state);
		int[] pixel = new int[1];
		Displayable.bgImage.getRGB(pixel, 0, 1, 0, 0, 1, 1);
		// The first pixel of bgImage shows that the help image is now the background.
		assertEquals(0x600060, pixel[0] & 0xffffff);
		Harness.action(d, Canvas.FIRE);
		assertEquals(Displayable.MENU, d.state);
		assertTrue(d.m.isVisible());
	}

	@Test
	public void clearedLevelShowsSharewareTextThenEndsGame() throws Exception
	{
		Displayable d = Harness.menu();
		Harness.select(d, 0);
		WallManager wm = d.bgm.wallManager;
		// Hides every wall except the one at column 0, row 0, so only one brick is left.
		for (int i = 0; i < wm.colums; i++)
			for (int j = 0; j < wm.rows; j++)
				wm.Walls[i][j].visible = i == 0 && j == 0;
		wm.Walls[0][0].setType(Wall.HIT0);
		// With that brick set to HIT0, this call clears the level, and the window opens with NEXT.
		wm.setElement(1, 1, Wall.HIT0, false);
		assertEquals(Displayable.DISPLAY_WINDOW, d.state);
		assertEquals("NEXT", d.msg1);
		openWindow(d);
		Harness.action(d, Canvas.FIRE);
		closeWindow(d);
		assertEquals(Displayable.DISPLAY_SHAREWARE, d.state);
		assertEquals(Language.SHAREWARE_TXT, d.st.text);
		// Allows at most 1000 frames for the shareware text to scroll off.
		Harness.framesWhile(d, Displayable.DISPLAY_SHAREWARE, 1000);
		// the score of the cleared brick makes the empty local list
		assertEquals(Displayable.NEW_SCORE, d.state);
	}
}
