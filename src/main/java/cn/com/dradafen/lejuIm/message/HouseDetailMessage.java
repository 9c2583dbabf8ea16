/*
 * Carries a house listing card as eleven strings, tagged with the wire type
 * "app:HouseDetailMessage". An outgoing card is built with the eleven-argument constructor and
 * written by encode, and decode reads a received one. writeToParcel and the Parcel constructor
 * copy a card across a Parcel through CREATOR. Three JSON keys differ from their field names:
 * touchUrl uses "touchurl", pcUrl uses "pcurl" and priceUnit uses "priceUinit". encode and decode
 * must keep the same spelling for a round trip to work.
 */
package cn.com.dradafen.lejuIm.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONException;

@MessageType("app:HouseDetailMessage")
public class HouseDetailMessage extends MessageContent {
    /**
     * Every field is a plain string; price and priceUnit are kept as text and are never parsed as
     * numbers here.
     */
    private String houseId, houseType, title, houseName, content, price, priceUnit, imageUrl, touchUrl, pcUrl, cityCode;

    public HouseDetailMessage(byte[] data) {
        super(data);
    }

    /**
     * priceUnit is the seventh argument here, right after price, yet encode and the Parcel methods
     * handle it last. Callers must follow this constructor's order, for example passing the unit
     * seventh and cityCode eleventh.
     */
    public HouseDetailMessage(String houseId, String houseType, String title, String houseName, String content, String price, String priceUnit,
                              String imageUrl, String touchUrl, String pcUrl, String cityCode) {
        this.houseId = houseId;
        this.houseType = houseType;
        this.title = title;
        this.houseName = houseName;
        this.content = content;
        this.price = price;
        this.priceUnit = priceUnit;
        this.imageUrl = imageUrl;
        this.touchUrl = touchUrl;
        this.pcUrl = pcUrl;
        this.cityCode = cityCode;
    }

    /**
     * Each field is set only when its key is present, so a missing key leaves the field at its
     * prior value, null for a fresh instance. A JSONException is swallowed, which keeps the
     * fields read before the failure and leaves the rest unset.
     */
    @Override
    public void decode(JSONObject data) {
        try {
            // A key present with a JSON null value still passes containsKey, so it sets its field
            // to null.
            if (data.containsKey("houseId")) {
                houseId = data.getString("houseId");
            }
            if (data.containsKey("houseType")) {
                houseType = data.getString("houseType");
            }
            if (data.containsKey("title")) {
                title = data.getString("title");
            }
            if (data.containsKey("houseName")) {
                houseName = data.getString("houseName");
            }
            if (data.containsKey("content")) {
                content = data.getString("content");
            }
            if (data.containsKey("price")) {
                price = data.getString("price");
            }
            if (data.containsKey("imageUrl")) {
                imageUrl = data.getString("imageUrl");
            }
            // The two URL keys are lowercase, "touchurl" and "pcurl", though the fields are
            // camel-case.
            if (data.containsKey("touchurl")) {
                touchUrl = data.getString("touchurl");
            }
            if (data.containsKey("pcurl")) {
                pcUrl = data.getString("pcurl");
            }
            if (data.containsKey("cityCode")) {
                cityCode = data.getString("cityCode");
            }
            // The key is spelled "priceUinit" as it stands. encode writes the same spelling, so a
            // sender using any other spelling leaves priceUnit unset.
            if (data.containsKey("priceUinit")) {
                priceUnit = data.getString("priceUinit");
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void encode(JSONObject data, boolean isUserContent) {
        // isUserContent is not consulted, and all eleven keys are put on every call, null fields
        // included.
        try {
            data.put("houseId", houseId);
            data.put("houseType", houseType);
            data.put("title", title);
            data.put("houseName", houseName);
            data.put("content", content);
            data.put("price", price);
            data.put("imageUrl", imageUrl);
            data.put("touchurl", touchUrl);
            data.put("pcurl", pcUrl);
            data.put("cityCode", cityCode);
            data.put("priceUinit", priceUnit);
        } catch (JSONException e) {
            // On failure, the keys put before the throwing line stay in data and the rest are
            // skipped; the error is only logged, not rethrown.
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Returning 0 declares that the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in a fixed order ending with priceUnit, which the Parcel constructor
        // reads back in the same order.
        ParcelUtils.writeString(dest, houseId);
        ParcelUtils.writeString(dest, houseType);
        ParcelUtils.writeString(dest, title);
        ParcelUtils.writeString(dest, houseName);
        ParcelUtils.writeString(dest, content);
        ParcelUtils.writeString(dest, price);
        ParcelUtils.writeString(dest, imageUrl);
        ParcelUtils.writeString(dest, touchUrl);
        ParcelUtils.writeString(dest, pcUrl);
        ParcelUtils.writeString(dest, cityCode);
        ParcelUtils.writeString(dest, priceUnit);
    }

    /**
     * Reads the eleven strings in writeToParcel's order, not the constructor's; for example,
     * reading priceUnit seventh here would give it the imageUrl string instead.
     */
    public HouseDetailMessage(Parcel source) {
        setHouseId(ParcelUtils.readString(source));
        setHouseType(ParcelUtils.readString(source));
        setTitle(ParcelUtils.readString(source));
        setHouseName(ParcelUtils.readString(source));
        setContent(ParcelUtils.readString(source));
        setPrice(ParcelUtils.readString(source));
        setImageUrl(ParcelUtils.readString(source));
        setTouchUrl(ParcelUtils.readString(source));
        setPcUrl(ParcelUtils.readString(source));
        setCityCode(ParcelUtils.readString(source));
        setPriceUnit(ParcelUtils.readString(source));
    }

    /**
     * Android uses CREATOR to rebuild a HouseDetailMessage from a Parcel, and newArray to make a
     * typed array of a given size.
     */
    public static final Parcelable.Creator<HouseDetailMessage> CREATOR = new Parcelable.Creator<HouseDetailMessage>() {
        @Override
        public HouseDetailMessage createFromParcel(Parcel source) {
            return new HouseDetailMessage(source);
        }

        @Override
        public HouseDetailMessage[] newArray(int size) {
            return new HouseDetailMessage[size];
        }
    };

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTouchUrl() {
        return touchUrl;
    }

    public void setTouchUrl(String touchUrl) {
        this.touchUrl = touchUrl;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
