// Stand-in for the app's backend (search, content list, newsletter sign-up) for tests and the start; not the real server.
package com.obvizo.stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Serves stubs/backend/items.json on 127.0.0.1: search, content list and newsletter sign-up. */
public final class BackendServer {

	private static final int PAGE_SIZE = 5;
	private static boolean sStarted;
	private static JSONArray sItems;
	private static final Set<String> sEmails = new HashSet<>();

	private BackendServer() {
	}

	/** Starts the server on the port once per JVM; later calls do nothing. */
	public static synchronized void start(int port) {
		if (sStarted) {
			return;
		}
		try {
			sItems = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/backend/items.json")), StandardCharsets.UTF_8));
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", BackendServer::handle);
			ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
				Thread t = new Thread(r, "backend-stand-in");
				t.setDaemon(true);
				return t;
			});
			server.setExecutor(executor);
			// Started from a daemon thread so that the server's dispatcher thread is a daemon too.
			executor.submit(server::start).get();
			sStarted = true;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		try {
			JSONObject answer = new JSONObject();
			switch (exchange.getRequestURI().getPath()) {
			case "/apiv3/search/":
				String q = params.getOrDefault("q", "");
				int page = Integer.parseInt(params.getOrDefault("page", "1"));
				JSONArray found = new JSONArray();
				for (int i = 0; i < sItems.length(); i++) {
					JSONObject item = sItems.getJSONObject(i);
					if ((item.optString("title") + "\n" + item.optString("text")).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
						found.put(item);
					}
				}
				JSONArray items = new JSONArray();
				for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, found.length()); i++) {
					items.put(found.get(i));
				}
				answer.put("items", items).put("next_page", page * PAGE_SIZE < found.length()
						? "/apiv3/search/?q=" + URLEncoder.encode(q, "UTF-8") + "&page=" + (page + 1) : "");
				break;
			case "/apiv3/content/":
				int perPage = Integer.parseInt(params.getOrDefault("perpage", "0"));
				JSONArray list = new JSONArray();
				for (int i = 0; i < sItems.length() && (perPage == 0 || i < perPage); i++) {
					list.put(sItems.get(i));
				}
				answer.put("items", list);
				break;
			case "/apiv3/newsletter/savemail/":
				String email = params.get("email");
				if (email == null || email.isEmpty()) {
					answer.put("stat", "error");
				} else {
					answer.put("stat", "ok").put("alreadyRegistered", sEmails.add(email) ? "0" : "1");
				}
				break;
			default:
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}
}
