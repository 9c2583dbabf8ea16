package matrix.sdk.countly;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Events recorded between two uploads. An event with the same key and segmentation as a recorded
 * one adds its count and sum to it; events() hands them out as a JSON array and empties the queue.
 */
class EventQueue {
	private final List<JSONObject> events = new ArrayList<JSONObject>();

	synchronized int size() {
		return events.size();
	}

	synchronized String events() {
		JSONArray array = new JSONArray();
		for (JSONObject event : events) {
			array.put(event);
		}
		events.clear();
		return array.toString();
	}

	void recordEvent(String key, int count) {
		recordEvent(key, null, count, 0);
	}

	void recordEvent(String key, int count, double sum) {
		recordEvent(key, null, count, sum);
	}

	void recordEvent(String key, Map segmentation, int count) {
		recordEvent(key, segmentation, count, 0);
	}

	synchronized void recordEvent(String key, Map segmentation, int count, double sum) {
		try {
			JSONObject segments = segmentation == null ? null : new JSONObject(segmentation);
			for (JSONObject event : events) {
				JSONObject other = event.optJSONObject("segmentation");
				boolean same = segments == null ? other == null : other != null && other.toString().equals(segments.toString());
				if (key.equals(event.getString("key")) && same) {
					event.put("count", event.getInt("count") + count);
					event.put("sum", event.getDouble("sum") + sum);
					event.put("timestamp", System.currentTimeMillis() / 1000);
					return;
				}
			}
			JSONObject event = new JSONObject();
			event.put("key", key);
			event.put("count", count);
			event.put("sum", sum);
			event.put("timestamp", System.currentTimeMillis() / 1000);
			if (segments != null) {
				event.put("segmentation", segments);
			}
			events.add(event);
		} catch (Exception e) {
			// a key or value JSON cannot hold is dropped
		}
	}
}
