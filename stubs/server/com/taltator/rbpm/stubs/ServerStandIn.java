/*
 * Stand-in for the app's HTTP services, which can't be had here: the account/reading/report service
 * (bpAction.html), the price service (alipayAction.html), the health-topic site (index.php and its
 * images), the phone-number region page (search.asp on port 8080), the latest-version check and
 * the feedback inbox (feedback.html).
 * It listens on ports 80 and 8080 of the address the JVM's hosts file gives "bp-service.example"
 * (stubs/hosts maps every server name to it) and answers every call from its tables, seeded from
 * stubs/server-data.txt; what the app sends is kept and answered back.
 *   java -Djdk.net.hosts.file=stubs/hosts stubs/server/com/taltator/rbpm/stubs/ServerStandIn.java [stubs/server-data.txt]
 * Tests: ServerStandIn.shared().reset() in @Before; sent(method) shows what the app sent.
 */
package com.taltator.rbpm.stubs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ServerStandIn {
	private static ServerStandIn shared;

	private final Path seed;
	private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
	private final Map<String, List<Map<String, String>>> sent = new LinkedHashMap<>();
	private final List<ServerSocket> sockets = new ArrayList<>();
	private InetAddress address;

	public ServerStandIn(Path seed) {
		this.seed = seed;
		reset();
	}

	/**
	 * The one server of this JVM, started on first use and seeded from stubs/server-data.txt. Each
	 * Robolectric sandbox loads this class anew; the copy in use stops the one another loader
	 * started (through a Runnable kept in the system properties) and takes the ports.
	 */
	public static synchronized ServerStandIn shared() {
		if (shared == null || shared.sockets.isEmpty()) {
			Object running = System.getProperties().get(ServerStandIn.class.getName());
			if (running instanceof Runnable) {
				((Runnable) running).run();
			}
			ServerStandIn server = new ServerStandIn(Paths.get(System.getProperty("user.dir"), "stubs", "server-data.txt"));
			// a closed port is free only once its accept thread has left, so try again for a while
			for (int tries = 1; ; tries++) {
				try {
					server.start();
					break;
				} catch (IOException e) {
					server.stop();
					if (tries == 50) {
						throw new UncheckedIOException("server stand-in can't bind " + server.address, e);
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException stop) {
						throw new IllegalStateException(stop);
					}
				}
			}
			shared = server;
			System.getProperties().put(ServerStandIn.class.getName(), (Runnable) server::stop);
		}
		return shared;
	}

	public static void main(String[] args) throws Exception {
		ServerStandIn server = new ServerStandIn(Paths.get(args.length > 0 ? args[0] : "stubs/server-data.txt"));
		server.start();
		System.out.println("server stand-in listening on " + server.address.getHostAddress() + " ports 80 and 8080");
		Thread.currentThread().join();
	}

	public synchronized void start() throws IOException {
		try {
			address = InetAddress.getByName("bp-service.example");
		} catch (IOException e) {
			address = InetAddress.getByName("127.0.0.1");
		}
		for (int port : new int[] { 80, 8080 }) {
			ServerSocket socket = new ServerSocket();
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(address, port), 50);
			sockets.add(socket);
			daemon(() -> {
				while (!socket.isClosed()) {
					try {
						Socket client = socket.accept();
						daemon(() -> serve(client));
					} catch (IOException e) {
						// closed by stop()
					}
				}
			});
		}
	}

	public synchronized void stop() {
		for (ServerSocket socket : sockets) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
		sockets.clear();
	}

	private static void daemon(Runnable task) {
		Thread thread = new Thread(task, "server-stand-in");
		thread.setDaemon(true);
		thread.start();
	}

	/** Back to the seed data; forgets what was sent. */
	public synchronized void reset() {
		tables.clear();
		sent.clear();
		try {
			String table = "";
			for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				if (line.startsWith("[") && line.endsWith("]")) {
					table = line.substring(1, line.length() - 1).trim();
					tables.computeIfAbsent(table, k -> new ArrayList<>());
					continue;
				}
				Map<String, String> row = new LinkedHashMap<>();
				for (String field : line.split(";")) {
					int eq = field.indexOf('=');
					if (eq > 0)
						row.put(field.substring(0, eq).trim(), field.substring(eq + 1).trim());
				}
				put(table, row);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Adds a row to a table (users, members, readings, reports, surveys, alerts, prices, ...). */
	public synchronized void put(String table, Map<String, String> row) {
		tables.computeIfAbsent(table, k -> new ArrayList<>()).add(new LinkedHashMap<>(row));
	}

	public synchronized void clear(String table) {
		tables.computeIfAbsent(table, k -> new ArrayList<>()).clear();
	}

	/** A copy of a table's rows. */
	public synchronized List<Map<String, String>> rows(String table) {
		return copy(tables.get(table));
	}

	/**
	 * The decoded valueMap (or form/query fields) of each call received, oldest first. Keys: the
	 * bpAction/alipayAction `method`, the index.php `a`, "search", "version", "feedback", "image" (field path).
	 */
	public synchronized List<Map<String, String>> sent(String method) {
		return copy(sent.get(method));
	}

	private static List<Map<String, String>> copy(List<Map<String, String>> rows) {
		List<Map<String, String>> out = new ArrayList<>();
		if (rows != null)
			rows.forEach(r -> out.add(new LinkedHashMap<>(r)));
		return out;
	}

	// ---- HTTP ----

	private record Reply(int status, String type, byte[] body) {
	}

	/** HTTP/1.1 with keep-alive; request bodies come with Content-Length (form posts). */
	private void serve(Socket client) {
		try (client) {
			client.setSoTimeout(60000);
			InputStream in = new BufferedInputStream(client.getInputStream());
			OutputStream out = new BufferedOutputStream(client.getOutputStream());
			for (String line; (line = readLine(in)) != null && !line.isEmpty();) {
				String[] request = line.split(" ");
				String target = request.length > 1 ? request[1].replaceFirst("^[a-zA-Z]+://[^/]*", "") : "/";
				Map<String, String> headers = new LinkedHashMap<>();
				for (String h; (h = readLine(in)) != null && !h.isEmpty();)
					if (h.indexOf(':') > 0)
						headers.put(h.substring(0, h.indexOf(':')).trim().toLowerCase(), h.substring(h.indexOf(':') + 1).trim());
				byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
				Reply reply;
				try {
					int q = target.indexOf('?');
					Map<String, String> form = new LinkedHashMap<>();
					formFields(q < 0 ? null : target.substring(q + 1), form);
					formFields(new String(body, StandardCharsets.ISO_8859_1), form);
					synchronized (this) {
						reply = route((q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/"), form);
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
					reply = text(500, String.valueOf(e));
				}
				out.write(("HTTP/1.1 " + reply.status + (reply.status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + reply.type
						+ "\r\nContent-Length: " + reply.body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
				out.write(reply.body);
				out.flush();
				if ("close".equalsIgnoreCase(headers.get("connection")))
					break;
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != '\n';) {
			if (b < 0)
				return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
			if (b != '\r')
				line.write(b);
		}
		return line.toString(StandardCharsets.ISO_8859_1);
	}

	private static void formFields(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty())
			return;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static Reply text(int status, String body) {
		return new Reply(status, "text/html; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private void log(String method, Map<String, String> fields) {
		sent.computeIfAbsent(method, k -> new ArrayList<>()).add(new LinkedHashMap<>(fields));
	}

	private Reply route(String path, Map<String, String> form) {
		if (path.endsWith("/bpAction.html") || path.endsWith("/alipayAction.html")) {
			String method = form.getOrDefault("method", "");
			Map<String, String> v = valueMap(form.get("valueMap"));
			log(method, v);
			String answer = service(method, v);
			return answer == null ? text(400, "unknown method " + method) : text(200, answer);
		}
		if (path.endsWith("/version.html")) {
			log("version", form);
			return text(200, config("versionName"));
		}
		if (path.endsWith("/feedback.html")) {
			log("feedback", form);
			return text(200, "1");
		}
		if (path.endsWith("/index.php")) {
			String a = form.getOrDefault("a", "");
			log(a, form);
			return topics(a, form);
		}
		if (path.endsWith("/search.asp")) {
			log("search", form);
			return regionPage(form.getOrDefault("mobile", ""));
		}
		Map<String, String> image = new LinkedHashMap<>();
		image.put("path", path);
		log("image", image);
		Matcher m = Pattern.compile(".*/uploads/paper/(\\d+)/([^/]+)").matcher(path);
		if (m.matches() && find("articles", "paper_id", m.group(1), "cover", URLDecoder.decode(m.group(2), StandardCharsets.UTF_8)) != null)
			return new Reply(200, "image/png", png("paper" + m.group(1)));
		for (Map<String, String> report : table("reports"))
			if (path.equals(("/" + report.getOrDefault("image", "")).replaceAll("/+", "/")))
				return new Reply(200, "image/png", png("report" + report.get("reportId")));
		return text(404, "not found: " + path);
	}

	// ---- bpAction.html / alipayAction.html ----

	private static final String[] PERSON = { "userName", "birthday", "email", "telePhone", "urgentPhone", "userSex" };
	private static final String[] SURVEY = { "userSex", "userHeight", "userWeight", "userWaistline", "isSmoking", "isDrink", "famliy", "food" };

	/** A birthday is kept as a date and answered as yyyy-MM-dd, the seed data's form; the app sends yyyy年MM月dd日. */
	private static String date(String text) {
		for (String form : new String[] { "yyyy年MM月dd日", "yyyy-MM-dd" }) {
			try {
				return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(form)).toString();
			} catch (DateTimeParseException e) {
			}
		}
		return text;
	}

	private String service(String method, Map<String, String> v) {
		String userId = v.getOrDefault("userId", "");
		Map<String, String> user = find("users", "userId", userId);
		String familyType = v.getOrDefault("familyType", "0");
		switch (method) {
		case "login": {
			Map<String, String> u = find("users", "userName", v.getOrDefault("userName", ""));
			if (u == null)
				return "-1";
			if (!u.getOrDefault("password", "").equals(v.get("password")))
				return "-2";
			return encoded(object(loginRow(u, "0", displayName(u)), "userName", "userId", "userLevel"));
		}
		case "loginByPhone": {
			String phone = v.getOrDefault("phone", "");
			Map<String, String> person = phone.isEmpty() ? null : find("members", "telePhone", phone);
			Map<String, String> u = person == null ? null : find("users", "userId", person.get("userId"));
			if (u == null)
				return "-2";
			return encoded(object(loginRow(u, person.getOrDefault("familyType", "0"), person.get("userName")), "userName", "userId", "userType", "userLevel"));
		}
		case "getUserInfo": {
			if (user == null)
				return "0";
			String type = v.getOrDefault("userType", "0");
			List<Map<String, String>> account = new ArrayList<>();
			Map<String, String> self = find("members", "userId", userId, "familyType", "0");
			account.add(self != null ? self : Map.of("userName", displayName(user)));
			List<Map<String, String>> family = table("members").stream().filter(r -> userId.equals(r.get("userId")) && !"0".equals(r.get("familyType"))
					&& ("0".equals(type) || type.equals(r.get("familyType")))).collect(Collectors.toList());
			String[] familyKeys = Arrays.copyOf(PERSON, PERSON.length + 1);
			familyKeys[PERSON.length] = "#familyType";
			return encoded("{\"acountInfo\":" + array(account, PERSON) + ",\"familyInfo\":" + array(family, familyKeys) + "}");
		}
		case "addUrgentPhone": {
			if (user == null)
				return "-1";
			Map<String, String> person = person(userId, familyType);
			String urgent = v.getOrDefault("urgentPhone", "");
			// a person can't be his own urgent contact
			if (urgent.equals(person.get("telePhone")))
				return "-2";
			person.put("urgentPhone", urgent);
			return "1";
		}
		case "addUserFamily": {
			if (user == null)
				return "-1";
			String urgent = v.getOrDefault("urgentPhone", "");
			if (!urgent.isEmpty() && urgent.equals(v.get("telePhone")))
				return "-2";
			Map<String, String> person = person(userId, familyType);
			for (String key : PERSON)
				if (v.containsKey(key) && !"null".equals(v.get(key)))
					person.put(key, "birthday".equals(key) ? date(v.get(key)) : v.get(key));
			return "1";
		}
		case "getCallExpertInfo": {
			if (user == null && find("members", "telePhone", v.getOrDefault("phone", "")) == null)
				return "0";
			return encoded("{\"json\":[" + object(Map.of("expertPhone", config("expertPhone")), "expertPhone") + "]}");
		}
		case "addBP": {
			if (user == null)
				return "0";
			String mTime = v.getOrDefault("bpId", "");
			List<Map<String, String>> readings = tables.computeIfAbsent("readings", k -> new ArrayList<>());
			for (int i = 0; i < readings.size(); i++)
				if (userId.equals(readings.get(i).get("userId")) && mTime.equals(readings.get(i).get("mTime")))
					return String.valueOf(i + 1);
			Map<String, String> row = new LinkedHashMap<>(v);
			row.remove("bpId");
			row.remove("userType");
			row.put("familyType", v.getOrDefault("userType", "0"));
			row.put("mTime", mTime);
			readings.add(row);
			return String.valueOf(readings.size());
		}
		case "getSynDataInfo": {
			if (user == null)
				return "0";
			long held = table("readings").stream().filter(r -> userId.equals(r.get("userId"))).count();
			long count = -1;
			try {
				count = Long.parseLong(v.getOrDefault("tatalBPCount", "").trim());
			} catch (NumberFormatException e) {
			}
			return held > count ? "2" : "1";
		}
		case "synDataInfo": {
			if (user == null)
				return "0";
			Set<String> known = new HashSet<>(List.of(v.getOrDefault("bpIds", "").split("-")));
			return "{\"json\":" + array(table("readings").stream().filter(r -> userId.equals(r.get("userId")) && !known.contains(r.get("mTime")))
					.collect(Collectors.toList()), "mTime", "sys", "dia", "pul", "map", "familyType") + "}";
		}
		case "addDrugAlert": {
			if (user == null)
				return "-1";
			put("alerts", v);
			return "1";
		}
		case "queyrMonthre":
		case "queyrSingleMonthre": {
			String time = v.get("time");
			List<Map<String, String>> reports = new ArrayList<>();
			for (Map<String, String> r : table("reports"))
				if (userId.equals(r.get("userId")) && familyType.equals(r.getOrDefault("familyType", "0")) && (time == null || time.equals(r.get("month")))) {
					Map<String, String> row = new LinkedHashMap<>(r);
					row.put("reportUrl", config("reportHost") + r.getOrDefault("image", ""));
					reports.add(row);
				}
			String json = "{\"json\":" + array(reports, "month", "reportUrl", "reportId", "isNew");
			if (time != null)
				return json + "}";
			return json + ",\"reportSurvery\":" + array(table("surveys").stream().filter(r -> userId.equals(r.get("userId")) && familyType.equals(r.getOrDefault("familyType", "0")))
					.collect(Collectors.toList()), SURVEY) + "}";
		}
		case "updateReportIsRead": {
			Map<String, String> report = find("reports", "reportId", v.getOrDefault("reportId", ""));
			if (report == null)
				return "0";
			report.put("isNew", "0");
			return "1";
		}
		case "saveReportSurvery": {
			if (user == null)
				return "-1";
			table("surveys").removeIf(r -> userId.equals(r.get("userId")) && familyType.equals(r.getOrDefault("familyType", "0")));
			Map<String, String> row = new LinkedHashMap<>();
			row.put("userId", userId);
			row.put("familyType", familyType);
			for (String key : SURVEY)
				row.put(key, v.getOrDefault(key, ""));
			put("surveys", row);
			return "1";
		}
		case "getServicePriceInfo":
			return "{\"json\":" + array(table("prices"), "serviceField", "servicePrice") + "}";
		default:
			return null;
		}
	}

	private Map<String, String> loginRow(Map<String, String> user, String userType, String name) {
		Map<String, String> row = new LinkedHashMap<>(user);
		row.put("userName", name == null ? "" : name);
		row.put("userType", userType);
		return row;
	}

	/** The account holder's own name (member 0), else the login name. */
	private String displayName(Map<String, String> user) {
		Map<String, String> self = find("members", "userId", user.get("userId"), "familyType", "0");
		return self != null && !self.getOrDefault("userName", "").isEmpty() ? self.get("userName") : user.getOrDefault("userName", "");
	}

	/** The member row of a user's person (0 = the account holder), made when missing. */
	private Map<String, String> person(String userId, String familyType) {
		Map<String, String> row = find("members", "userId", userId, "familyType", familyType);
		if (row == null) {
			row = new LinkedHashMap<>();
			row.put("userId", userId);
			row.put("familyType", familyType);
			tables.computeIfAbsent("members", k -> new ArrayList<>()).add(row);
		}
		return row;
	}

	// ---- index.php (topics) ----

	private Reply topics(String a, Map<String, String> form) {
		String category = form.getOrDefault("category_cd", "");
		switch (a) {
		case "getPaperCategory":
			return text(200, "{\"data\":" + array(table("categories").stream().filter(r -> category.isEmpty() || category.equals(r.get("category_cd")))
					.collect(Collectors.toList()), "sub_cd", "sub_name") + "}");
		case "getPaperLst": {
			String sub = form.getOrDefault("sub_cd", "");
			List<Map<String, String>> papers = table("articles").stream()
					.filter(r -> (category.isEmpty() || category.equals(r.get("category_cd"))) && (sub.isEmpty() || sub.equals(r.get("sub_cd"))))
					.sorted(Comparator.comparing((Map<String, String> r) -> r.getOrDefault("publish_time", "")).reversed()).collect(Collectors.toList());
			int size = Math.max(1, Integer.parseInt(config("pageSize").isEmpty() ? "10" : config("pageSize")));
			int page = 1;
			try {
				page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1").trim()));
			} catch (NumberFormatException e) {
			}
			int from = Math.min(papers.size(), (page - 1) * size);
			return text(200, "{\"data\":{\"total_page\":" + (papers.size() + size - 1) / size + ",\"paper_data\":"
					+ array(papers.subList(from, Math.min(papers.size(), from + size)), "paper_id", "title", "cover", "content", "publish_time") + "}}");
		}
		case "getPaperDetail": {
			Map<String, String> p = find("articles", "paper_id", form.getOrDefault("paper_id", ""));
			if (p == null)
				return text(404, "<html><body>no such article</body></html>");
			return text(200, "<html><head><meta charset=\"utf-8\"><title>" + html(p.get("title")) + "</title></head><body><h1>" + html(p.get("title"))
					+ "</h1><p>" + html(p.get("publish_time")) + "</p><img src=\"/media/uploads/paper/" + p.get("paper_id") + "/" + html(p.get("cover"))
					+ "\"><p>" + html(p.getOrDefault("body", p.get("content"))) + "</p></body></html>");
		}
		default:
			return text(404, "unknown action " + a);
		}
	}

	private static String html(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---- search.asp (phone-number region) ----

	private Reply regionPage(String mobile) {
		Map<String, String> best = null;
		for (Map<String, String> r : table("regions")) {
			String prefix = r.getOrDefault("prefix", "");
			if (mobile.startsWith(prefix) && (best == null || prefix.length() > best.get("prefix").length()))
				best = r;
		}
		String region = best == null ? "未知" : best.get("region");
		String card = best == null ? "未知" : best.getOrDefault("card", "");
		String page = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\"><title>手机号码归属地</title></head><body><table>"
				+ "<tr><td>您查询的手机号码段</td><td>" + html(mobile) + "</td></tr><tr><td>卡号归属地</td><td>" + html(region) + "</td></tr>"
				+ "<tr><td>卡&nbsp;类&nbsp;型</td><td>" + html(card) + "</td></tr></table></body></html>";
		return new Reply(200, "text/html; charset=gb2312", page.getBytes(Charset.forName("GB2312")));
	}

	// ---- data ----

	private List<Map<String, String>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The first row whose fields equal the given key/value pairs. */
	private Map<String, String> find(String table, String... keyValues) {
		for (Map<String, String> row : table(table)) {
			boolean match = true;
			for (int i = 0; i < keyValues.length; i += 2)
				match &= keyValues[i + 1] != null && keyValues[i + 1].equals(row.get(keyValues[i]));
			if (match)
				return row;
		}
		return null;
	}

	private String config(String key) {
		List<Map<String, String>> rows = table("config");
		return rows.isEmpty() ? "" : rows.get(0).getOrDefault(key, "");
	}

	// ---- valueMap: a JSON-like object with single (or double) quotes, URL-encoded once more by postRequestEncoded ----

	static Map<String, String> valueMap(String text) {
		Map<String, String> map = new LinkedHashMap<>();
		if (text == null)
			return map;
		String s = text.trim();
		if (!s.startsWith("{"))
			s = URLDecoder.decode(s, StandardCharsets.UTF_8).trim();
		int[] at = { s.indexOf('{') + 1 };
		try {
			while (at[0] < s.length()) {
				while (at[0] < s.length() && (Character.isWhitespace(s.charAt(at[0])) || s.charAt(at[0]) == ','))
					at[0]++;
				if (at[0] >= s.length() || s.charAt(at[0]) == '}')
					break;
				String key = token(s, at);
				while (at[0] < s.length() && s.charAt(at[0]) != ':')
					at[0]++;
				at[0]++;
				map.put(key, token(s, at));
			}
		} catch (RuntimeException e) {
			// a broken value ends the map; what was read is kept
		}
		return map;
	}

	private static String token(String s, int[] at) {
		while (Character.isWhitespace(s.charAt(at[0])))
			at[0]++;
		char quote = s.charAt(at[0]);
		StringBuilder sb = new StringBuilder();
		if (quote != '\'' && quote != '"') {
			while (at[0] < s.length() && ",:}".indexOf(s.charAt(at[0])) < 0)
				sb.append(s.charAt(at[0]++));
			return sb.toString().trim();
		}
		at[0]++;
		for (char c; (c = s.charAt(at[0]++)) != quote;) {
			if (c == '\\') {
				c = s.charAt(at[0]++);
				switch (c) {
				case 'n': c = '\n'; break;
				case 'r': c = '\r'; break;
				case 't': c = '\t'; break;
				case 'u': c = (char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16); at[0] += 4; break;
				default: break;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	// ---- JSON out (non-ASCII as \\u escapes, so any reader's charset works) ----

	private static String encoded(String json) {
		return URLEncoder.encode(json, StandardCharsets.UTF_8);
	}

	/** Keys starting with '#' are written as numbers. */
	private static String object(Map<String, String> row, String... keys) {
		StringBuilder sb = new StringBuilder("{");
		for (String key : keys) {
			boolean number = key.startsWith("#");
			String name = number ? key.substring(1) : key;
			String value = row.getOrDefault(name, "");
			if (sb.length() > 1)
				sb.append(',');
			sb.append(quote(name)).append(':').append(number && value.matches("-?\\d+") ? value : quote(value));
		}
		return sb.append('}').toString();
	}

	private static String array(List<Map<String, String>> rows, String... keys) {
		return rows.stream().map(r -> object(r, keys)).collect(Collectors.joining(",", "[", "]"));
	}

	private static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : (s == null ? "" : s).toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20 || c > 0x7e)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.append('"').toString();
	}

	// ---- a small PNG, two colours in diagonal bands chosen by the key ----

	static byte[] png(String key) {
		int w = 96, h = 128, c = key.hashCode() * 0x9E3779B1;
		int[] colors = { 0x404040 | (c & 0xBFBFBF), 0xFFFFFF & ~c | 0x202020 };
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				int rgb = colors[((x + y + (c >>> 27)) / 16) % 2];
				raw.write(rgb >> 16);
				raw.write(rgb >> 8);
				raw.write(rgb);
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished())
			packed.write(buf, 0, deflater.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream header = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(header);
			d.writeInt(w);
			d.writeInt(h);
			d.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(out, "IHDR", header.toByteArray());
			chunk(out, "IDAT", packed.toByteArray());
			chunk(out, "IEND", new byte[0]);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		d.writeInt(data.length);
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		d.write(name);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}
