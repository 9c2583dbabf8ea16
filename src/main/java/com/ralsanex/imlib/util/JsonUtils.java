package com.ralsanex.imlib.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonUtils {

    /**
     * 空串得到空对象；不是 JSON 对象的文本抛出 JSONException
     */
    public static JSONObject parseObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        return JSON.parseObject(json);
    }
}
