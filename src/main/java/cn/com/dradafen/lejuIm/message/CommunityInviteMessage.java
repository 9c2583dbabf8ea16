/*
 * Carries a message payload of five strings tagged with the wire type "app:MfInviteMsg". It moves
 * as JSON through the messaging library and as a Parcel inside the app. encode and decode map the
 * fields to JSON keys, with communityName under "community_name" and cityCode under "citycode".
 * writeToParcel and the Parcel constructor, reached through CREATOR, must handle the fields in one
 * shared order.
 */
package cn.com.dradafen.lejuIm.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

import com.alibaba.fastjson.JSONObject;

@MessageType("app:MfInviteMsg")
public class CommunityInviteMessage extends MessageContent {
    private String lj_id;
    private String mf_id;
    private String communityName;
    private String cityCode;
    private String content;

    public CommunityInviteMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads the strings in the order writeToParcel writes them: lj_id, mf_id, communityName,
     * cityCode, content. Moving a line on only one side shifts values into the wrong fields.
     */
    public CommunityInviteMessage(Parcel source){
        setLj_id(ParcelUtils.readString(source));
        setMf_id(ParcelUtils.readString(source));
        setCommunityName(ParcelUtils.readString(source));
        setCityCode(ParcelUtils.readString(source));
        setContent(ParcelUtils.readString(source));
    }

    @Override
    public void decode(JSONObject data) {
        // fastjson's getString returns null for an absent key, so a missing key leaves its field
        // null instead of failing.
        lj_id = data.getString("lj_id");
        mf_id = data.getString("mf_id");
        communityName = data.getString("community_name");
        cityCode = data.getString("citycode");
        content = data.getString("content");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest,lj_id);
        ParcelUtils.writeString(dest,mf_id);
        ParcelUtils.writeString(dest,communityName);
        ParcelUtils.writeString(dest,cityCode);
        ParcelUtils.writeString(dest,content);
    }

    public static final Parcelable.Creator<CommunityInviteMessage> CREATOR = new Parcelable.Creator<CommunityInviteMessage>(){

        @Override
        public CommunityInviteMessage createFromParcel(Parcel source) {
            return new CommunityInviteMessage(source);
        }

        @Override
        public CommunityInviteMessage[] newArray(int size) {
            return new CommunityInviteMessage[size];
        }
    };

    @Override
    public void encode(JSONObject data,boolean isUserContent) {
        data.put("lj_id", lj_id);
        data.put("mf_id", mf_id);
        data.put("community_name", communityName);
        // The key is lowercase "citycode", unlike the "cityCode" key used by
        // CommunityReportMessage.
        data.put("citycode",cityCode);
        data.put("content",content);
    }

    public String getLj_id() {
        return lj_id;
    }

    public void setLj_id(String lj_id) {
        this.lj_id = lj_id;
    }

    public String getMf_id() {
        return mf_id;
    }

    public void setMf_id(String mf_id) {
        this.mf_id = mf_id;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
