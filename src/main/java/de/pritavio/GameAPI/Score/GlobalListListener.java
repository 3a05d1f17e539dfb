package de.pritavio.GameAPI.Score;

/**
 * Told the progress and the outcome of the requests of a GlobalScoreListManager.
 */
public interface GlobalListListener {
	public void globalMessage(String m);

	/**
	 * Calls come from the request thread: 0 first, then each change.
	 */
	public void setPercent(int p);

	/**
	 * @param sl the loaded list, null when the load failed or was stopped
	 */
	public void globalList(ScoreList sl, int type);

	/**
	 * @param rank the place the server gave the score, -1 when nothing was submitted
	 */
	public void submitFinished(int rank);
}
