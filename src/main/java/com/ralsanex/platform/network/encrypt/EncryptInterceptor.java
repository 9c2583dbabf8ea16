/*
 * Encrypts outgoing form-encoded POST bodies and decrypts the matching responses inside an OkHttp
 * interceptor. intercept parses the body with bodyToMap and replaces it with two fields from
 * paramsEncrypt: the parameters as AES-encrypted JSON, and the AES key RSA-encrypted with the
 * server's public key. It then passes the reply through getDecodeStr. Both directions read keys
 * from KeyDataUtil. Any encryption or decryption failure clears the stored keys and throws
 * ApiException code 1004, the code on which NetworkManager's proxy fetches a new server key and
 * retries; all other requests pass through untouched.
 */
package com.ralsanex.platform.network.encrypt;

import android.text.TextUtils;

import com.ralsanex.platform.encrypt.bean.KeyData;
import com.ralsanex.platform.network.encrypt.util.AESEncryptor;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.network.encrypt.util.RSAEncryptor;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.util.LogUtils;
import com.platform.lib.util.Logger2;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okio.Buffer;

import org.json.JSONObject;

/**
 * 加密
 */
public class EncryptInterceptor implements Interceptor {
    private final String TAG = EncryptInterceptor.class.getSimpleName();

    Map<String, String> queryParamsMap = new HashMap<>();
    Map<String, String> paramsMap = new HashMap<>();
    Map<String, String> headerParamsMap = new HashMap<>();
    List<String> headerLinesList = new ArrayList<>();


    //body to map
    private Map<String, String> bodyToMap(RequestBody body) throws IOException {
        final Map<String, String> map = new HashMap<>();
        final Buffer buffer = new Buffer();
        if (body != null) {
            body.writeTo(buffer);
        }
        String sP = buffer.readUtf8();
        // Decoded copy of the whole body, used only for the log line; parsing below works on the
        // raw text so encoded '&' and '=' inside values don't split pairs.
        String splitsP = URLDecoder.decode(sP, "UTF-8");
        Logger2.d(TAG, "EncryptInterceptor Request-params-encrypt-pre = " + splitsP);
        if(sP.length() > 0) {
            String[] params = sP.split("&");
            if (params != null && params.length > 0) {
                for (String str : params) {
                    if(str.length() > 0) {
                        String[] key_values = str.split("=", 2);
                        if (key_values != null && key_values.length > 1) {
                            map.put(URLDecoder.decode(key_values[0], "UTF-8"), URLDecoder.decode(key_values[1], "UTF-8"));
                        }
                    }
                }
            }
        }

        return map;
    }


    /**
     * Returns the decoded body text, an empty string for a null body, and a fixed message instead
     * of throwing when writing the body fails.
     */
    private static String bodyToString(RequestBody body) {
        final Buffer buffer = new Buffer();
        try {
            if (body != null) {
                body.writeTo(buffer);
                String st = buffer.readUtf8();
                return URLDecoder.decode(st, "UTF-8");
            } else {
                return "";
            }
        } catch (IOException e) {
            return "did not work";
        }
    }

    /**
     * Only POST requests whose body has media subtype x-www-form-urlencoded qualify; anything else
     * is sent and received without encryption or decoding.
     */
    private boolean canInjectIntoBody(Request request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }

        final RequestBody body = request.body();
        if (body == null) {
            return false;
        }

        final MediaType mediaType = body.contentType();
        if (mediaType == null) {
            return false;
        }

        if (!TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded")) {
            return false;
        }

