/*
 * Stores request records in one static list. Adding and reading are synchronized on the class, so
 * both can be called from any thread. record copies the params and inserts at the front, then
 * trims from the end; getRecordList returns a snapshot list, while the HttpData objects in it are
 * shared.
 */
package cn.com.dradafen.utils.http;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the latest requests of this process for the debug log screen, newest first, at most
 * MAX_RECORDS of them.
 */
public class HttpRecordUtils {

    static final int MAX_RECORDS = 50;
    private static final ArrayList<HttpData> recordList = new ArrayList<>();

    public static synchronized void record(Context context, String url, String type, Map<String, String> params,
                                           String response, long time, boolean success) {
        HttpData data = new HttpData();
        data.url = url;
        data.type = type;
        // The params are copied so later changes to the caller's map do not alter the record; null
        // becomes an empty map.
        data.params = params == null ? new HashMap<>() : new HashMap<>(params);
        data.response = response;
        data.time = time;
        data.success = success;
        // A null context gives an empty page name instead of failing.
        data.pageName = context == null ? "" : context.getClass().getSimpleName();
        // Inserting at index 0 keeps the newest first, and trimming from the end drops the oldest;
        // the 51st record removes the one added earliest.
        recordList.add(0, data);
        while (recordList.size() > MAX_RECORDS) {
            recordList.remove(recordList.size() - 1);
        }
    }

    public static synchronized ArrayList<HttpData> getRecordList() {
        // Returns a copy so callers can iterate it while other threads keep recording.
        return new ArrayList<>(recordList);
    }

    /**
     * Its fields are set only by record, and the class exposes getters alone.
     */
    public static class HttpData implements Serializable {
        private String url;
        private String type;
        private HashMap<String, String> params;
        private String response;
        private long time;
        private boolean success;
        private String pageName;

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public String getResponse() {
            return response;
        }

        public long getTime() {
            return time;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getPageName() {
            return pageName;
        }
    }
}
