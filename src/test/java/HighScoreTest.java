/*
 * Covers the local high scores: the name entry after a game ends with a new best score, scrolling
 * the local list, and the ranking, capping and storing rules of ScoreList. The first two tests go
 * through Harness keys on the shared canvas. The last one uses a ScoreList of its own store
 * directly and only needs the MIDlet started.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.pritavio.GameAPI.DBManager;
import de.pritavio.GameAPI.Score.Score;
import de.pritavio.GameAPI.Score.ScoreList;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class HighScoreTest
{
	@Test
	public void newHighScoreNameIsStoredWithTheScore() throws Exception
	{
		Displayable d = Harness.menu();
		Harness.select(d, 0);
		// 120 points must rank 1 in the local list for the name entry to open after quitting.
		d.incScore(120);
		// pause, Quit
		Harness.key(d, Config.SOFTKEY1);
		MenuTest.openWindow(d);
		// In the pause window, DOWN then FIRE picks Quit, as in MenuTest.
		Harness.action(d, Canvas.DOWN);
		Harness.action(d, Canvas.FIRE);
		MenuTest.closeWindow(d);
		assertEquals(Displayable.NEW_SCORE, d.state);
		assertEquals(1, d.rank);
		assertEquals("noname", d.ab.getText());
		// "<" deletes the name, -7 does not take an empty one
		for (int i = 0; i < 6; i++)
			Harness.action(d, Canvas.FIRE);
		Harness.key(d, Config.SOFTKEY2);
		assertEquals(Displayable.NEW_SCORE, d.state);
		// Starting from the empty name, these moves and selections enter the two letters of "ai".
		Harness.action(d, Canvas.RIGHT);
		Harness.action(d, Canvas.FIRE);
		Harness.action(d, Canvas.DOWN);
		Harness.action(d, Canvas.FIRE);
		assertEquals("ai", d.ab.getText());
		// SOFTKEY2 accepts the name. It becomes Game.user, is stored in hw2user, and is saved with
		// the score in hw2scores, which is read back through Score's String constructor.
		Harness.key(d, Config.SOFTKEY2);
		assertEquals(Displayable.MENU, d.state);
		assertEquals("ai", Game.user);
		assertEquals("ai", new DBManager("hw2user").read().elementAt(0));
		Score s = new Score((String) new DBManager("hw2scores").read().elementAt(0));
		assertEquals(120, s.value);
		assertEquals("ai", s.name);
	}

	@Test
	public void localScoresScrollAndGoBack() throws Exception
	{
		Displayable d = Harness.menu();
		for (int i = 1; i <= 10; i++)
			Game.sl.add(new Score(i * 10, "p" + i));
		Harness.select(d, 1);
		Harness.action(d, Canvas.FIRE);
		assertEquals(Displayable.DISPLAY_LOCAL, d.state);
		Harness.frames(d, 1);
		// all ten rows fit on this screen: DOWN stays, UP goes back towards the top
		Harness.action(d, Canvas.DOWN);
		// startIndex is the first row shown. Set by hand to 2, one UP gives 1.
		assertEquals(0, Game.slm.startIndex);
		Game.slm.startIndex = 2;
		Harness.action(d, Canvas.UP);
		assertEquals(1, Game.slm.startIndex);
		Harness.action(d, Canvas.FIRE);
		assertEquals(Displayable.MENU, d.state);
	}

	@Test
	public void scoreListRules() throws Exception
	{
		Harness.start();
		ScoreList sl = new ScoreList("rules");
		// inList gives the place a value would take, or -1. The value 0 does not enter even an
		// empty list, while 5 takes place 1.
		assertEquals(-1, sl.inList(0));
		assertEquals(1, sl.inList(5));
		// Eleven scores, 10 to 110, go into a list of ScoreList.SIZE. The asserts expect 110 down
		// to 20, so 10 is dropped.
		for (int i = 1; i <= 11; i++)
			sl.add(new Score(i * 10, "p" + i));
		assertEquals(ScoreList.SIZE, sl.scoreVector.size());
		assertEquals(110, ((Score) sl.scoreVector.firstElement()).value);
		assertEquals(20, ((Score) sl.scoreVector.lastElement()).value);
		// 15 is below 20, the last entry of a full list, so it neither ranks nor gets added.
		assertEquals(-1, sl.inList(15));
		assertEquals(-1, sl.add(new Score(15, "low")));
		// an equal score takes the place before the one it equals
		assertEquals(2, sl.inList(100));
		// 110 holds place 1, so the new 100 takes place 2 and the older 100 moves to place 3.
		assertEquals(2, sl.add(new Score(100, "new")));

		// A second ScoreList of the same name reads the store back. Its matching values show that
		// add saved the list.
		ScoreList back = new ScoreList("rules");
		assertEquals(ScoreList.SIZE, back.scoreVector.size());
		for (int i = 0; i < ScoreList.SIZE; i++)
			assertEquals(((Score) sl.scoreVector.elementAt(i)).value, ((Score) back.scoreVector.elementAt(i)).value);
		// sort: highest value first, of equal values the lower id first, from any order
		ScoreList reversed = new ScoreList();
		for (int i = ScoreList.SIZE - 1; i >= 0; i--)
			reversed.scoreVector.addElement(back.scoreVector.elementAt(i));
		reversed.sort();
		for (int i = 0; i < ScoreList.SIZE; i++)
			assertSame(back.scoreVector.elementAt(i), reversed.scoreVector.elementAt(i));
		// The two 100s sit at indices 1 and 2. The lower id at index 1 is the tie order that sort
		// must keep.
		assertEquals(100, ((Score) back.scoreVector.elementAt(2)).value);
		assertTrue(((Score) back.scoreVector.elementAt(1)).id < ((Score) back.scoreVector.elementAt(2)).id);
	}
}
