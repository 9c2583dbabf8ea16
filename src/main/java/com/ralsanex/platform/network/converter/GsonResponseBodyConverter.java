/*
 * Turns a response body into the target type after an envelope step. The raw text is first parsed
 * as BaseResponse. A negative error code clears the stored server public key and raises
 * ApiException 1004. Otherwise the JSON handed to the TypeAdapter is the BaseResponse
 * re-serialized, with the whole original response placed under "data". When that parse yields
 * null, the raw JSON is read unchanged, and the body is closed in the finally block on every path.
 */
package com.ralsanex.platform.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.ralsanex.platform.gson.LGson;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.response.BaseResponse;
import com.platform.lib.util.StringUtils2;

import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import retrofit2.Converter;

import org.json.JSONObject;

/**
 * 自定义响应数据转换器
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String json = value.string();
            BaseResponse baseResponse = LGson.parseDataByGson(json, BaseResponse.class);
            if (baseResponse != null) {
                // The error code is read as an int, with 0 as the fallback passed in, and only a
                // negative result takes the error path: "-1" clears the key data, while "0" or
                // "200" continue.
                int errorCode = StringUtils2.parseIntOr(baseResponse.getError_code(), 0);
                if (errorCode < 0) {
                    KeyDataUtil.clearKeyData();
                    throw new ApiException(1004, baseResponse.getError());

                } else {
                    try {
                        JSONObject newJsonObject = new JSONObject(json);
                        // Only what BaseResponse declares survives at the top level. For example,
                        // {"error_code":"0","list":[]} becomes BaseResponse's own fields plus
                        // "data" holding that whole original object, so target types must read
                        // their payload from data.
                        JSONObject jsonObject = new JSONObject(gson.toJson(baseResponse));
                        jsonObject.putOpt("data", newJsonObject);
                        // 将整个原始响应放入 data 后重新赋值给 json
                        json = jsonObject.toString();

                    } catch (Exception e) {
                        // Any failure building the wrapped JSON surfaces as ApiException 1001
                        // carrying the underlying message.
                        throw new ApiException(1001, e.getMessage());
                    }
                }
            }

            MediaType contentType = value.contentType();
            // Takes the charset from the Content-Type, or UTF-8 when the header or its charset is
            // absent. The string is encoded and read back with the same charset, so the text
            // survives the round trip.
            Charset charset = contentType != null ? contentType.charset(Charsets.UTF_8) : Charsets.UTF_8;
            InputStream inputStream = new ByteArrayInputStream(json.getBytes(charset));
            Reader reader = new InputStreamReader(inputStream, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);
            return adapter.read(jsonReader);

        } finally {
            value.close();
        }
    }
}
