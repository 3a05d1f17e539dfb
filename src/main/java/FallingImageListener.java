/**
 * Told when a falling item leaves play and should be removed.
 */
public interface FallingImageListener {
	public void disappear(FallingImage e);
}
