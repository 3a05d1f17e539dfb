package de.pritavio.GameAPI;

/**
 * Notified when the user selects an item of a Menu.
 */
public interface MenuListener {
	/**
	 * The listener gets the item object that was selected, not its index.
	 */
	public void select(MenuItem mi);
}
