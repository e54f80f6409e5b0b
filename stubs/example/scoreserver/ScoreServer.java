// Stand-in for the game's score server (https://api.game.example/<name>.php), started in-process by
// the tests and the start. It answers the 14 requests of fr.quavovik.laser.network.RequestThread over
// HTTPS on port 443 of the address this machine resolves api.game.example to (the hosts file), with
// the key in server.p12 (a certificate for api.game.example, signed by the CA in ca.pem, which
// res/raw/laserkeystore holds), and keeps accounts, Facebook links, uploaded levels, campaign
// progress, plays and rates in memory.
package example.scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

public final class ScoreServer {

	/** Status of every answer: set it to anything but 200 for a server in maintenance. */
	public static volatile int status = 200;

	private static final String KEYS = "stubs/example/scoreserver/server.p12";
	private static final char[] KEYS_PASSWORD = "scoreserver".toCharArray();
	private static final int PAGE = 10;

	private static HttpsServer server;
	private static ExecutorService executor;

	private static final class Account {
		String idgen, token, pseudo, idfb, tokenfb;
		boolean confirmed;
		String[] friends = {};
		/** Best campaign result per level key: {shots, time}. */
		final Map<String, long[]> progress = new HashMap<String, long[]>();
	}

	private static final class Level {
		long id, date, time = -1;
		String name, cells, timeHolder, movesHolder;
		Account author;
		int moves = -1, tries, wins;
		final Map<Account, Integer> rates = new HashMap<Account, Integer>();
		final List<Account> winners = new ArrayList<Account>();

		float rating() {
			float sum = 0;
			for (int r : rates.values()) sum += r;
			return rates.isEmpty() ? 0 : sum / rates.size();
		}

		/** 1 easy to 4 nightmare, from the share of tries that were won. */
		int difficulty() {
			float won = tries == 0 ? 1 : (float) wins / Math.max(wins, tries);
			return won >= 0.75f ? 1 : won >= 0.5f ? 2 : won >= 0.25f ? 3 : 4;
		}
	}

	private static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private static final Map<Long, Level> levels = new LinkedHashMap<Long, Level>();
	private static final SecureRandom random = new SecureRandom();
	private static long lastDate;

	private ScoreServer() {
	}

