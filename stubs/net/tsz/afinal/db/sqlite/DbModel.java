/* Stand-in for afinal (net.tsz.afinal), not served: one result row as a column -> value map. */
package net.tsz.afinal.db.sqlite;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Wraps one row as a map from column to value; typed getters parse the value's string form, giving
 * 0, false or null for a missing column, and getDate returns null when the text doesn't match
 * yyyy-MM-dd HH:mm:ss.
 */
public class DbModel {

    private final HashMap<String, Object> dataMap = new HashMap<>();

    public Object get(String column) {
        return dataMap.get(column);
    }

    public String getString(String column) {
        Object value = get(column);
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String column) {
        Object value = get(column);
        return value == null ? 0 : Integer.parseInt(String.valueOf(value));
    }

    public boolean getBoolean(String column) {
        String value = getString(column);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public double getDouble(String column) {
        Object value = get(column);
        return value == null ? 0 : Double.parseDouble(String.valueOf(value));
    }

    public float getFloat(String column) {
        Object value = get(column);
        return value == null ? 0 : Float.parseFloat(String.valueOf(value));
    }

    public long getLong(String column) {
        Object value = get(column);
        return value == null ? 0 : Long.parseLong(String.valueOf(value));
    }

    public Date getDate(String column) {
        String value = getString(column);
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public void set(String key, Object value) {
        dataMap.put(key, value);
    }

    public HashMap<String, Object> getDataMap() {
        return dataMap;
    }
}
