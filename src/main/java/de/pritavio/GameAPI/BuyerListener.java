package de.pritavio.GameAPI;

/**
 * Told how a purchase ended: 1 SMS sent, 2 SMS not sent, 3 back after a sent SMS, 4 back without.
 */
public interface BuyerListener {
	/**
	 * Buyer and BuyerWMA send only the codes 1 to 4.
	 */
	public void buyFinished(int result);
}
