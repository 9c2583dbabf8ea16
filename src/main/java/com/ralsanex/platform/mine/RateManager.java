/*
 * Refreshes the locally cached interest data. updateRate sends the stored "latest" stamp, or a
 * built-in default, as a GET query. The listener then saves the raw response body and the server's
 * stamp only when that stamp is larger. The field date is set in updateRate and read by the
 * listener, so it holds the value sent with the most recent request.
 */
package com.ralsanex.platform.mine;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.platform.http.HttpRequestListener;
import com.ralsanex.platform.http.SimpleHttpRequestUtil;
import com.ralsanex.platform.lib.http.HttpRequestUtil;
import com.ralsanex.platform.util.SharedPrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RateManager {
    
    private int date ;
    
    public void updateRate(Context context){
        HttpRequestUtil requestUtil = new SimpleHttpRequestUtil(
                context, listener);
        date = SharedPrefUtil.get("latest", 20130116);
        requestUtil.put("latest", String.valueOf(date));
        requestUtil.put("site", "api");
        requestUtil.put("ctl", "interest");
        requestUtil.put("act", "i2");
        requestUtil.doAsyncRequestGet(10, "");
    }
    
    HttpRequestListener listener = new HttpRequestListener() {
        @Override
        public void onSuccess(Object entity) {
            try {
                if (!TextUtils.isEmpty(entity.toString())) {
                    JSONObject obj = new JSONObject(entity.toString());
                    if(!obj.isNull("latest")){
                        // getInt throws JSONException for a non-numeric value, and that exception
                        // is caught below.
                        int serverData = obj.getInt("latest");
                        // Equal or older stamps leave the cache untouched. With 5 stored and 7
                        // from the server, both "latest" and "interestStr" are rewritten.
                        if (date < serverData) {
                            SharedPrefUtil.put("latest", serverData);
                            SharedPrefUtil.put("interestStr", entity.toString());
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
    };
}
