package com.ralsanex.platform.network.encrypt;

import android.text.TextUtils;

import com.ralsanex.platform.network.encrypt.bean.KeyData;
import com.ralsanex.platform.network.encrypt.util.AESEncryptor;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.network.encrypt.util.RSAEncryptor;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.util.LogUtils;
import com.platform.lib.util.Logger2;

import h.a0;
import h.b0;
import h.c0;
import h.d0;
import h.q;
import h.t;
import h.u;
import h.v;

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
public class EncryptInterceptor implements u {
    private final String TAG = EncryptInterceptor.class.getSimpleName();

    Map<String, String> queryParamsMap = new HashMap<>();
    Map<String, String> paramsMap = new HashMap<>();
    Map<String, String> headerParamsMap = new HashMap<>();
    List<String> headerLinesList = new ArrayList<>();
    private long startTime;
    private long endTime;


    //body to map
    private Map<String, String> bodyToMap(b0 body) throws IOException {
        final Map<String, String> map = new HashMap<>();
        final Buffer buffer = new Buffer();
        if (body != null) {
            body.h(buffer);
        }
        String sP = buffer.readUtf8();
        String splitsP = URLDecoder.decode(sP, "UTF-8");
        startTime = System.nanoTime();
        Logger2.d(TAG, "EncryptInterceptor Request-params-encrypt-pre = " + splitsP);
        if(splitsP.length() > 0) {
            String[] params = splitsP.split("&");
            if (params != null && params.length > 0) {
                for (String str : params) {
                    if(str.length() > 0) {
                        String[] key_values = str.split("=");
                        if (key_values != null && key_values.length > 1) {
                            map.put(key_values[0], key_values[1]);
                        }
                    }
                }
            }
        }

        return map;
    }


    private static String bodyToString(b0 body) {
        final Buffer buffer = new Buffer();
        try {
            if (body != null) {
                body.h(buffer);
                String st = buffer.readUtf8();
                return URLDecoder.decode(st, "UTF-8");
            } else {
                return "";
            }
        } catch (IOException e) {
            return "did not work";
        }
    }

    private boolean canInjectIntoBody(a0 request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.f(), "POST")) {
            return false;
        }

        final b0 body = request.a();
        if (body == null) {
            return false;
        }

        final v mediaType = body.b();
        if (mediaType == null) {
            return false;
        }

        if (!TextUtils.equals(mediaType.e(), "x-www-form-urlencoded")) {
            return false;
        }

        return true;
    }

    private a0 injectParamsIntoUrl(t.a httpUrlBuilder, a0.a requestBuilder, Map<String, String> paramsMap) {
        if (paramsMap.size() > 0) {
            Iterator iterator = paramsMap.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                httpUrlBuilder.b(entry.getKey(), entry.getValue());
            }

            requestBuilder.k(httpUrlBuilder.c());
            return requestBuilder.b();
        }
        return null;
    }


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
        }
        return response;
    }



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
    public c0 intercept(u.a chain) throws IOException {
        a0 request = chain.request();
        Logger2.d(TAG, "EncryptInterceptor :" + request.h());
        if (canInjectIntoBody(request)) {


            a0.a requestBuilder = request.g();

            Map<String, String> bodyParamsMap = bodyToMap(request.a());
            if (bodyParamsMap != null && bodyParamsMap.size() > 0) {
                Map<String, String> encryptMap = paramsEncrypt(bodyParamsMap);
                if (encryptMap != null && encryptMap.size() > 0) {
                    q.a formBuilder = new q.a();
                    Iterator iterator = encryptMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                        formBuilder.a(entry.getKey(), entry.getValue());
                    }
                    requestBuilder.g(formBuilder.c());
                }
            }

            c0 response = chain.b(requestBuilder.b());

            d0 responseBody = response.a();
            String responseStr = responseBody.j();

            if (!TextUtils.isEmpty(responseStr)) {
                String str = getDecodeStr(responseStr);
                if(!responseStr.equals(str)){
                    responseStr = str;
                }
            }

            endTime = System.nanoTime();
            long responseTime = (endTime-startTime)/1000000L;

            Logger2.d(TAG,"url= >" + response.v().h() + "   responseTime=> "+responseTime+"ms");
            LogUtils.logLong(TAG, "params = " + bodyParamsMap);
            LogUtils.logLong(TAG, "EncryptInterceptor Response-body-decode-after = " + responseStr);

            c0.a re = response.k();//创建新的 Response
            re.b(d0.g(responseBody.d(), responseStr));//这里创建新的 ResponseBody
            return re.c();//返回新的 Response
        } else {
            return chain.b(request);
        }
    }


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
