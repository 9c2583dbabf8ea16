package cn.com.dradafen.utils.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * The request signature sent in the "authorzation" header: the MD5 (lower-case hex) of the
 * request's query and form fields sorted by name as "k=v" joined by '&', followed by the app
 * version, the last four digits of the timestamp, the token and the User-Agent, each after '&'.
 */
public class EncryptAuthUtil {

    public static String createAuthV2(HttpUrl url, RequestBody body, String version, String timestamp4,
                                      String token, String userAgent) {
        TreeMap<String, String> fields = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            String value = url.queryParameter(name);
            fields.put(name, value == null ? "" : value);
        }
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            for (int i = 0; i < form.size(); i++) {
                fields.put(form.name(i), form.value(i));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append('&').append(nonNull(version))
                .append('&').append(nonNull(timestamp4))
                .append('&').append(nonNull(token))
                .append('&').append(nonNull(userAgent));
        return md5(sb.toString());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
