/*
 * Each test starts a score server as a separate Java process on a free port, before the game's
 * requests go out. Each test then drives the main menu with Harness keys. scores opens the scores
 * submenu and picks an item. submit first replaces the local list. Both then wait until the
 * loading states end, and the test checks the state, rank, message or loaded list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.pritavio.GameAPI.Score.GlobalScoreListManager;
import de.pritavio.GameAPI.Score.Score;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The global, last and today's lists and the submit against the score server stand-in, reached
 * through the proxy setting.
 */
public class GlobalScoresTest
{
	Process server;
	Displayable d;

	/**
	 * Binding port 0 lets the system pick a free port. The port is released at once, either for
	 * the server or, in serverDownEndsInLoadError, so that nothing listens on it.
	 */
	static int freePort() throws Exception
	{
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	static void proxy(int port)
	{
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(port));
	}

	@Before
	public void startServer() throws Exception
	{
		int port = freePort();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		server = new ProcessBuilder(java, "stubs/ScoreServer.java", Integer.toString(port)).redirectErrorStream(true).start();
		// Reads one line of the server's merged output and error before any test connects.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		proxy(port);
		d = Harness.menu();
	}

	@After
	public void stopServer()
	{
		server.destroy();
	}

	/**
	 * Main item 1 opens the scores submenu, and item counts RIGHT moves in it. Here 1 to 3 are the
	 * three server lists and 4 is the submit. The loop waits at most 500 x 20 ms while a request
	 * is running.
	 */
	void scores(int item) throws Exception
	{
		d = Harness.menu();
		Harness.select(d, 1);
		for (int i = 0; i < item; i++)
			Harness.action(d, Canvas.RIGHT);
		Harness.action(d, Canvas.FIRE);
		for (int i = 0; i < 500 && (d.state == Displayable.SUBMIT_START || d.state == Displayable.LOAD_GLOBAL); i++)
			Thread.sleep(20);
	}

	void submit(int value, String name) throws Exception
	{
		// With the list cleared, the given score is the best local one, which is the one submit
		// sends. A null name leaves the list empty.
		Game.sl.scoreVector.removeAllElements();
		if (name != null)
			Game.sl.add(new Score(value, name));
		scores(4);
	}

	void assertList(int type, long[] values, int[] ranks)
	{
		assertEquals(Displayable.DISPLAY_GLOBAL, d.state);
		assertEquals(type, Displayable.globalType);
		assertEquals(values.length, Game.gslm.scores.scoreVector.size());
		for (int i = 0; i < values.length; i++)
		{
			Score s = (Score) Game.gslm.scores.scoreVector.elementAt(i);
			assertEquals(values[i], s.value);
			assertEquals(ranks[i], s.rank);
		}
	}

	@Test
	public void globalLastAndTodaysListsComeFromTheServer() throws Exception
	{
		// Three submits from fresh lists send 50, 100000 and 30. The last one is below both
		// others, so it ranks 3.
		submit(50, "ann");
		submit(100000, "bob");
		submit(30, "cid");
		assertEquals(3, d.rank);
		scores(1);
		assertList(GlobalScoreListManager.GET, new long[] { 100000, 50, 30 }, new int[] { 1, 2, 3 });
		// a score of six digits is painted in the list
		Harness.frames(d, 1);
		assertEquals("bob", ((Score) Game.gslm.scores.scoreVector.firstElement()).name);
		scores(2);
		// The last-submitted list runs newest first: cid, bob, ann. Each entry keeps its all-time
		// rank, giving 3, 1, 2.
		assertList(GlobalScoreListManager.GET_LAST, new long[] { 30, 100000, 50 }, new int[] { 3, 1, 2 });
		scores(3);
		assertList(GlobalScoreListManager.GET_TODAY, new long[] { 100000, 50, 30 }, new int[] { 1, 2, 3 });
	}

	@Test
	public void submitShowsRankOrWhyNot() throws Exception
	{
		// On a fresh server, 70 ranks 1. The local score is then marked synced.
		submit(70, "dan");
		assertEquals(Displayable.SUBMIT_FINISHED, d.state);
		assertEquals(1, d.rank);
		assertTrue(((Score) Game.sl.scoreVector.firstElement()).sync);
		// the synced score is not sent again
		scores(4);
		assertEquals(Displayable.SUBMIT_ERROR, d.state);
		assertEquals("Already submitted", d.msgString);
		// the same score from a new local list: the server holds it already
		submit(70, "dan");
		assertEquals(Displayable.SUBMIT_ERROR, d.state);
		assertEquals("Score used", d.msgString);
		// With no local score, nothing is sent.
		submit(0, null);
		assertEquals(Displayable.SUBMIT_ERROR, d.state);
		assertEquals("List Empty", d.msgString);
		Harness.action(d, Canvas.FIRE);
		assertEquals(Displayable.MENU, d.state);
	}

	@Test
	public void keyWhileLoadingCancels() throws Exception
	{
		// a server that takes the request and never answers
		ServerSocket silent = new ServerSocket(0);
		proxy(silent.getLocalPort());
		d = Harness.menu();
		Harness.select(d, 1);
		Harness.action(d, Canvas.RIGHT);
		Harness.action(d, Canvas.FIRE);
		assertEquals(Displayable.LOAD_GLOBAL, d.state);
		// Accepting first makes sure the request has connected before FIRE cancels it.
		Socket s = silent.accept();
		Harness.action(d, Canvas.FIRE);
		assertEquals(Displayable.LOAD_ERROR, d.state);
		// Closing the socket ends the cancelled request's read. The sleep gives that thread time
		// to end, and the state staying LOAD_ERROR shows that the late outcome changed nothing.
		s.close();
		silent.close();
		Thread.sleep(300);
		assertEquals(Displayable.LOAD_ERROR, d.state);
	}

	@Test
	public void serverDownEndsInLoadError() throws Exception
	{
		// A port freed just before has no listener, so the connection fails.
		proxy(freePort());
		scores(1);
		assertEquals(Displayable.LOAD_ERROR, d.state);
	}
}
