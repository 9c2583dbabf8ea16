/*
 * Static helpers shared by the common library's screens, each standing alone with no shared state
 * beyond two constants. They cover toasts and debug logging, package version and manifest
 * meta-data, phone-number and MD5 checks, preferences and serialized-file access, and list-height
 * measuring. Nested holders group a network check, a static-map web page builder and text
 * formatting helpers. Most methods turn a null context or missing data into an early return, "" or
 * null rather than an exception.
 */
package com.ralsanex.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The common library's helpers: messages, log, version and channel, dates, the network check, the
 * static map of a house and a few text helpers (StringUitls).
 */
public class Utils {

    private static final String TAG = "leju";
    /**
     * Eleven digits starting with 1 and then 3 to 9: "13812345678" matches, "12812345678" does
     * not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private Utils() {
    }

    public static void showMsg(Context context, String msg) {
        // A null context or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** The same with a string resource (the older building pages pass one). */
    public static void showMsg(Context context, int resId) {
        // Checked here because getString on a null context would throw before the text check could
        // run.
        if (context == null) {
            return;
        }
        showMsg(context, context.getString(resId));
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into "null", so Log.d always gets text.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurFormatDate() {
        // A new formatter each call, since SimpleDateFormat must not be shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest sets none.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The meta-data value of the application named key (e.g. UMENG_CHANNEL), or "".
     */
    public static String getChannel(Context context, String key) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values can be numbers as well as strings, so the value is read as an
            // Object and passed through String.valueOf.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return "";
    }

    public static boolean isMobile(String mobile) {
        // Surrounding spaces are trimmed first, so " 13812345678 " passes; null fails.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5, where
        // truncation alone would give 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String MD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned, so it prints as two lowercase hex
                // digits and the result is always 32 characters.
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // A failed digest returns null, the same as null input.
            return null;
        }
    }

    /**
     * The external storage folder, or null when no card is mounted.
     */
    public static String getExtStorePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void saveStringData(Context context, String prefsName, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // apply writes to disk in the background and returns at once.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The object serialized in the app's file of that name, or null when there is none.
     */
    public static Object readObject(Context context, String fileName) {
        File file = context.getFileStreamPath(fileName);
        // A missing file returns null without opening a stream.
        if (file == null || !file.exists()) {
            return null;
        }
        // The stream is closed either way, and any read or class error also gives null, so callers
        // cannot tell a missing file from an unreadable one.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Makes a list inside a scroll view as tall as all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Each row may be as wide as the list but has no height limit, so it reports its full
        // natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing no convertView builds a new view for every row just to measure it.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows: three rows of 100px with a 2px divider give 300 + 2 × 2 =
        // 304, and max keeps an empty list from adding a negative divider height.
        params.height = total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        // Setting the params again makes the list relayout at the new height.
        listView.setLayoutParams(params);
    }

    public static class ConnectNetwork {

        private ConnectNetwork() {
        }

        public static boolean checkNetwork(Context context) {
            if (context == null) {
                return false;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // There is no active network when the device is offline, which gives null here.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // isConnected is false while a connection is still being set up.
            return info != null && info.isConnected();
        }
    }

    public static class MapUitls {

        private MapUitls() {
        }

        /**
         * Shows the static map image around longitude x, latitude y, with a marker there, in the
         * web view; width and height in dp.
         */
        public static void getMapImageView(int width, int height, double x, double y, WebView webView) {
            if (webView == null) {
                return;
            }
            // The map is centred on and marked at the same point, as longitude,latitude, at a
            // fixed zoom of 16; width and height are passed on to the image service unchanged.
            String url = "https://api.map.baidu.com/staticimage?width=" + width + "&height=" + height
                    + "&center=" + x + "," + y + "&zoom=16&markers=" + x + "," + y + "&markerStyles=m";
            // The image is stretched to the web view's width, so its pixel width only sets the
            // detail.
            String html = "<html><body style=\"margin:0;padding:0\"><img src=\"" + url
                    + "\" width=\"100%\"/></body></html>";
            // The page is built in memory, so it loads with no base URL.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    public static class StringUitls {

        private StringUitls() {
        }

        /**
         * Null, "", "." and "0" count as blank.
         */
        public static boolean isNotBlank(String arg) {
            // Only these exact strings count: " " and "0.0" are not blank.
            return arg != null && !"".equals(arg) && !".".equals(arg) && !"0".equals(arg);
        }

        /**
         * n places (two when n is null), e.g. 3.14159 with 3 gives "3.142".
         */
        public static String saveNDecimalPlaces(Float input, Integer n) {
            // The pattern has one zero per decimal place: n = 3 builds "0.000", which formats
            // 3.14159 as "3.142".
            StringBuilder format = new StringBuilder("0.00");
            if (n != null) {
                format.setLength(0);
                format.append("0.");
                for (int i = 0; i < n; i++) {
                    format.append('0');
                }
            }
            return new DecimalFormat(format.toString()).format(input);
        }

        public static void setTextIntervalColor(int start, int end, int color, TextView tv) {
            // Copying only the plain text drops any spans already on the view, so one call's
            // colouring replaces the last; start and end must lie within the text.
            SpannableString text = new SpannableString(tv.getText().toString());
            text.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(text);
        }

        public static String getStringFromInputStream(InputStream is) throws IOException {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line breaks and the lines are joined directly, so "a\nb"
                    // becomes "ab".
                    builder.append(line);
                }
            } finally {
                // Closing the reader also closes the caller's stream, even when reading fails.
                reader.close();
            }
            return builder.toString();
        }
    }
}
