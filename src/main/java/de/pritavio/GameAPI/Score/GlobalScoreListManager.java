package de.pritavio.GameAPI.Score;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Loads score lists from the score server and submits the best local score, each in a thread
 * of its own. A request goes to url + command + "." + extension + "?" + parameters; the server
 * answers a list with one Score line per entry, a submit with the rank or the reason it refused.
 */
public abstract class GlobalScoreListManager extends ScoreListManager implements Runnable {
	public static final int GET = 1;
	public static final int GET_LAST = 2;
	public static final int GET_TODAY = 3;
	public static final int SUBMIT = 4;

	/**
	 * This is set before each get or submit. start() copies it, so a later change leaves a running
	 * request alone.
	 */
	public int globalType;

	private ScoreList local;
	private String url;
	private String extension;
	private GlobalListListener listener;

	// the request of the running thread
	private Thread loader;
	private int type;
	private String command;
	private String parameters;
	private HttpConnection connection;

	public GlobalScoreListManager(ScoreList local, String url, String extension) {
		super(new ScoreList());
		this.local = local;
		this.url = url;
		this.extension = extension;
	}

	public void setListener(GlobalListListener l) {
		listener = l;
	}

	/**
	 * The count best scores of all time.
	 */
	public void get(String game, int count) {
		startList("get", game, count);
	}

	/**
	 * The count scores submitted last, newest first.
	 */
	public void getLast(String game, int count) {
		startList("last", game, count);
	}

	/**
	 * The count best scores submitted today.
	 */
	public void getToday(String game, int count) {
		startList("today", game, count);
	}

	/**
	 * Sends the best local score, unless it is synced already.
	 */
	public void submit(String game) {
		start("submit", "game=" + encode(game));
	}

	/**
	 * Cancels a load; the listener gets no list.
	 */
	public void stop() {
		// Clearing loader makes the running thread drop its answer and stop reading. Closing the
		// connection ends a read that is blocked.
		loader = null;
		try {
			if (connection != null)
				connection.close();
		} catch (IOException e) {
		}
		// The listener hears here, since the stopped thread reports nothing.
		listener.globalList(null, globalType);
	}

	private void startList(String c, String game, int count) {
		start(c, "game=" + encode(game) + "&count=" + count);
	}

	private void start(String c, String p) {
		command = c;
		parameters = p;
		// The type is copied so the thread keeps the kind of request it started with.
		type = globalType;
		loader = new Thread(this);
		loader.start();
	}

	public void run() {
		// Each thread compares itself with loader to learn whether it was stopped or replaced.
		Thread me = Thread.currentThread();
		try {
			if (type == SUBMIT)
				submit(me);
			else
				load(me);
		} catch (Exception e) {
			// A stopped or replaced request stays silent, since its failure may come from the
			// close.
			if (loader != me)
				return;
			// An exception without a message shows its toString() instead.
			listener.globalMessage(e.getMessage() == null ? e.toString() : e.getMessage());
			if (type == SUBMIT)
				listener.submitFinished(-1);
			else
				listener.globalList(null, type);
		}
	}

	private void load(Thread me) throws IOException {
		String answer = request(me, parameters);
		ScoreList sl = new ScoreList();
		int pos = 0;
		while (pos < answer.length()) {
			int end = answer.indexOf('\n', pos);
			// A last line without a newline ends at the end of the answer. Blank lines, such as a
			// trailing one, are skipped.
			if (end == -1)
				end = answer.length();
			String line = answer.substring(pos, end).trim();
			if (line.length() > 0)
				sl.scoreVector.addElement(new Score(line));
			pos = end + 1;
		}
		if (loader == me)
			listener.globalList(sl, type);
	}

	private void submit(Thread me) throws IOException {
		if (local.scoreVector.size() == 0) {
			listener.submitFinished(-1);
			return;
		}
		// Only the first, best local score is ever submitted.
		Score s = (Score) local.scoreVector.firstElement();
		if (s.sync) {
			listener.globalMessage("Already submitted");
			listener.submitFinished(-1);
			return;
		}
		String answer = request(me, parameters + "&name=" + encode(s.name) + "&location="
				+ encode(s.location == null ? "" : s.location) + "&value=" + s.value).trim();
		int rank;
		try {
			rank = Integer.parseInt(answer);
		} catch (NumberFormatException nfe) {
			// the server refused the score and says why
			listener.globalMessage(answer);
			listener.submitFinished(-1);
			return;
		}
		// Only a score the server accepted is passed to use(). A refused one stays as it was.
		local.use(s);
		listener.submitFinished(rank);
	}

	/**
	 * Sends the request and reads the answer, telling the listener how far it got.
	 */
	private String request(Thread me, String p) throws IOException {
		listener.setPercent(0);
		listener.globalMessage("Connecting");
		HttpConnection c = (HttpConnection) Connector.open(url + command + "." + extension + "?" + p);
		// The connection is kept so stop() can close it from another thread.
		connection = c;
		try {
			if (c.getResponseCode() != HttpConnection.HTTP_OK)
				throw new IOException("Server error " + c.getResponseCode());
			listener.globalMessage("Loading");
			long length = c.getLength();
			InputStream in = c.openInputStream();
			StringBuffer b = new StringBuffer();
			int percent = 0;
			int ch;
			// The loop also ends when the request is stopped. In that case it returns what was
			// read so far.
			while ((ch = in.read()) != -1 && loader == me) {
				b.append((char) ch);
				// Without a known length the percent stays where it is. For example, 250 of 1000
				// bytes gives 25.
				int loaded = length > 0 ? (int) (b.length() * 100 / length) : percent;
				if (loaded != percent) {
					percent = loaded;
					listener.setPercent(percent);
				}
			}
			in.close();
			return b.toString();
		} finally {
			c.close();
		}
	}

	/**
	 * URL-encodes s: letters, digits and . - _ stay, every other character goes as %XX of its
	 * low byte.
	 */
	private static String encode(String s) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '.' || c == '-' || c == '_') {
				b.append(c);
			} else {
				b.append('%');
				// For example, a space, 0x20, becomes %20. The shift gives the high digit and the
				// mask the low one.
				b.append("0123456789ABCDEF".charAt((c >> 4) & 15));
				b.append("0123456789ABCDEF".charAt(c & 15));
			}
		}
		return b.toString();
	}
}
