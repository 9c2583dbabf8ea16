/* Stand-in for android-async-http 1.4.4's RequestParams (com.loopj.android.http) with the app's added replaceKey,
   containKey and fetchValue; it replaces the served jar, whose class would clash with these additions. */
package com.loopj.android.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    public static class FileWrapper {
        public final InputStream inputStream;
        public final String fileName;
        public final String contentType;

        public FileWrapper(InputStream inputStream, String fileName, String contentType) {
            this.inputStream = inputStream;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }

    /**
     * These LinkedHashMaps keep keys in insertion order, so getParamString writes parameters in
     * the order they were put. The library keeps them in ConcurrentHashMaps, which have no set
     * order and reject null keys.
     */
    protected final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, FileWrapper> fileParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, ArrayList<String>> urlParamsWithArray = new LinkedHashMap<>();

    public RequestParams() {
    }

    public RequestParams(Map<String, String> source) {
        if (source != null) {
            for (Map.Entry<String, String> entry : source.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public RequestParams(String key, String value) {
        put(key, value);
    }

    public RequestParams(Object... keysAndValues) {
        int len = keysAndValues.length;
        if (len % 2 != 0) {
            throw new IllegalArgumentException("Supplied arguments must be even");
        }
        for (int i = 0; i < len; i += 2) {
            put(String.valueOf(keysAndValues[i]), String.valueOf(keysAndValues[i + 1]));
        }
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, Object value) {
        if (value != null) {
            put(key, String.valueOf(value));
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        put(key, new FileInputStream(file), file.getName());
    }

    public void put(String key, ArrayList<String> values) {
        if (key != null && values != null) {
            urlParamsWithArray.put(key, values);
        }
    }

    public void put(String key, InputStream stream) {
        put(key, stream, null);
    }

    public void put(String key, InputStream stream, String fileName) {
        put(key, stream, fileName, null);
    }

    public void put(String key, InputStream stream, String fileName, String contentType) {
        if (key != null && stream != null) {
            fileParams.put(key, new FileWrapper(stream, fileName, contentType));
        }
    }

    public void remove(String key) {
        urlParams.remove(key);
        fileParams.remove(key);
        urlParamsWithArray.remove(key);
    }

    /** The app's addition: sets a key, dropping any earlier value of it. */
    public void replaceKey(String key, String value) {
        remove(key);
        put(key, value);
    }

    /** The app's addition. */
    public boolean containKey(String key) {
        return urlParams.containsKey(key) || fileParams.containsKey(key) || urlParamsWithArray.containsKey(key);
    }

    /** The app's addition: the plain value of a key, or null. */
    public String fetchValue(String key) {
        return urlParams.get(key);
    }

    public boolean hasFiles() {
        return !fileParams.isEmpty();
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, FileWrapper> getFileParams() {
        return fileParams;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** The url-encoded query/body text "key=value&key2=value2". */
    protected String getParamString() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        for (Map.Entry<String, ArrayList<String>> entry : urlParamsWithArray.entrySet()) {
            for (String value : entry.getValue()) {
                if (result.length() > 0) {
                    result.append('&');
                }
                result.append(encode(entry.getKey())).append('=').append(encode(value));
            }
        }
        return result.toString();
    }

    /**
     * Gives the encoded query text and leaves file entries out. The library's toString writes keys
     * and values unencoded and lists each file key as "key=FILE".
     */
    @Override
    public String toString() {
        return getParamString();
    }
}
