/*
 * Carries a news-card chat message of type "app:NewsMessage". encode and decode turn its string
 * fields into JSON and back. writeToParcel and the Parcel constructor move the same fields through
 * a Parcel, with the inherited extra written as JSON between date and cityCode, so those two
 * methods must keep one order. Messages to send are built with the field constructor; the byte
 * constructor passes raw data to MessageContent.
 */
package cn.com.dradafen.lejuIm.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

@MessageType("app:NewsMessage")
public class NewsMessage extends MessageContent {
    private String title; //标题
    private String intro; //简介
    private String picurl; //图片地址
    private String tag;  //标签
    private String url;  //跳转地址
    private String multi;
    private String date;  //日期
    private String cityCode;
    private String news_citycode;
    private String news_id;  //内容id

    /**
     * Builds a message to send. multi is not a parameter, so it stays null unless setMulti is
     * called.
     */
    public NewsMessage(String title, String intro, String picurl, String tag, String url, String date, String cityCode, String news_citycode, String news_id) {
        this.title = title;
        this.intro = intro;
        this.picurl = picurl;
        this.tag = tag;
        this.url = url;
        this.date = date;
        this.cityCode = cityCode;
        this.news_citycode = news_citycode;
        this.news_id = news_id;
    }

    /**
     * Overwrites a field only when its key is present. A missing key leaves the current value,
     * which is null on a new object, while a key holding JSON null sets the field to null.
     */
    @Override
    public void decode(JSONObject data) {

        if (data.containsKey("title"))
            title = data.getString("title");
        if (data.containsKey("intro"))
            intro = data.getString("intro");
        if (data.containsKey("picurl"))
            picurl = data.getString("picurl");
        if (data.containsKey("tag"))
            tag = data.getString("tag");
        if (data.containsKey("url"))
            url = data.getString("url");
        if (data.containsKey("multi"))
            multi = data.getString("multi");
        if (data.containsKey("date"))
            date = data.getString("date");
        if (data.containsKey("cityCode"))
            cityCode = data.getString("cityCode");
        if (data.containsKey("news_citycode"))
            news_citycode = data.getString("news_citycode");
        if (data.containsKey("news_id"))
            news_id = data.getString("news_id");
    }

    /**
     * Writes every key, even for null fields, so the output always carries the full key set.
     */
    @Override
    public void encode(JSONObject data, boolean clear) {

        data.put("title", title);
        data.put("intro", intro);
        data.put("picurl", picurl);
        data.put("tag", tag);
        data.put("url", url);
        data.put("multi", multi);
        data.put("date", date);
        data.put("cityCode", cityCode);
        // The inherited extra is sent along with the message's own fields.
        data.put("extra", extra);
        data.put("news_citycode", news_citycode);
        data.put("news_id", news_id);
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDate() {
        return date;
    }

    public String getIntro() {
        return intro;
    }

    public String getMulti() {
        return multi;
    }

    public String getNews_citycode() {
        return news_citycode;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMulti(String multi) {
        this.multi = multi;
    }

    public void setNews_citycode(String news_citycode) {
        this.news_citycode = news_citycode;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The bytes go straight to MessageContent; this class adds no handling of its own.
     */
    public NewsMessage(byte[] data) {
        super(data);
    }

    /**
     * Android uses CREATOR to rebuild a NewsMessage from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<NewsMessage> CREATOR
            = new Parcelable.Creator<NewsMessage>(){

        public NewsMessage createFromParcel(Parcel source) {
            return new NewsMessage(source);
        }

        public NewsMessage[] newArray(int size) {
            return new NewsMessage[size];
        }
    };

    /**
     * Reads seven strings, then the extra JSON, then three more strings, mirroring writeToParcel
     * exactly. Adding or moving a field requires the same change in both places.
     */
    public NewsMessage(Parcel in) {

        setTitle(ParcelUtils.readString(in));
        setIntro(ParcelUtils.readString(in));
        setPicurl(ParcelUtils.readString(in));
        setTag(ParcelUtils.readString(in));
        setUrl(ParcelUtils.readString(in));
        setMulti(ParcelUtils.readString(in));
        setDate(ParcelUtils.readString(in));
        String extraJson = ParcelUtils.readString(in);
        // A null string leaves extra untouched instead of setting it from a parse.
        if (extraJson != null) {
            extra = JSONObject.parseObject(extraJson);
        }
        setCityCode(ParcelUtils.readString(in));
        setNews_citycode(ParcelUtils.readString(in));
        setNews_id(ParcelUtils.readString(in));
    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeString(dest, title);
        ParcelUtils.writeString(dest, intro);
        ParcelUtils.writeString(dest, picurl);
        ParcelUtils.writeString(dest, tag);
        ParcelUtils.writeString(dest, url);
        ParcelUtils.writeString(dest, multi);
        ParcelUtils.writeString(dest, date);
        // Written eighth, after date; the constructor reads it back as a string at the same
        // position.
        ParcelUtils.writeJson(dest, extra);
        ParcelUtils.writeString(dest, cityCode);
        ParcelUtils.writeString(dest, news_citycode);
        ParcelUtils.writeString(dest, news_id);
    }
}
