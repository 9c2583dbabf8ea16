/*
 * Carries five string fields as IM message content. encode writes them under the JSON keys lj_id,
 * mf_id, community_name, citycode and content, and decode reads the same keys back. writeToParcel
 * and the Parcel constructor move the same fields in one fixed order.
 * CommunityApplyMessageProvider renders the message by its content text.
 */
package cn.com.dradafen.lejuIm.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

@MessageType("app:MfApplyMsg")
public class CommunityApplyMessage extends MessageContent {
    private String content;
    private String lj_id;
    private String mf_id;
    private String communityName;
    private String cityCode;

    /**
     * Arguments come in the order lj_id, mf_id, communityName, cityCode, content; all are Strings,
     * so swapped arguments still compile.
     */
    public CommunityApplyMessage(String lj_id, String mf_id, String communityName, String cityCode, String content) {
        this.lj_id = lj_id;
        this.mf_id = mf_id;
        this.communityName = communityName;
        this.cityCode = cityCode;
        this.content = content;
    }

    @Override
    public void decode(JSONObject dataObject) {
        // Every key is read without a presence check, so a key missing from the JSON sets its
        // field to null, because fastjson's getString returns null for absent keys.
        lj_id = dataObject.getString("lj_id");
        mf_id = dataObject.getString("mf_id");
        communityName = dataObject.getString("community_name");
        cityCode = dataObject.getString("citycode");
        content = dataObject.getString("content");
    }

    @Override
    public void encode(JSONObject dataObject, boolean flag) {
        // Null fields are still put. Keys must match decode exactly, e.g. communityName travels as
        // community_name and cityCode as citycode.
        dataObject.put("lj_id", lj_id);
        dataObject.put("mf_id", mf_id);
        dataObject.put("community_name", communityName);
        dataObject.put("citycode", cityCode);
        dataObject.put("content", content);
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getContent() {
        return content;
    }

    public String getLj_id() {
        return lj_id;
    }

    public String getMf_id() {
        return mf_id;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLj_id(String lj_id) {
        this.lj_id = lj_id;
    }

    public void setMf_id(String mf_id) {
        this.mf_id = mf_id;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or values land
        // in the wrong fields.
        ParcelUtils.writeString(dest, this.lj_id);
        ParcelUtils.writeString(dest, this.mf_id);
        ParcelUtils.writeString(dest, this.communityName);
        ParcelUtils.writeString(dest, this.cityCode);
        ParcelUtils.writeString(dest, this.content);
    }

    public CommunityApplyMessage(byte[] src) {
        // The raw bytes go to the MessageContent constructor unchanged.
        super(src);
    }

    public CommunityApplyMessage(Parcel in) {
        // Reads back in the order writeToParcel wrote: lj_id, mf_id, communityName, cityCode,
        // content.
        setLj_id(ParcelUtils.readString(in));
        setMf_id(ParcelUtils.readString(in));
        setCommunityName(ParcelUtils.readString(in));
        setCityCode(ParcelUtils.readString(in));
        setContent(ParcelUtils.readString(in));
    }

    /**
     * Lets Android rebuild this message from a Parcel through the Parcel constructor; newArray
     * only allocates an empty array.
     */
    public static final Parcelable.Creator<CommunityApplyMessage> CREATOR = new Parcelable.Creator<CommunityApplyMessage>() {

        @Override
        public CommunityApplyMessage createFromParcel(Parcel source) {
            return new CommunityApplyMessage(source);
        }

        @Override
        public CommunityApplyMessage[] newArray(int size) {
            return new CommunityApplyMessage[size];
        }
    };
}
