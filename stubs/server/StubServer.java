/*
 * Stand-in for the app's backend server, which cannot be had. A plain JDK HTTP (port 80) and HTTPS (port 443)
 * server in its own JVM: it answers the endpoints the app calls by path (whatever the host), reads query string and
 * form body as UTF-8 (multipart for uploads), keeps its state in memory, loads its seed data from stubs/seed/*.json
 * and serves files (stubs/files/..., and uploads) by path. The app's host names reach it through a hosts file and a trust
 * store given to the app's JVM (see stubs/with-server.sh). Each *Api.java beside this file holds the endpoints of one
 * part of the app, registered by its static register(). Paths under /backoffice/ are back-office calls the app never makes: tests use them to make the
 * states that other programs of the product (teachers' side, card issuing) would make.
 *
 * Usage: java -cp json.jar:classes StubServer <seed dir> <files dir> <keystore.jks> <ip> <Api class>...
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {

	/** One endpoint: returns a JSONObject, or a String sent as plain text. */
	interface Api {
		Object call(Req q) throws Exception;
	}

	static final Map<String, Api> ROUTES = new HashMap<>();
	/** Until this time (millis) every app request fails with 503, as an unreachable server would (see BackOffice). */
	static volatile long downUntil;
	static File filesDir;
	static File uploadDir;

	static void on(String path, Api api) {
		ROUTES.put(path, api);
	}

	public static void main(String[] args) throws Exception {
		File[] seeds = new File(args[0]).listFiles((dir, name) -> name.endsWith(".json"));
		java.util.Arrays.sort(seeds);
		for (File seed : seeds) {
			Db.load(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
		}
		filesDir = new File(args[1]);
		uploadDir = Files.createTempDirectory("stub-uploads").toFile();
		String ip = args[3];
		for (int i = 4; i < args.length; i++) {
			Class.forName(args[i]).getDeclaredMethod("register").invoke(null);
		}

		HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
		http.createContext("/", StubServer::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();

		char[] pass = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(args[2])) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", StubServer::handle);
		https.setExecutor(Executors.newCachedThreadPool());
		https.start();
		System.out.println("stub server up on " + ip);
	}

	static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			if (System.currentTimeMillis() < downUntil && !path.startsWith("/backoffice/")) {
				send(ex, 503, "text/plain", new byte[0]);
				return;
			}
			Api api = ROUTES.get(path);
			if (api == null) {
				serveFile(ex, path);
				return;
			}
			Req q = new Req(ex);
			Object out;
			synchronized (Db.class) {
				out = api.call(q);
			}
			String text = out instanceof JSONObject ? out.toString() : String.valueOf(out);
			send(ex, 200, out instanceof JSONObject ? "application/json;charset=UTF-8"
					: text.startsWith("<html>") ? "text/html;charset=UTF-8" : "text/plain;charset=UTF-8",
					text.getBytes(StandardCharsets.UTF_8));
		} catch (Throwable e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	/** Files by path: uploads first, then stubs/files. */
	static void serveFile(HttpExchange ex, String path) throws Exception {
		File f = new File(uploadDir, path);
		if (!f.isFile()) {
			f = new File(filesDir, path);
		}
		if (path.contains("..") || !f.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	/** Stores an uploaded file under the given folder and returns its path as the server serves it. */
	static String saveUpload(String folder, String name, byte[] data) throws Exception {
		File dir = new File(uploadDir, folder);
		dir.mkdirs();
		String stored = System.currentTimeMillis() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
		Files.write(new File(dir, stored).toPath(), data);
		return "/" + folder + "/" + stored;
	}
}

/** One request: its parameters (query string and form body, UTF-8), uploaded files, and the server's address as asked for. */
class Req {
	final Map<String, String> p = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Map<String, String> fileNames = new HashMap<>();
	/** Scheme and host name the request came to ("http://www.host.example"): links to this server are made from it. */
	final String base;

	Req(HttpExchange ex) throws Exception {
		base = (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + ex.getRequestHeaders().getFirst("Host");
		parse(ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		} else if (body.length > 0) {
			parse(new String(body, StandardCharsets.UTF_8));
		}
	}

	private void parse(String s) throws Exception {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
			p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
	}

	private void multipart(byte[] body, String boundary) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int headEnd = part.indexOf("\r\n\r\n");
			if (headEnd < 0) {
				continue;
			}
			String head = part.substring(0, headEnd);
			String data = part.substring(headEnd + 4);
			if (data.endsWith("\r\n")) {
				data = data.substring(0, data.length() - 2);
			}
			String name = attr(head, "name");
			String fileName = attr(head, "filename");
			if (name == null) {
				continue;
			}
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			if (fileName != null) {
				files.put(name, bytes);
				fileNames.put(name, new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			} else {
				p.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static String attr(String head, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	String s(String k) {
		return p.get(k);
	}

	/** A number parameter; a missing, empty or "null" value reads as 0. */
	long l(String k) {
		String v = p.get(k);
		if (v == null || v.isEmpty() || v.equals("null")) {
			return 0;
		}
		return (long) Double.parseDouble(v);
	}

	int i(String k) {
		return (int) l(k);
	}
}

/**
 * The server's store: named tables of JSON rows, seeded from stubs/seed/*.json, kept in memory. A row's keys are the
 * app's own JSON keys (dates as epoch millis; view() turns them into {"time": ...}). The tables: students, accounts
 * and tradings (balances and every change to them), notes (SMS sent), feedbacks; teachers, teacherPrices,
 * desTypePrices, typicals (typical questions, with catalogue ids of the app's local database), questions (queZtId: 1
 * draft, 2/3/11/12 waiting or being answered, 4 answered, 9 reported, 10 returned, 14 answer changed after
 * evaluation, other evaluated), files, evaluations (type 0 question, 1 typical), typicalPays, collectedQuestions,
 * collectedTeachers, rechargeCards, trialCards; news, banners, apps; dicts and sysAreas (names of the local
 * database's ids).
 */
class Db {
	static final Map<String, List<JSONObject>> TABLES = new HashMap<>();
	static final Map<String, Long> IDS = new HashMap<>();
	static final int PAGE_SIZE = 10;

	static void load(String seed) {
		JSONObject o = new JSONObject(seed);
		for (String table : o.keySet()) {
			if (o.get(table) instanceof JSONArray) {
				for (Object row : o.getJSONArray(table)) {
					add(table, (JSONObject) row);
				}
			}
		}
	}

	static List<JSONObject> rows(String table) {
		return TABLES.computeIfAbsent(table, t -> new ArrayList<>());
	}

	/** Adds a row; a row without "id" gets the next free one. */
	static JSONObject add(String table, JSONObject row) {
		long next = IDS.getOrDefault(table, 0L) + 1;
		if (!row.has("id")) {
			row.put("id", next);
		}
		IDS.put(table, Math.max(next, row.getLong("id")));
		rows(table).add(row);
		return row;
	}

	static JSONObject find(String table, String key, Object value) {
		for (JSONObject row : rows(table)) {
			if (String.valueOf(value).equals(String.valueOf(row.opt(key)))) {
				return row;
			}
		}
		return null;
	}

	/** A date as the app's parsers read it: {"time": millis}, or JSON null. */
	static Object date(Object millis) {
		if (millis == null || JSONObject.NULL.equals(millis)) {
			return JSONObject.NULL;
		}
		return new JSONObject().put("time", ((Number) millis).longValue());
	}

	/**
	 * A reply object with exactly the keys of spec ("key:type" words; type s text, l/i number, d decimal, b boolean,
	 * T date; "id.inner:type" gives {"id": {"inner": row.id}}), read from row; a missing value takes the type's empty
	 * value ("", 0, false, a null date).
	 */
	static JSONObject view(JSONObject row, String spec) {
		JSONObject out = new JSONObject();
		for (String word : spec.trim().split("\\s+")) {
			String key = word.substring(0, word.indexOf(':'));
			char type = word.charAt(word.length() - 1);
			String inner = null;
			if (key.contains(".")) {
				inner = key.substring(key.indexOf('.') + 1);
				key = key.substring(0, key.indexOf('.'));
			}
			Object v = inner != null && row.has(inner) ? row.opt(inner) : row.opt(key);
			if (v == null || (JSONObject.NULL.equals(v) && type != 'T')) {
				v = type == 's' ? "" : type == 'b' ? Boolean.FALSE : type == 'd' ? (Object) 0.0 : type == 'T' ? null : (Object) 0;
			}
			if (type == 'T') {
				v = date(v);
			}
			if (inner != null) {
				JSONObject nested = out.optJSONObject(key) != null ? out.getJSONObject(key) : new JSONObject();
				out.put(key, nested.put(inner, v));
			} else {
				out.put(key, v);
			}
		}
		return out;
	}

	static JSONArray views(List<JSONObject> rows, String spec) {
		JSONArray a = new JSONArray();
		for (JSONObject row : rows) {
			a.put(view(row, spec));
		}
		return a;
	}

	/** The evaluations of a question (type 0) or typical question (type 1). */
	static List<JSONObject> evaluations(int type, long id) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject e : rows("evaluations")) {
			if (e.optInt("type") == type && e.optLong("evaId") == id) {
				found.add(e);
			}
		}
		return found;
	}

	/** Their average quality stars, as text; "0" when there is none. */
	static String averageStars(int type, long id) {
		List<JSONObject> evas = evaluations(type, id);
		double sum = 0;
		for (JSONObject e : evas) {
			sum += e.optLong("evaQualitystars");
		}
		return evas.isEmpty() ? "0" : String.valueOf(sum / evas.size());
	}

	/** Rows of one page (pages count from 1). */
	static <T> List<T> page(List<T> all, int page) {
		int from = Math.max(0, (page - 1) * PAGE_SIZE);
		return all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()));
	}

	/** {outer: {inner: value}}: the wrapper every parser of the app reads. */
	static JSONObject wrap(String outer, String inner, Object value) {
		return new JSONObject().put(outer, new JSONObject().put(inner, value == null ? JSONObject.NULL : value));
	}

	/** A student's account (accType 0), made with 0 the first time it is asked for. */
	static JSONObject account(long accId) {
		for (JSONObject a : rows("accounts")) {
			if (a.getLong("accId") == accId) {
				return a;
			}
		}
		long now = System.currentTimeMillis();
		return add("accounts", new JSONObject().put("accId", accId).put("accType", 0).put("accAmount", 0)
				.put("updatetime", now).put("lasttime", now));
	}

	/** Changes a balance by amount and records the trade (amount positive, its type gives the sign). */
	static JSONObject trade(long accId, int amount, int tradType, int tradPaytype, long orderId, String title) {
		JSONObject acc = account(accId);
		boolean credit = tradType != 0 && tradType != 2;
		long now = System.currentTimeMillis();
		acc.put("accAmount", acc.getInt("accAmount") + (credit ? amount : -amount));
		acc.put("lasttime", acc.getLong("updatetime")).put("updatetime", now);
		return add("tradings", new JSONObject().put("tradAccId", accId).put("tradAccType", 0).put("tradAmount", amount)
				.put("tradType", tradType).put("tradPaytype", tradPaytype).put("tradOrderId", orderId)
				.put("queTitle", title == null ? "" : title).put("tradLast", acc.getInt("accAmount"))
				.put("tradTime", now));
	}
}
