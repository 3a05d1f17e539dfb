/**
 * Receives notice when a Window finishes its closing or opening animation.
 */
public interface WindowListener
	{
	void windowClosed();
	void windowOpened();
	}
