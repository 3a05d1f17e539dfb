/*
 * Stand-in for the game's global score server: a small HTTP server on 127.0.0.1 that keeps the
 * submitted scores in memory. The game reaches it through the JVM proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT).
 * Run: java stubs/ScoreServer.java PORT
 *
 * Requests (the last path segment up to its dot is the command):
 *   get?game=G&count=N    the N best scores of all time
 *   last?game=G&count=N   the N scores submitted last, newest first
 *   today?game=G&count=N  the N best scores submitted today
 *   submit?game=G&name=A&location=L&value=V  answers the new score's rank, or refuses a score
 *                         it already holds
 * A list answers one line an entry: rank;s;name;location;value; with the all-time rank.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ScoreServer {
	record Entry(String game, String name, String location, long value, int order, LocalDate day) {}

	// best first; of equal values the newer one first
	static final Comparator<Entry> BEST = Comparator.comparingLong(Entry::value).reversed()
			.thenComparing(Comparator.comparingInt(Entry::order).reversed());

	static final List<Entry> entries = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", ScoreServer::handle);
		server.start();
		System.out.println("score server on 127.0.0.1:" + args[0]);
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String command = path.substring(path.lastIndexOf('/') + 1);
		if (command.indexOf('.') >= 0)
			command = command.substring(0, command.indexOf('.'));
		Map<String, String> p = parameters(ex.getRequestURI().getRawQuery());
		String game = p.getOrDefault("game", "");
		int count = Integer.parseInt(p.getOrDefault("count", "10"));
		String answer;
		int status = 200;
		synchronized (entries) {
			List<Entry> ranked = ranked(game);
			switch (command) {
				case "get" -> answer = lines(ranked, ranked.stream(), count);
				case "last" -> answer = lines(ranked, ranked.stream().sorted(Comparator.comparingInt(Entry::order).reversed()), count);
				case "today" -> answer = lines(ranked, ranked.stream().filter(e -> e.day().equals(LocalDate.now())), count);
				case "submit" -> answer = submit(game, p);
				default -> {
					status = 404;
					answer = "Unknown request";
				}
			}
		}
		byte[] body = answer.getBytes(StandardCharsets.ISO_8859_1);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static String lines(List<Entry> ranked, java.util.stream.Stream<Entry> list, int count) {
		return list.limit(count).map(e -> (ranked.indexOf(e) + 1) + ";s;" + e.name() + ";" + e.location() + ";" + e.value() + ";\n")
				.collect(Collectors.joining());
	}

	static String submit(String game, Map<String, String> p) {
		Entry e = new Entry(game, p.getOrDefault("name", ""), p.getOrDefault("location", ""),
				Long.parseLong(p.getOrDefault("value", "0")), entries.size(), LocalDate.now());
		for (Entry held : entries)
			if (held.game().equals(e.game()) && held.name().equals(e.name()) && held.location().equals(e.location()) && held.value() == e.value())
				return "Score known";
		entries.add(e);
		return Integer.toString(ranked(game).indexOf(e) + 1);
	}

	// the game's scores, best first
	static List<Entry> ranked(String game) {
		return entries.stream().filter(e -> e.game().equals(game)).sorted(BEST).collect(Collectors.toList());
	}

	static Map<String, String> parameters(String query) {
		Map<String, String> p = new HashMap<>();
		if (query != null)
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
			}
		return p;
	}
}
