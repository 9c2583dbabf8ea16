/*
 * Base for message payloads, converting between UTF-8 JSON bytes, an Android Parcel and the object
 * itself. The shared fields extra, localExtra and user are handled here. Subclasses supply their
 * own keys through decode and encode, and append their own Parcel fields after the base ones. The
 * byte constructor reads the shared keys first and then calls decode. encode(boolean) runs the
 * subclass encode first and then adds the shared keys.
 */
package com.ralsanex.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.util.JsonUtils;
import com.ralsanex.imlib.util.ParcelUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;

public abstract class MessageContent implements Parcelable {
    private static final String TAG = "MessageContent";
    protected JSONObject extra = new JSONObject();
    //存储本地数据
    protected JSONObject localExtra = new JSONObject();
    private UserInfo userInfo;

    protected MessageContent() {
    }

    /**
     * decode runs inside this constructor, before a subclass's own field initializers, so an
     * initializer on a decoded field would overwrite the decoded value. An exception is logged and
     * leaves whatever was set up to that point.
     */
    public MessageContent(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = JsonUtils.parseObject(jsonStr);

            if (jsonObj.containsKey("extra")) {
                JSONObject tmpObj = jsonObj.getJSONObject("extra");
                if (tmpObj != null) {
                    extra = tmpObj;
                }
            }
            if (jsonObj.containsKey("localExtra")) {
                JSONObject tmpObj = jsonObj.getJSONObject("localExtra");
                if (tmpObj != null) {
                    localExtra = tmpObj;
                }
            }

            if (jsonObj.containsKey("user")) {
                UserInfo user = parseJsonToUserInfo(jsonObj.getJSONObject("user"));
                setUserInfo(user);
            }

            decode(jsonObj);

        } catch (Exception e) {
            ImLog.error(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * 这条消息是否显示出来，默认为true
     */
    public boolean isShow() {
        return true;
    }

    public abstract void decode(JSONObject jsonObj);

    public abstract void encode(JSONObject jsonObj, boolean isEncodeLocalExtra);

    public byte[] encode(boolean isEncodeLocalExtra) {
        JSONObject jsonObj = new JSONObject();
        encode(jsonObj, isEncodeLocalExtra);
        // Base keys are put after the subclass's, so a subclass key named "extra", "localExtra" or
        // "user" would be replaced.
        if (null != extra) {
            jsonObj.put("extra", extra);
        }
        if (isEncodeLocalExtra && null != localExtra) {
            jsonObj.put("localExtra", localExtra);
        }

        if (getJSONUserInfo() != null) {
            jsonObj.put("user", getJSONUserInfo());
        }

        // The object is empty only if the subclass adds nothing, extra is null, localExtra is
        // excluded or null, and there is no user with an id. In that case the result is zero
        // bytes.
        if (jsonObj.isEmpty()) {
            return new byte[0];
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            ImLog.error(TAG, "UnsupportedEncodingException :" + e);
        }
        return null;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public JSONObject getLocalExtra() {
        return localExtra;
    }

    public void setLocalExtra(JSONObject extra) {
        this.localExtra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses append after these three fields, and the Parcel constructor reads them in
        // this same order.
        ParcelUtils.writeUserInfo(dest, getUserInfo());
        ParcelUtils.writeJson(dest, getExtra());
        ParcelUtils.writeJson(dest, getLocalExtra());
    }

    public MessageContent(Parcel in) {
        setUserInfo(ParcelUtils.readParcelable(in, UserInfo.class));
        // extra and localExtra come back as strings and are parsed into objects.
        setExtra(JsonUtils.parseObject(ParcelUtils.readString(in)));
        setLocalExtra(JsonUtils.parseObject(ParcelUtils.readString(in)));
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 1、id 2、name 3、portrait
     */
    public UserInfo parseJsonToUserInfo(JSONObject userObj) {
        // Expects a non-null userObj. "icon" is used only when "portrait" is null or empty.
        // Example: id "7", name "n", icon "p.png" gives portrait "p.png", while id "7" with only
        // an icon returns null because name is missing.
        String userId = userObj.getString("id");
        String name = userObj.getString("name");
        String portrait = userObj.getString("portrait");
        if (TextUtils.isEmpty(portrait)) {
            portrait = userObj.getString("icon");
        }
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(name)) {
            return null;
        }
        return new UserInfo(userId, name, portrait);
    }

    protected JSONObject getJSONUserInfo() {
        // name is added only when non-empty, but portrait whenever non-null, so an empty portrait
        // is still written.
        if (getUserInfo() == null || getUserInfo().getId() == null) {
            return null;
        }
        JSONObject userObj = new JSONObject();
        try {
            userObj.put("id", getUserInfo().getId());
            if (!TextUtils.isEmpty(getUserInfo().getName())) {
                userObj.put("name", getUserInfo().getName());
            }
            if (getUserInfo().getPortrait() != null) {
                userObj.put("portrait", getUserInfo().getPortrait());
            }

        } catch (JSONException e) {
            ImLog.error(TAG, "JSONException " + e.getMessage());
        }
        return userObj;

    }

    public String toJsonString() {
        // localExtra is always left out of this string.
        return new String(this.encode(false));
    }

}
