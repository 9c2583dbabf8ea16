/*
 * Carries a payment's identifiers between screens as a Parcelable. writeToParcel writes its six
 * string fields in one fixed order, and the protected constructor, reached through CREATOR, reads
 * them back in that same order. An instance starts empty from the no-argument constructor and is
 * filled through its setters.
 */
package com.ralsanex.mobile.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a payment is for: the app's order (pay id, serial number) and, once a channel is chosen,
 * the pay server's order (partner id and order number), the device and the channel code.
 */
public class PayType implements Parcelable {
    private String payId;
    private String serialSn;
    private String partnerId;
    private String partnerOrderSn;
    private String deviceId;
    private String channelCode;

    public PayType() {
    }

    /**
     * The reads must match writeToParcel's order exactly: swapping two lines would put each value
     * into the other's field with no error, since every field is a string.
     */
    protected PayType(Parcel in) {
        payId = in.readString();
        serialSn = in.readString();
        partnerId = in.readString();
        partnerOrderSn = in.readString();
        deviceId = in.readString();
        channelCode = in.readString();
    }

    /**
     * Lets the platform rebuild a PayType from a Parcel or make a typed array; createFromParcel
     * reads through the constructor above.
     */
    public static final Creator<PayType> CREATOR = new Creator<PayType>() {
        @Override
        public PayType createFromParcel(Parcel in) {
            return new PayType(in);
        }

        @Override
        public PayType[] newArray(int size) {
            return new PayType[size];
        }
    };

    /**
     * Null fields are written too, since writeString takes null, and they come back as null on the
     * other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payId);
        dest.writeString(serialSn);
        dest.writeString(partnerId);
        dest.writeString(partnerOrderSn);
        dest.writeString(deviceId);
        dest.writeString(channelCode);
    }

    @Override
    public int describeContents() {
        // No file descriptors among the fields, so no content flags.
        return 0;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getSerialSn() {
        return serialSn;
    }

    public void setSerialSn(String serialSn) {
        this.serialSn = serialSn;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerOrderSn() {
        return partnerOrderSn;
    }

    public void setPartnerOrderSn(String partnerOrderSn) {
        this.partnerOrderSn = partnerOrderSn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
