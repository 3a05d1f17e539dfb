/*
 * Sends the purchase SMS on its own thread. buy shows a sending status, repaints and starts the
 * thread. run then reports through finished, which tells the listener 1 or 2 and repaints.
 */
package de.pritavio.GameAPI;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * A Buyer that sends the purchase SMS itself through javax.wireless.messaging.
 */
public class BuyerWMA extends Buyer implements Runnable {

	public BuyerWMA(String game, String sms, int buyKey, int backKey, int y, Canvas canvas) {
		super(game, sms, buyKey, backKey, y, canvas);
	}

	protected void buy() {
		status = "Sending SMS";
		canvas.repaint();
		new Thread(this).start();
	}

	public void run() {
		try {
			MessageConnection c = (MessageConnection) Connector.open("sms://" + NUMBER);
			try {
				TextMessage m = (TextMessage) c.newMessage(MessageConnection.TEXT_MESSAGE);
				m.setPayloadText(sms);
				c.send(m);
			} finally {
				// Runs even when newMessage or send throws; that exception then reaches the catch
				// below and ends as outcome 2.
				c.close();
			}
			finished(true, "SMS sent");
		} catch (Exception e) {
			finished(false, "SMS not sent");
		}
	}
}