	/** Starts the server unless it runs; the data kept so far stays. */
	public static synchronized void start() throws Exception {
		if (server != null) return;
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYS)) {
			keys.load(in, KEYS_PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, KEYS_PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.game.example"), 443), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "score-server");
			t.setDaemon(true);
			return t;
		});
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.setExecutor(executor);
		server.createContext("/", ScoreServer::handle);
		server.start();
	}

	/** Stops the server (a server down); the data stays for the next start. */
	public static synchronized void stop() {
		if (server == null) return;
		server.stop(0);
		executor.shutdownNow();
		server = null;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
		String path = exchange.getRequestURI().getPath();
		int code = status;
		String answer = "";
		if (code == 200) {
			answer = path.endsWith(".php") ? answer(path.substring(1, path.length() - 4), form(body)) : null;
			if (answer == null) {
				code = 404;
				answer = "";
			}
		}
		byte[] bytes = answer.getBytes(ISO_8859_1);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-1");
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), ISO_8859_1),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), ISO_8859_1));
		}
		return fields;
	}

	private static synchronized String answer(String request, Map<String, String> f) {
		Account account = f.containsKey("idfb") ? facebook(f.get("idfb"), f.get("tokenfb")) : generic(f);
		Level level = f.containsKey("idlevel") ? levels.get(number(f.get("idlevel"))) : null;
		switch (request) {
		case "register":
			account = newAccount();
			return account.idgen + "+" + account.token + "+" + account.pseudo;
		case "confirm":
			if (account == null) return "1";
			account.confirmed = true;
			return "0";
		case "connect":
			return account != null && account.confirmed ? account.pseudo : "1";
		case "fconnect":
			// The Facebook token is linked to the generic account; a later request that sends the
			// Facebook id with this token finds that account again.
			String tokenfb = f.get("tokenfb");
			if (tokenfb == null || tokenfb.isEmpty()) return "30";
			account = null;
			for (Account a : accounts.values())
				if (tokenfb.equals(a.tokenfb)) account = a;
			if (account == null) account = generic(f);
			if (account == null) return "28";
			account.tokenfb = tokenfb;
			return account.pseudo;
		case "savelevel":
			return saveLevel(account, level, f);
		case "getlevels":
			return levels(account, f);
		case "lvltried":
			if (level == null) return "1";
			level.tries++;
			return "0";
		case "saveprogress":
			if (account == null || level == null) return "1";
			level.wins++;
			if (!level.winners.contains(account)) level.winners.add(account);
			record(level, account, number(f.get("time")), (int) number(f.get("shots")));
			return json(level, account);
		case "saverate":
			if (account == null || level == null) return "1";
			level.rates.put(account, Math.max(1, Math.min(5, (int) number(f.get("rate")))));
			return json(level, account);
		case "saveprogresso":
			if (account == null || f.get("namelvl") == null) return "1";
			long[] result = {number(f.get("shots")), number(f.get("time"))};
			long[] best = account.progress.get(f.get("namelvl"));
			if (best == null || result[0] < best[0] || result[0] == best[0] && result[1] < best[1])
				account.progress.put(f.get("namelvl"), result);
			return "0";
		case "updatefriends":
			if (account == null) return "1";
			account.friends = f.getOrDefault("idfriends", "").split("\\|");
			return "0";
		case "getfriendscamp":
			return friendScores(account, f.get("namelvlo"));
		case "cpseudo":
			String pseudo = f.getOrDefault("pseudo", "");
			if (account == null || account.idfb == null) return "37";
			if (pseudo.length() < 4 || pseudo.length() > 12) return "32";
			if (!Character.isLetter(pseudo.charAt(0))) return "33";
			if (!pseudo.matches("[a-zA-Z][a-zA-Z0-9]+")) return "34";
			for (Account a : accounts.values())
				if (a != account && pseudo.equalsIgnoreCase(a.pseudo)) return "35";
			account.pseudo = pseudo;
			return "0";
		case "spurchase":
			return account == null ? "1" : "0";
		default:
			return null;
		}
	}

	private static Account newAccount() {
		Account account = new Account();
		account.idgen = String.valueOf(accounts.size() + 1);
		account.token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
		account.pseudo = "Player" + account.idgen;
		accounts.put(account.idgen, account);
		return account;
	}

	private static Account generic(Map<String, String> f) {
		Account account = accounts.get(f.get("idgen"));
		return account != null && account.token.equals(f.get("token")) ? account : null;
	}

	/** The account of a Facebook user: by id, else by the token fconnect linked, else a new one. */
	private static Account facebook(String idfb, String tokenfb) {
		Account found = null;
		for (Account a : accounts.values())
			if (idfb.equals(a.idfb)) found = a;
		for (Account a : accounts.values())
			if (found == null && tokenfb != null && tokenfb.equals(a.tokenfb)) found = a;
		if (found == null) {
			found = newAccount();
			found.confirmed = true;
		}
		found.idfb = idfb;
		found.tokenfb = tokenfb;
		return found;
	}

	/** Codes as Settings.handleUploadResult reads them; a new level answers "1+<id>". */
	private static String saveLevel(Account account, Level level, Map<String, String> f) {
		String name = f.getOrDefault("name", ""), cells = f.getOrDefault("data", "");
		if (account == null) return "10";
		if (name.isEmpty() || cells.isEmpty()) return "25";
		// LevelGrid cells: '1'-'8' tanks, 'v' a bomb (the pieces that fire); 'q' and 'r' target irises.
		if (!cells.matches("(?s).*[1-8v].*")) return "13";
		if (!cells.matches("(?s).*[qr].*")) return "14";
		if (level != null && level.author != account) level = null;
		for (Level other : levels.values())
			if (other != level && other.name.equalsIgnoreCase(name)) return "27";
		boolean update = level != null;
		if (!update) {
			level = new Level();
			level.id = levels.size() + 1;
			level.date = lastDate = Math.max(lastDate + 1, System.currentTimeMillis());
			levels.put(level.id, level);
		}
		level.name = name;
		level.cells = cells;
		level.author = account;
		// The author's test win holds the first records.
		level.time = -1;
		level.moves = -1;
		record(level, account, number(f.get("time")), (int) number(f.get("shots")));
		return update ? "0" : "1+" + level.id;
	}

	private static void record(Level level, Account account, long time, int moves) {
		if (time >= 0 && (level.time == -1 || time < level.time)) {
			level.time = time;
			level.timeHolder = account.pseudo;
		}
		if (moves >= 0 && (level.moves == -1 || moves < level.moves)) {
			level.moves = moves;
			level.movesHolder = account.pseudo;
		}
	}

	/**
	 * As LevelList reads it: {"total":<levels the filter keeps>,"levels":[...]}, one page ranked from 1,
	 * after the index or date sent (sens "1") or before it (sens "-1", the index counted from the end).
	 */
	private static String levels(Account account, Map<String, String> f) {
		String sort = f.getOrDefault("sort", "1"), date = f.get("date");
		boolean forward = "1".equals(f.get("sens"));
		List<Level> list = new ArrayList<Level>();
		for (Level level : levels.values())
			if (f.containsKey(new String[] {"easy", "medium", "hard", "nmare"}[level.difficulty() - 1])
					&& !(f.containsKey("hdone") && level.winners.contains(account)))
				list.add(level);
		Comparator<Level> newest = Comparator.comparingLong(l -> -l.date);
		list.sort("1".equals(sort) ? newest
				: "2".equals(sort) ? Comparator.<Level>comparingInt(l -> -l.tries).thenComparing(newest)
				: Comparator.<Level>comparingDouble(l -> -l.rating()).thenComparing(newest));
		int index = (int) Math.max(0, number(f.get("index")));
		index = Math.min(list.size(), forward ? index : Math.max(0, list.size() - index));
		if ("1".equals(sort) && date != null) {
			long at = number(date);
			for (index = 0; index < list.size() && list.get(index).date >= (forward ? at : at + 1); index++);
		}
		int from = forward ? index : Math.max(0, index - PAGE), to = forward ? Math.min(list.size(), index + PAGE) : index;
		StringBuilder out = new StringBuilder("{\"total\":" + list.size() + ",\"levels\":[");
		for (int i = from; i < to; i++)
			out.append(i > from ? "," : "").append("{\"rank\":").append(i + 1).append(',')
					.append(json(list.get(i), account).substring(1));
		return out.append("]}").toString();
	}

	/** A level as LevelList reads it; a record holder is left out while there is no record. */
	private static String json(Level level, Account account) {
		return "{\"id\":\"" + level.id + "\",\"name\":" + quote(level.name) + ",\"author\":" + quote(level.author.pseudo)
				+ ",\"cells\":" + quote(level.cells) + ",\"difficulty\":" + level.difficulty()
				+ ",\"date\":\"" + level.date + "\",\"rating\":" + level.rating()
				+ ",\"new\":" + !level.winners.contains(account) + ",\"time\":" + level.time + ",\"moves\":" + level.moves
				+ (level.timeHolder == null ? "" : ",\"timeholder\":" + quote(level.timeHolder))
				+ (level.movesHolder == null ? "" : ",\"movesholder\":" + quote(level.movesHolder)) + "}";
	}

	private static String quote(String s) {
		if (s == null) return "null";
		StringBuilder out = new StringBuilder("\"");
		for (char c : s.toCharArray())
			if (c == '"' || c == '\\') out.append('\\').append(c);
			else if (c < ' ') out.append(String.format("\\u%04x", (int) c));
			else out.append(c);
		return out.append('"').toString();
	}

	/** "<idfb>+<shots>+<rank>" for the player and the friends who cleared the level, joined by '*'. */
	private static String friendScores(Account account, String key) {
		if (account == null || key == null) return "";
		List<Account> players = new ArrayList<Account>();
		List<String> ids = new ArrayList<String>(Arrays.asList(account.friends));
		ids.add(account.idfb);
		for (Account a : accounts.values())
			if (a.idfb != null && ids.contains(a.idfb) && a.progress.containsKey(key)) players.add(a);
		players.sort(Comparator.<Account>comparingLong(a -> a.progress.get(key)[0])
				.thenComparingLong(a -> a.progress.get(key)[1]));
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < players.size(); i++)
			out.append(i > 0 ? "*" : "").append(players.get(i).idfb).append('+')
					.append(players.get(i).progress.get(key)[0]).append('+').append(i + 1);
		return out.toString();
	}

	private static long number(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}
}
