import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Starts the MIDlet once in MicroEmulator's Headless host, with the test's own class loader so
 * that the tests see Game's static fields, and steps the game canvas frame by frame.
 */
public class Harness
{
	static javax.microedition.lcdui.Displayable shownAtStart;
	static Graphics g;

	static synchronized Displayable start() throws Exception
	{
		// The MIDlet starts once per JVM, and later calls reuse it.
		if (Game.displayable == null)
		{
			// The 176 x 208 screen matches the off-screen image that frames() paints into.
			org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "176", "208", "Game" });
			for (int i = 0; i < 100 && Game.display.getCurrent() == null; i++)
				Thread.sleep(10);
			shownAtStart = Game.display.getCurrent();
			g = Image.createImage(176, 208).getGraphics();
		}
		return Game.displayable;
	}

	/**
	 * Waits for the splash to end, then puts the game back in the main menu.
	 */
	static Displayable menu() throws Exception
	{
		Displayable d = start();
		for (int i = 0; i < 100 && Game.display.getCurrent() != d; i++)
			Thread.sleep(100);
		hold(d);
		// The state is set directly, so each test starts from the menu whatever the last one left.
		d.state = Displayable.MENU;
		d.m.setVisible(true);
		d.m.setSelectedItem(0);
		d.mScores.setVisible(false);
		return d;
	}

	/**
	 * Stops the canvas's own repaint thread and lets the host finish its pending paints, so that
	 * only the test moves the game on.
	 */
	static void hold(Displayable d) throws InterruptedException
	{
		// The thread is taken before stopping it, so it can still be joined afterwards.
		Thread t = d.runner;
		d.stopThread();
		if (t != null)
			t.join();
		// Paints queued before the stop run now, not in the middle of the test's steps.
		d.serviceRepaints();
	}

	static void frames(Displayable d, int n) throws InterruptedException
	{
		hold(d);
		for (int i = 0; i < n; i++)
			d.paint(g);
	}

	/**
	 * Steps frames while the game stays in state, at most max of them.
	 */
	static void framesWhile(Displayable d, int state, int max) throws InterruptedException
	{
		for (int i = 0; i < max && d.state == state; i++)
			frames(d, 1);
	}

	static void key(Displayable d, int keyCode) throws InterruptedException
	{
		hold(d);
		d.keyPressed(keyCode);
		// Press and release together make one key stroke.
		d.keyReleased(keyCode);
		d.serviceRepaints();
	}

	static void action(Displayable d, int gameAction) throws InterruptedException
	{
		// The device's key code for the action is used, so the game sees a real key.
		key(d, d.getKeyCode(gameAction));
	}

	/**
	 * Moves the main menu to item i and selects it.
	 */
	static void select(Displayable d, int i) throws InterruptedException
	{
		for (int k = 0; k < i; k++)
			action(d, Canvas.RIGHT);
		action(d, Canvas.FIRE);
	}
}
