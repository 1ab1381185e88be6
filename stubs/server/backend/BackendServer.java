/*
 * Stand-in for the app's backend (a server that can't be had): a plain Java HTTP server on
 * 127.0.0.1 over an in-memory store seeded from stubs/server/seed.json. The app reaches it through
 * the standard proxy setting (http.proxyHost/http.proxyPort), so every URL in the code stays as
 * written: a proxied request line carries the whole URL, and the server routes on its path (and
 * on the host where one path means two things).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer implements AutoCloseable {

	/** One endpoint: answers a request with the reply body. */
	public interface Route {
		String handle(Request request) throws Exception;
	}

	/** A request as the routes see it: query and form parameters in one map. */
	public static final class Request {
		public final String method, host, path, body;
		public final Map<String, String> params = new HashMap<String, String>();

		Request(String method, String host, String path, String body) {
			this.method = method;
			this.host = host;
			this.path = path;
			this.body = body;
		}

		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}
	}

	public final Store store;
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final HttpServer server;

	public BackendServer() throws Exception {
		store = Store.seeded();
		ShellApi.register(this);
		MallApi.register(this);
		RewardsApi.register(this);
		BrowseApi.register(this);
		AccountApi.register(this);
		BuyApi.register(this);
		MerchantApi.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Registers a route for a path; "host/path" routes first, where one path means two things. */
	public void route(String path, Route route) {
		routes.put(path, route);
	}

	private void serve(HttpExchange exchange) {
		try {
			URI uri = exchange.getRequestURI();
			String host = exchange.getRequestHeaders().getFirst("Host");
			if (host != null && host.indexOf(':') > 0) {
				host = host.substring(0, host.indexOf(':'));
			}
			String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
			Request request = new Request(exchange.getRequestMethod(), host, uri.getRawPath(), body);
			parse(uri.getRawQuery(), request.params);
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parse(body, request.params);
			}
			requests.add(request.method + " " + host + request.path + " " + request.params);
			Route route = routes.get(host + request.path);
			if (route == null) {
				route = routes.get(request.path);
			}
			String reply = route == null ? null : route.handle(request);
			byte[] bytes = (reply == null ? "" : reply).getBytes("UTF-8");
			exchange.getResponseHeaders().add("Content-Type",
					reply != null && reply.startsWith("<") ? "text/xml; charset=utf-8" : "application/json; charset=utf-8");
			exchange.sendResponseHeaders(route == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	private static void parse(String text, Map<String, String> into) throws Exception {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	@Override
	public void close() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
