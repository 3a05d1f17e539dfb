package de.pritavio.GameAPI;

/**
 * Notified once the last line of a ScrollText has left the top.
 */
public interface ScrollTextListener {
	/**
	 * The listener gets the ScrollText, so one listener can tell several apart.
	 */
	public void scrollFinished(ScrollText s);
}
