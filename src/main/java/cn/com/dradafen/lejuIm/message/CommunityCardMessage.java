/*
 * Carries a community card as IM message content made of twelve string fields: communityName,
 * deliverDate, block, district, saleCount, rentCount, avgPrice, communityId, picUrl, touchUrl,
 * pcUrl and cityCode. encode writes every field into JSON under lower-case keys, except cityCode,
 * which keeps its camel-case key. decode copies back only the keys that are present. writeToParcel
 * and the Parcel constructor move the same fields in one fixed order. Counts and price stay
 * strings, so no number parsing happens here.
 */
package cn.com.dradafen.lejuIm.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

@MessageType("app:CommunityCardMsg")
public class CommunityCardMessage extends MessageContent {
    /**
     * Every field stays null until a setter, decode or the Parcel constructor fills it.
     */
    private String communityName;
    private String deliverDate;
    private String block;
    private String district;
    /**
     * Counts and price are carried as text, so whatever formatting the sender used is kept
     * unchanged.
     */
    private String saleCount;
    private String rentCount;
    private String avgPrice;
    /**
     * The id is a String like every other field here, so values with letters or leading zeros pass
     * through unchanged.
     */
    private String communityId;
    private String picUrl;
    private String touchUrl;
    private String pcUrl;
    private String cityCode;

    /**
     * Leaves every field null; callers fill the fields through setters before encode.
     */
    public CommunityCardMessage() {
    }


    /**
     * Each key is read only if present, so a missing key leaves that field unchanged. cityCode is
     * read under its camel-case key, as encode writes it.
     */
    @Override
    public void decode(JSONObject dataObject) {
        // The guarded reads mean that decoding into an object that already holds values overwrites
        // only what the JSON carries; e.g. {"block":"A"} changes block alone. A key that is
        // present with a null value still sets its field to null.
        if (dataObject.containsKey("communityname")) {
            setCommunityName(dataObject.getString("communityname"));
        }
        if (dataObject.containsKey("deliverdate")) {
            setDeliverDate(dataObject.getString("deliverdate"));
        }
        if (dataObject.containsKey("block")) {
            setBlock(dataObject.getString("block"));
        }
        if (dataObject.containsKey("district")) {
            setDistrict(dataObject.getString("district"));
        }
        if (dataObject.containsKey("salecount")) {
            setSaleCount(dataObject.getString("salecount"));
        }
        if (dataObject.containsKey("rentcount")) {
            setRentCount(dataObject.getString("rentcount"));
        }
        if (dataObject.containsKey("avgprice")) {
            setAvgPrice(dataObject.getString("avgprice"));
        }
        if (dataObject.containsKey("communityid")) {
            setCommunityId(dataObject.getString("communityid"));
        }
        if (dataObject.containsKey("picurl")) {
            setPicUrl(dataObject.getString("picurl"));
        }
        if (dataObject.containsKey("touchurl")) {
            setTouchUrl(dataObject.getString("touchurl"));
        }
        if (dataObject.containsKey("pcurl")) {
            setPcUrl(dataObject.getString("pcurl"));
        }
        if (dataObject.containsKey("cityCode")) {
            setCityCode(dataObject.getString("cityCode"));
        }
    }

    @Override
    public void encode(JSONObject dataObject, boolean flag) {
        // Every key is written even when its field is null, and each name must equal the one
        // decode checks, e.g. saleCount travels as salecount and avgPrice as avgprice.
        dataObject.put("communityname", communityName);
        dataObject.put("deliverdate", deliverDate);
        dataObject.put("block", block);
        dataObject.put("district", district);
        dataObject.put("salecount", saleCount);
        dataObject.put("rentcount", rentCount);
        dataObject.put("avgprice", avgPrice);
        dataObject.put("communityid", communityId);
        dataObject.put("picurl", picUrl);
        dataObject.put("touchurl", touchUrl);
        dataObject.put("pcurl", pcUrl);
        // cityCode is written under "cityCode" in camel case, unlike the other keys, and decode
        // reads it back under the same key.
        dataObject.put("cityCode", cityCode);
    }


    public String getAvgPrice() {
        return avgPrice;
    }

    public String getBlock() {
        return block;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getDeliverDate() {
        return deliverDate;
    }

    public String getDistrict() {
        return district;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRentCount() {
        return rentCount;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getTouchUrl() {
        return touchUrl;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setDeliverDate(String deliverDate) {
        this.deliverDate = deliverDate;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRentCount(String rentCount) {
        this.rentCount = rentCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setTouchUrl(String touchUrl) {
        this.touchUrl = touchUrl;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; a new field
        // has to go at the same position in both.
        ParcelUtils.writeString(dest, this.communityName);
        ParcelUtils.writeString(dest, this.deliverDate);
        ParcelUtils.writeString(dest, this.block);
        ParcelUtils.writeString(dest, this.district);
        ParcelUtils.writeString(dest, this.saleCount);
        ParcelUtils.writeString(dest, this.rentCount);
        ParcelUtils.writeString(dest, this.avgPrice);
        ParcelUtils.writeString(dest, this.communityId);
        ParcelUtils.writeString(dest, this.picUrl);
        ParcelUtils.writeString(dest, this.touchUrl);
        ParcelUtils.writeString(dest, this.pcUrl);
        ParcelUtils.writeString(dest, this.cityCode);
    }

    public CommunityCardMessage(byte[] src) {
        // The raw bytes go to the MessageContent constructor unchanged; no field is set here.
        super(src);
    }

    public CommunityCardMessage(Parcel in) {
        // Reads the twelve strings in the order writeToParcel wrote them, with cityCode last.
        setCommunityName(ParcelUtils.readString(in));
        setDeliverDate(ParcelUtils.readString(in));
        setBlock(ParcelUtils.readString(in));
        setDistrict(ParcelUtils.readString(in));
        setSaleCount(ParcelUtils.readString(in));
        setRentCount(ParcelUtils.readString(in));
        setAvgPrice(ParcelUtils.readString(in));
        setCommunityId(ParcelUtils.readString(in));
        setPicUrl(ParcelUtils.readString(in));
        setTouchUrl(ParcelUtils.readString(in));
        setPcUrl(ParcelUtils.readString(in));
        setCityCode(ParcelUtils.readString(in));
    }


    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Lets Android rebuild a card from a Parcel through the Parcel constructor; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<CommunityCardMessage> CREATOR = new Parcelable.Creator<CommunityCardMessage>() {

        @Override
        public CommunityCardMessage createFromParcel(Parcel source) {
            return new CommunityCardMessage(source);
        }

        @Override
        public CommunityCardMessage[] newArray(int size) {
            return new CommunityCardMessage[size];
        }
    };
}
