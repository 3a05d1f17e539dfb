package de.pritavio.GameAPI;

/**
 * Notified when an AnimatedFragment leaves the clip or its animation has ended.
 */
public interface AnimatedFragmentListener {
	/**
	 * Each call gets the fragment concerned, so one listener can serve several.
	 */
	public void disappear(AnimatedFragment a);

	public void animationFinished(AnimatedFragment a);
}
