/*
 * Parses a JSON response string into an IMBaseBean holding its status, msg and data values.
 */
package com.ralsanex.socket.util;

import com.ralsanex.socket.bean.IMBaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础返回数据解析器
 */

public class IMBaseParse {

    public static IMBaseBean baseParse(String result) {

        IMBaseBean bean = null;

        try {
            // Text that is not a JSON object throws here and makes the method return null; missing
            // keys become 0 or an empty string.
            JSONObject obj = new JSONObject(result);
            bean = new IMBaseBean();
            bean.status = obj.optInt("status");
            bean.msg = obj.optString("msg");
            bean.data = obj.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
            bean = null;
        }
        return bean;

    }
}
