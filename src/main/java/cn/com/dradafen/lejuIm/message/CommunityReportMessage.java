/*
 * Carries a report message payload of six strings, tagged with the wire type
 * "app:CommunityReportMessage". decode and encode use JSON keys identical to the field names.
 * writeToParcel and the Parcel constructor, reached through CREATOR, share one field order. No
 * constructor takes the field values; besides the Parcel constructor, the setters are the way to
 * fill them.
 */
package cn.com.dradafen.lejuIm.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

import com.alibaba.fastjson.JSONObject;

@MessageType("app:CommunityReportMessage")
public class CommunityReportMessage extends MessageContent {
    private String community_name;
    private String pdf_url;
    private String lj_id;
    private String mf_id;
    private String cityCode;
    private String content;

    public CommunityReportMessage(byte[] data) {
        super(data);
    }

    @Override
    public void decode(JSONObject data) {
        // An absent key gives null from fastjson's getString, so decode does not fail on a missing
        // field; it just leaves that field null.
        community_name = data.getString("community_name");
        pdf_url = data.getString("pdf_url");
        lj_id = data.getString("lj_id");
        mf_id = data.getString("mf_id");
        // The key is camel-case "cityCode", while CommunityInviteMessage uses "citycode", so the
        // same value arrives under different keys in the two payloads.
        cityCode = data.getString("cityCode");
        content = data.getString("content");
    }

    @Override
    public void encode(JSONObject data, boolean isUserContent) {
        // isUserContent is ignored, and all six keys are put on every call, even when a field is
        // null.
        data.put("community_name",community_name);
        data.put("pdf_url",pdf_url);
        data.put("lj_id",lj_id);
        data.put("mf_id",mf_id);
        data.put("cityCode",cityCode);
        data.put("content",content);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest,community_name);
        ParcelUtils.writeString(dest,pdf_url);
        ParcelUtils.writeString(dest,lj_id);
        ParcelUtils.writeString(dest,mf_id);
        ParcelUtils.writeString(dest,cityCode);
        ParcelUtils.writeString(dest,content);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them, community_name through
     * content. If one side gains or loses a line, every later field takes its neighbour's value.
     */
    public CommunityReportMessage(Parcel source){
        setCommunity_name(ParcelUtils.readString(source));
        setPdf_url(ParcelUtils.readString(source));
        setLj_id(ParcelUtils.readString(source));
        setMf_id(ParcelUtils.readString(source));
        setCityCode(ParcelUtils.readString(source));
        setContent(ParcelUtils.readString(source));
    }

    public static final Parcelable.Creator<CommunityReportMessage> CREATOR = new Parcelable.Creator<CommunityReportMessage>() {
        @Override
        public CommunityReportMessage createFromParcel(Parcel source) {
            return new CommunityReportMessage(source);
        }

        @Override
        public CommunityReportMessage[] newArray(int size) {
            return new CommunityReportMessage[size];
        }
    };

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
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
