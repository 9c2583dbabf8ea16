package matrix.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Collects name/value pairs into a JSON object; flip() gives the object. */
public class JsonBuilder {
	private final JSONObject json = new JSONObject();

	public JsonBuilder append(String name, Object value) {
		try {
			json.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return this;
	}

	public JSONObject flip() {
		return json;
	}
}
