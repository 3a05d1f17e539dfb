/*
 * These tests check shareware buying. Menu item 5 opens the SHAREWARE screen with a WMA buyer, and
 * SOFTKEY1 tries to send an SMS, which here ends with "SMS not sent". SOFTKEY2 then quits and
 * clears Game.instance. A second test drives a bare Buyer and records what its listener receives
 * for each softkey.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.pritavio.GameAPI.Buyer;
import de.pritavio.GameAPI.BuyerListener;
import de.pritavio.GameAPI.BuyerWMA;

import org.junit.Test;

public class PurchaseTest
{
	@Test
	public void buySendsNothingHereThenBackQuits() throws Exception
	{
		Displayable d = Harness.menu();
		Harness.select(d, 5);
		assertEquals(Displayable.SHAREWARE, d.state);
		assertTrue(d.buyer instanceof BuyerWMA);
		Harness.key(d, Config.SOFTKEY1);
		// The status is polled for up to 100 × 20 ms, about 2 seconds, because the send does not
		// finish inside the key press.
		for (int i = 0; i < 100 && !"SMS not sent".equals(d.buyer.status); i++)
			Thread.sleep(20);
		assertEquals("SMS not sent", d.buyer.status);
		assertEquals(Displayable.SHAREWARE, d.state);
		Harness.frames(d, 1);
		// the host is gone after this key: no paint is waited for
		d.keyPressed(Config.SOFTKEY2);
		assertNull(Game.instance);
	}

	@Test
	public void buyerAloneAsksForTheSmsByHand() throws Exception
	{
		// A one-element array lets the anonymous listener store its result.
		final int[] result = { 0 };
		Buyer b = new Buyer("Game", "sw 9170144", -6, -7, Config.SHAREWARE_Y, Harness.start());
		b.setListener(new BuyerListener()
		{
			public void buyFinished(int r)
			{
				result[0] = r;
			}
		});
		// Key -6 matches the constructor's -6 softkey and reports 2; -7 reports 4.
		b.keyPressed(-6, 0);
		assertEquals(2, result[0]);
		b.keyPressed(-7, 0);
		assertEquals(4, result[0]);
	}
}
