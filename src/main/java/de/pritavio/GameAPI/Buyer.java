package de.pritavio.GameAPI;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The purchase screen: it offers the SMS that buys the full version. Buyer alone cannot send
 * it and asks the user to send it by hand; BuyerWMA sends it.
 */
public class Buyer {
	/**
	 * The number the purchase SMS goes to.
	 */
	public static final String NUMBER = "55555";

	String game;
	String sms;
	int buyKey;
	int backKey;
	int y;
	Canvas canvas;
	BuyerListener listener;
	/**
	 * The outcome of the last try, null before one.
	 */
	public String status;
	/**
	 * Only finished() sets this, and it picks whether Back reports 3 or 4.
	 */
	boolean sent = false;

	public Buyer(String game, String sms, int buyKey, int backKey, int y, Canvas canvas) {
		this.game = game;
		this.sms = sms;
		this.buyKey = buyKey;
		this.backKey = backKey;
		this.y = y;
		this.canvas = canvas;
	}

	/**
	 * Whether the phone can send SMS through javax.wireless.messaging.
	 */
	public static boolean isWMAPresent() {
		try {
			// The class is looked up by name, so Buyer still loads where WMA is absent. Throwable
			// catches errors as well as ClassNotFoundException.
			Class.forName("javax.wireless.messaging.MessageConnection");
			return true;
		} catch (Throwable t) {
			return false;
		}
	}

	public void setListener(BuyerListener l) {
		listener = l;
	}

	public void keyPressed(int keyCode, int gameAction) {
		if (keyCode == buyKey) {
			buy();
		} else if (keyCode == backKey) {
			// A listener must be set first. It gets 3 after a sent SMS, else 4.
			listener.buyFinished(sent ? 3 : 4);
		}
	}

	/**
	 * Without WMA the SMS can only be sent by hand.
	 */
	protected void buy() {
		status = "Please send it by hand";
		listener.buyFinished(2);
	}

	/**
	 * Ends the try with its outcome: 1 sent, 2 not sent.
	 */
	protected void finished(boolean ok, String s) {
		sent = ok;
		status = s;
		listener.buyFinished(ok ? 1 : 2);
		// The status line has changed, so the screen is redrawn.
		canvas.repaint();
	}

	public void paint(Graphics g) {
		int h = g.getFont().getHeight();
		int x = canvas.getWidth() / 2;
		// A null status draws as an empty line, so all six rows keep their places.
		String[] lines = { "To buy " + game, "send the SMS", "\"" + sms + "\"", "to " + NUMBER, "", status == null ? "" : status };
		for (int i = 0; i < lines.length; i++)
			g.drawString(lines[i], x, y + i * h, Graphics.HCENTER | Graphics.TOP);
		g.drawString("Buy", 1, canvas.getHeight() - 1, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString("Back", canvas.getWidth() - 1, canvas.getHeight() - 1, Graphics.RIGHT | Graphics.BOTTOM);
	}
}
