/**
 * Callback telling the owner that the splash screen has ended.
 */
public interface SplashListener
	{
	public void splashFinished();
	}
