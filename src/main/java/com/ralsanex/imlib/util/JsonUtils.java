package com.ralsanex.imlib.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;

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

    /**
     * 消息内容类的类型名（其 @MessageType 的值）；未标注的类返回 null
     */
    public static String getObjectName(Class<? extends MessageContent> clazz) {
        MessageType type = clazz.getAnnotation(MessageType.class);
        return type == null ? null : type.value();
    }
}
