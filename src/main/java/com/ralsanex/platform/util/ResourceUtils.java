/*
 * Reads raw resources into strings and turns string maps into JSON text. readRawResource opens the
 * stream and closes it in a finally block, leaving decoding to readStream, which reads UTF-8 in
 * 1024-character blocks into a StringWriter. toJsonStr copies any Map into a HashMap so it can
 * reuse mapToJson.
 */
package com.ralsanex.platform.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceUtils {

    /**
     * An IOException raised while reading propagates to the caller, while one raised on close is
     * only printed.
     */
    public static String readRawResource(Context context, int res) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(res);
            return readStream(inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closing the buffered reader also closes the wrapped stream, so the caller's own close
     * afterwards is a second close of the same stream.
     */
    private static String readStream(InputStream is) throws IOException {
        StringWriter sw = new StringWriter();
        char[] buffer = new char[1024];
        Reader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                sw.write(buffer, 0, n);
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return sw.toString();
    }

    /**
     * A JSONException stops the loop, and the entries added so far are still returned, so the
     * result may hold only part of the map; an empty map gives "{}".
     */
    public static String mapToJson(HashMap<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry == null) {
                    continue;
                }

                jsonObject.put(entry.getKey(), entry.getValue());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public static String toJsonStr(Map<String, String> map) {
        return mapToJson(new HashMap<String, String>(map));
    }
}
