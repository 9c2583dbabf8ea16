/*
 * Carries a recall marker whose only payload is a numeric version, and is registered with
 * RecallMessageHandler as its handler. The version travels three ways: as "ver" in the JSON form,
 * appended after the base fields in the Parcel, and as "recallVersion" in the local extra. It
 * reports itself as not shown, unlike the base default.
 */
package com.ralsanex.imlib.message;

import android.os.Parcel;

import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

@MessageType(value = "LJ:RecallMsg", messageHandler = RecallMessageHandler.class)
public class RecallMessage extends MessageContent {
    private long version;

    public RecallMessage(long version) {
        this.version = version;
    }

    public static RecallMessage create(long version) {
        return new RecallMessage(version);
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public void decode(JSONObject jsonObj) {
        try {
            // A missing "ver" leaves version unchanged, which is 0 when the object comes from the
            // byte constructor, since decode runs before anything else sets it.
            if (jsonObj.containsKey("ver")) {
                version = jsonObj.getLongValue("ver");
            }
        } catch (JSONException e) {
            ImLog.error("RecallMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public void encode(JSONObject object, boolean isEncodeLocalExtra) {
        try {
            object.put("ver", version);
        } catch (JSONException e) {
            ImLog.error("RecallMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public JSONObject getLocalExtra() {
        JSONObject json = super.getLocalExtra();
        // Writes into the object held by the base class, not a copy, so each call leaves
        // recallVersion in localExtra. That includes the call made by the base writeToParcel.
        json.put("recallVersion", version);
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must come after the base fields, because the Parcel constructor reads version only after
        // super(in) has consumed them.
        ParcelUtils.writeLong(dest, version);
    }

    public static final Creator<RecallMessage> CREATOR = new Creator<RecallMessage>() {
        @Override
        public RecallMessage createFromParcel(Parcel in) {
            return new RecallMessage(in);
        }

        @Override
        public RecallMessage[] newArray(int size) {
            return new RecallMessage[size];
        }
    };

    public RecallMessage(byte[] data) {
        super(data);
    }

    public RecallMessage(Parcel in) {
        super(in);
        setVersion(ParcelUtils.readLong(in));
    }

    @Override
    public boolean isShow() {
        return false;
    }
}