        return true;
    }

    /**
     * Appends each entry as a query parameter and builds the request; with an empty map it returns
     * null, so a caller must fall back to the original request.
     */
    private Request injectParamsIntoUrl(HttpUrl.Builder httpUrlBuilder, Request.Builder requestBuilder, Map<String, String> paramsMap) {
        if (paramsMap.size() > 0) {
            Iterator iterator = paramsMap.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }

            requestBuilder.url(httpUrlBuilder.build());
            return requestBuilder.build();
        }
        return null;
    }


    /**
     * Packs all parameters into one JSON object, encrypts it with the stored AES secret key under
     * "e", and puts that secret key, RSA-encrypted with the server public key, under "x". On any
     * exception, including missing key data, the map is cleared so the caller sees an empty
     * result.
     */
    private static Map<String, String> paramsEncrypt(Map<String, String> bodyParamsMap) {
        final Map<String, String> response = new HashMap<>();
        try {
            JSONObject json = new JSONObject();
            for (Object key : bodyParamsMap.keySet()) {
                json.put((String) key, bodyParamsMap.get(key));
            }

            KeyData keyData = KeyDataUtil.getKeyData();
            response.put("x", RSAEncryptor.encryptRSAString(keyData.getSecretKey(), keyData.getServerPublicKey()));
            response.put("e", AESEncryptor.encrypt(json.toString(), keyData.getSecretKey()));
        } catch (Exception e) {
            e.printStackTrace();
            response.clear();
        }
        return response;
    }



    /**
     * Expects a JSON object with "p" (the AES key, RSA-encrypted for the client's private key) and
     * "d" (the AES-encrypted payload), and re-serializes the decrypted payload through JSONObject.
     * An empty body, a body with "error_code", or absent key data comes back unchanged. Any
     * failure, including a body that isn't JSON, clears the stored keys and throws ApiException
     * 1004; this method declares no throws, so that exception is unchecked.
     */
    public String getDecodeStr(String responseBody){
        try {
            if (!TextUtils.isEmpty(responseBody)) {
                JSONObject json = new JSONObject(responseBody);
                //有数据，解析返回数据
                if (!json.has("error_code")) {
                    String p = json.optString("p");//加密后的密钥
                    String d = json.optString("d");//加密后的数据

                    KeyData keyData = KeyDataUtil.getKeyData();
                    if (keyData != null) {
                        String secretKey = RSAEncryptor.decryptRSAString(p, keyData.getClientPrivateKey());
                        String decrypt = AESEncryptor.decrypt(d, secretKey);
                        responseBody = new JSONObject(decrypt).toString();
                    }
                }
            }
        }catch (Exception e){
            KeyDataUtil.clearKeyData();
            throw new ApiException(1004,e.getMessage());
        }
        return responseBody;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Logger2.d(TAG, "EncryptInterceptor :" + request.url());
        if (canInjectIntoBody(request)) {


            Request.Builder requestBuilder = request.newBuilder();

            // Timing covers encryption, the network call and decryption.
            long startTime = System.nanoTime();
            Map<String, String> bodyParamsMap = bodyToMap(request.body());
            // An empty form body is sent as is, but its response still goes through decoding
            // below.
            if (bodyParamsMap != null && bodyParamsMap.size() > 0) {
                Map<String, String> encryptMap = paramsEncrypt(bodyParamsMap);
                if (encryptMap != null && encryptMap.size() > 0) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    Iterator iterator = encryptMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                        formBuilder.add(entry.getKey(), entry.getValue());
                    }
                    requestBuilder.post(formBuilder.build());
                } else {
                    // Clears the stored keys and throws code 1004, which NetworkManager's proxy
                    // answers with a key refresh and retry.
                    KeyDataUtil.clearKeyData();
                    throw new ApiException(1004, "params encrypt failed");
                }
            }

            Response response = chain.proceed(requestBuilder.build());

            ResponseBody responseBody = response.body();
            // string() reads and consumes the whole body, which is why a new Response with a
            // rebuilt body is returned below.
            String responseStr = responseBody.string();

            if (!TextUtils.isEmpty(responseStr)) {
                String str = getDecodeStr(responseStr);
                if(!responseStr.equals(str)){
                    responseStr = str;
                }
            }

            long endTime = System.nanoTime();
            long responseTime = (endTime-startTime)/1000000L;

            Logger2.d(TAG,"url= >" + response.request().url() + "   responseTime=> "+responseTime+"ms");
            LogUtils.logLong(TAG, "params = " + bodyParamsMap);
            LogUtils.logLong(TAG, "EncryptInterceptor Response-body-decode-after = " + responseStr);

            Response.Builder re = response.newBuilder();//创建新的 Response
            // Keeps the original content type while swapping in the decoded text.
            re.body(ResponseBody.create(responseBody.contentType(), responseStr));//这里创建新的 ResponseBody
            return re.build();//返回新的 Response
        } else {
            return chain.proceed(request);
        }
    }


    /**
     * Collects extra query, body and header parameters on one interceptor and returns that same
     * instance from build(), so calls made after build() still change it.
     */
    public static class Builder {
        EncryptInterceptor interceptor = new EncryptInterceptor();

        public Builder addQueryParam(String key, String value) {
            interceptor.queryParamsMap.put(key, value);
            return this;
        }

        public Builder addQueryParamsMap(Map<String, String> queryParamsMap) {
            interceptor.queryParamsMap.putAll(queryParamsMap);
            return this;
        }

        public Builder addParam(String key, String value) {
            interceptor.paramsMap.put(key, value);
            return this;
        }

        public Builder addParamsMap(Map<String, String> paramsMap) {
            interceptor.paramsMap.putAll(paramsMap);
            return this;
        }

        public Builder addHeaderParam(String key, String value) {
            interceptor.headerParamsMap.put(key, value);
            return this;
        }

        public Builder addHeaderParamsMap(Map<String, String> headerParamsMap) {
            interceptor.headerParamsMap.putAll(headerParamsMap);
            return this;
        }

        /**
         * Each line must contain ':' or IllegalArgumentException is thrown; lines before the bad
         * one have already been added.
         */
        public Builder addHeaderLinesList(List<String> headerLinesList) {
            for (String line : headerLinesList) {
                int index = line.indexOf(":");
                if (index == -1) {
                    throw new IllegalArgumentException("Unexpected header: " + line);
                }
                interceptor.headerLinesList.add(line);
            }

            return this;
        }

        public Builder addHeaderLine(String headerLine) {
            int index = headerLine.indexOf(":");
            if (index == -1) {
                throw new IllegalArgumentException("Unexpected header: " + headerLine);
            }
            interceptor.headerLinesList.add(headerLine);
            return this;
        }

        public EncryptInterceptor build() {
            return interceptor;
        }
    }
}
