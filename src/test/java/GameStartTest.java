/*
 * Checks that start-up shows a splash first, then hands over to the game canvas in the main menu
 * with the stored user name. A pause and resume from the host keeps that same canvas current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.pritavio.GameAPI.DBManager;

import org.junit.Test;

public class GameStartTest
{
	@Test
	public void splashThenMainMenuAndUserRecord() throws Exception
	{
		Displayable d = Harness.start();
		assertTrue(Harness.shownAtStart instanceof SplashScreen);
		// Polls at most 100 times, 100 ms apart, which is about ten seconds.
		for (int i = 0; i < 100 && Game.display.getCurrent() != d; i++)
			Thread.sleep(100);
		assertSame(d, Game.display.getCurrent());
		assertEquals(Displayable.MENU, d.state);
		assertTrue(d.m.isVisible());
		assertEquals("noname", new DBManager("hw2user").read().elementAt(0));
		// the host pauses and resumes the MIDlet: the game goes on as it was
		Game.instance.pauseApp();
		Game.instance.startApp();
		assertSame(d, Game.displayable);
		assertSame(d, Game.display.getCurrent());
	}
}
