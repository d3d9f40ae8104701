package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

/** Content server stand-in. One request: its decoded query parameters, its session, and the ways to answer it. */
final class Http {

	static final String SESSION_COOKIE = "CLTSESSIONID";

	/** Bytes served by offset (files are generated, never held whole unless small). */
	interface Body {
		long length();

		void read(long pos, byte[] buf, int len);
	}

	final HttpExchange ex;
	final String path;
	final Map<String, String> params;
	int status;
	long sent;

	Http(HttpExchange ex) {
		this.ex = ex;
		this.path = ex.getRequestURI().getRawPath();
		this.params = parseQuery(ex.getRequestURI().getRawQuery());
	}

	/** A parameter ("" when absent); a repeated name keeps its last value (nextUrl + "&order=N"). */
	String p(String name) {
		String v = params.get(name);
		return v == null ? "" : v.trim();
	}

	int pInt(String name, int def) {
		try {
			return Integer.parseInt(p(name));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	String cookie(String name) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
			for (String part : header.split(";")) {
				int eq = part.indexOf('=');
				if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
					return part.substring(eq + 1).trim();
				}
			}
		}
		return "";
	}

	/** The logged-in user of this request's session cookie, or null. */
	JSONObject user() {
		return ContentServer.data.sessionUser(cookie(SESSION_COOKIE));
	}

	/** Sets the session cookie for every *.example host the app talks to. */
	void setSession(String token) {
		ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + token + "; Domain=.example; Path=/");
	}

	void json(JSONObject o) throws IOException {
		send(200, "application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** An answer with resultCode/resultMsg only. */
	void result(boolean ok, String msg) throws IOException {
		json(J.o("resultCode", ok ? "1" : "0", "resultMsg", msg));
	}

	void html(String body) throws IOException {
		send(200, "text/html;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	void notFound(String msg) throws IOException {
		send(404, "application/json;charset=UTF-8",
				J.o("resultCode", "0", "resultMsg", msg).toString().getBytes(StandardCharsets.UTF_8));
	}

	void send(int code, String type, byte[] bytes) throws IOException {
		status = code;
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
		ex.sendResponseHeaders(code, head || bytes.length == 0 ? -1 : bytes.length);
		if (!head) {
			ex.getResponseBody().write(bytes);
			sent = bytes.length;
		}
		ex.close();
	}

	/** Serves a file's bytes; a single "Range: bytes=a-b" (or a-, or -n) gets 206 and Content-Range. */
	void file(String type, Body body) throws IOException {
		long total = body.length();
		long from = 0, to = total - 1;
		int code = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (range != null && range.startsWith("bytes=")) {
			String spec = range.substring(6).split(",")[0].trim();
			int dash = spec.indexOf('-');
			try {
				if (dash == 0) {
					from = Math.max(0, total - Long.parseLong(spec.substring(1)));
				} else {
					from = Long.parseLong(spec.substring(0, dash));
					if (dash < spec.length() - 1) {
						to = Math.min(to, Long.parseLong(spec.substring(dash + 1)));
					}
				}
			} catch (NumberFormatException e) {
				from = total; // unreadable range: answered as unsatisfiable
			}
			if (from >= total || from > to) {
				status = 416;
				ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
				ex.getResponseHeaders().set("Content-Length", "0");
				ex.sendResponseHeaders(416, -1);
				ex.close();
				return;
			}
			code = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
		}
		long length = to - from + 1;
		status = code;
		ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(code, head || length == 0 ? -1 : length);
		if (!head) {
			OutputStream out = ex.getResponseBody();
			byte[] buf = new byte[16384];
			try {
				for (long pos = from; pos <= to; pos += buf.length) {
					int n = (int) Math.min(buf.length, to - pos + 1);
					body.read(pos, buf, n);
					out.write(buf, 0, n);
					sent += n;
				}
			} catch (IOException e) {
				// the client stopped reading (e.g. it only wanted Content-Length)
			}
		}
		ex.close();
	}

	static Body bytes(final byte[] data) {
		return new Body() {
			public long length() {
				return data.length;
			}

			public void read(long pos, byte[] buf, int len) {
				System.arraycopy(data, (int) pos, buf, 0, len);
			}
		};
	}

	/**
	 * Decodes a query. Percent escapes and '+' are decoded as UTF-8; the app also puts raw text
	 * (Chinese nicknames, feedback) into some URLs, which arrives as raw UTF-8 bytes and is decoded
	 * the same way.
	 */
	static Map<String, String> parseQuery(String raw) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (raw == null) {
			return map;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			map.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
		return map;
	}

	static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
				out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c == '+') {
				out.write(' ');
			} else if (c < 0x100) {
				out.write(c);
			} else {
				byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				out.write(b, 0, b.length);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}

	/** The request as logged: host, path and query with every password value masked. */
	String describe() {
		String host = ex.getRequestHeaders().getFirst("Host");
		StringBuilder sb = new StringBuilder(ex.getRequestMethod()).append(' ')
				.append(host == null ? "" : host).append(path);
		String sep = "?";
		for (Map.Entry<String, String> e : params.entrySet()) {
			boolean secret = e.getKey().toLowerCase().contains("psw") || e.getKey().toLowerCase().contains("password");
			sb.append(sep).append(e.getKey()).append('=').append(secret ? "***" : e.getValue());
			sep = "&";
		}
		String range = ex.getRequestHeaders().getFirst("Range");
		return sb.append(range == null ? "" : " [" + range + "]").append(" -> ").append(status)
				.append(" (").append(sent).append(" B)").toString();
	}
}
