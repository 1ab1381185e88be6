/*
 * Part of the backend stand-in (see BackendServer): the in-memory store, seeded at every start
 * from stubs/server/seed.json and the other stubs/server/seed-*.json files (one per area).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;

public final class Store {

	public final JSONObject data;

	private Store(JSONObject data) {
		this.data = data;
	}

	static Store seeded() throws Exception {
		JSONObject data = new JSONObject();
		File[] files = new File("stubs/server").listFiles();
		Arrays.sort(files);
		for (File file : files) {
			if (file.getName().startsWith("seed") && file.getName().endsWith(".json")) {
				JSONObject part = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
				for (Iterator<String> names = part.keys(); names.hasNext();) {
					String name = names.next();
					data.put(name, part.get(name));
				}
			}
		}
		return new Store(data);
	}

	/** A stored list; created empty when the seed has none. */
	public synchronized JSONArray list(String name) throws Exception {
		if (!data.has(name)) {
			data.put(name, new JSONArray());
		}
		return data.getJSONArray(name);
	}

	/** The first item of a list whose field has the value, or null. */
	public synchronized JSONObject find(String list, String field, String value) throws Exception {
		JSONArray items = list(list);
		for (int i = 0; i < items.length(); i++) {
			if (value.equals(items.getJSONObject(i).optString(field))) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	/** One page (1-based) of a list, pageSize items long. */
	public static JSONArray page(JSONArray items, int page, int pageSize) throws Exception {
		JSONArray result = new JSONArray();
		for (int i = (Math.max(page, 1) - 1) * pageSize; i < items.length() && result.length() < pageSize; i++) {
			result.put(items.get(i));
		}
		return result;
	}

	public static int totalPages(int count, int pageSize) {
		return Math.max(1, (count + pageSize - 1) / pageSize);
	}
}
