/*
 * Immutable SDK configuration built by a Builder and passed between Android components as a
 * Parcelable. Builder setters record each option, build copies every Builder field into a new
 * EIMConfig, and getters expose the values. EIMConfig and Builder each write their fields in a
 * fixed sequence. Each Parcel constructor must read in exactly the order its matching
 * writeToParcel writes, because Parcel values carry no names. Defaults differ: the no-argument
 * constructor leaves push notification and SZB sdk on, while a Builder starts with both off and
 * build copies those off values.
 */
package com.ralratra.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配置
 */
public class EIMConfig implements Parcelable {
    /**
     * Reads in the order writeToParcel writes: reconnect count, interval, icon, three flags, the
     * foreground flag, appId, the two push strings, then three more flags. The four defaults set
     * first are all overwritten by the reads.
     */
    protected EIMConfig(Parcel in) {
        this.isUseForegroundNotification = true;
        this.isUsePushNotification = true;
        this.isUseSZB_sdk = true;
        this.isUseInnerNet = false;
        this.reconnectNum = in.readInt();
        this.reconnectIntervalTime = in.readLong();
        this.notifyIcon = in.readInt();
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        this.isUseDb = in.readByte() != 0;
        this.enableLog = in.readByte() != 0;
        this.debugMode = in.readByte() != 0;
        this.isUseForegroundNotification = in.readByte() != 0;
        this.appId = in.readString();
        this.xiaomi_push_key = in.readString();
        this.xiaomi_push_id = in.readString();
        this.isUsePushNotification = in.readByte() != 0;
        this.isUseSZB_sdk = in.readByte() != 0;
        this.isUseInnerNet = in.readByte() != 0;
    }

    /**
     * Lets Parcel recreate an EIMConfig through the Parcel constructor; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<EIMConfig> CREATOR = new Parcelable.Creator<EIMConfig>() {
        @Override
        public EIMConfig createFromParcel(Parcel in) {
            return new EIMConfig(in);
        }

        @Override
        public EIMConfig[] newArray(int size) {
            return new EIMConfig[size];
        }
    };
    /**
     * Set only through Builder(String appId); null when the no-argument Builder or constructor is
     * used.
     */
    private String appId;
    /**
     * Int copied from setNotifyIcon; 0 when never set.
     */
    private int notifyIcon;
    private boolean isUseForegroundNotification = true;
    /**
     * Starts true here, but build overwrites it with the Builder value, which defaults to false
     * unless isUsePushNotification(true) is called.
     */
    private boolean isUsePushNotification = true;
    private String xiaomi_push_key;
    private String xiaomi_push_id;
    /**
     * Same as the push flag: true here, but false after build unless the Builder setter was
     * called.
     */
    private boolean isUseSZB_sdk = true;
    private boolean isUseInnerNet = false;
    private boolean isUseDb;
    /**
     * Copied as given from setReconncetIntervalTime, with no unit conversion or range check; 0
     * when never set.
     */
    private long reconnectIntervalTime;
    /**
     * Copied as given from setReconnectNum, with no range check; 0 when never set.
     */
    private int reconnectNum;
    private boolean enableLog;
    private boolean debugMode;

    public int getNotifyIcon() {
        return this.notifyIcon;
    }

    public String getXiaomi_push_key() {
        return this.xiaomi_push_key;
    }

    public String getXiaomi_push_id() {
        return this.xiaomi_push_id;
    }

    public boolean isUsePushNotification() {
        return this.isUsePushNotification;
    }

    public String getAppId() {
        return this.appId;
    }

    public long getReconnectIntervalTime() {
        return this.reconnectIntervalTime;
    }

    public int getReconnectNum() {
        return this.reconnectNum;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public boolean isUseSZB_sdk() {
        return this.isUseSZB_sdk;
    }

    /**
     * Getter for isUseForegroundNotification under this spelling; callers must use this name.
     */
    public boolean isUseFougroudNotification() {
        return this.isUseForegroundNotification;
    }

    public boolean isUseDb() {
        return this.isUseDb;
    }

    public boolean isEnableLog() {
        return this.enableLog;
    }

    public boolean isUseInnerNet() {
        return this.isUseInnerNet;
    }

    /**
     * Collects options through chained setters that each return this, and build copies them into
     * an EIMConfig. The Builder is itself Parcelable, with its own field order.
     */
    public static class Builder implements Parcelable {
        private String appId;
        private int notifyIcon;
        /**
         * Starts true, unlike isUsePushNotification and isUseSZB_sdk, which start false.
         */
        private boolean isUseForegroundNotification = true;
        private boolean isUsePushNotification;
        private String xiaomi_push_key;
        private String xiaomi_push_id;
        private boolean isUseSZB_sdk;
        private boolean isUseInnerNet = false;
        private boolean isUseDb;
        private long reconnectIntervalTime;
        private int reconnectNum;
        private boolean enableLog;
        private boolean debugMode;

        /**
         * With the no-argument constructor instead, appId stays null.
         */
        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder() {

        }

        public Builder setNotifyIcon(int notifyIcon) {
            this.notifyIcon = notifyIcon;
            return this;
        }

        public Builder setXiaomi_push_key(String key) {
            this.xiaomi_push_key = key;
            return this;
        }

        public Builder setXiaomi_push_id(String id) {
            this.xiaomi_push_id = id;
            return this;
        }

        public Builder isUseForegroundNotification(boolean isUse) {
            this.isUseForegroundNotification = isUse;
            return this;
        }


        public Builder isUsePushNotification(boolean isUse) {
            this.isUsePushNotification = isUse;
            return this;
        }

        public Builder isUseInnerNet(boolean isInner) {
            this.isUseInnerNet = isInner;
            return this;
        }

        public Builder isUseSZB_sdk(boolean isUse) {
            this.isUseSZB_sdk = isUse;
            return this;
        }

        /**
         * The interval is stored as given; zero or negative values are accepted.
         */
        public Builder setReconncetIntervalTime(long intervalTime) {
            this.reconnectIntervalTime = intervalTime;
            return this;
        }

        public Builder setReconnectNum(int num) {
            this.reconnectNum = num;
            return this;
        }

        public Builder isDeBugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder isEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder isUseDb(boolean useDb) {
            this.isUseDb = useDb;
            return this;
        }

        /**
         * Each call returns a new EIMConfig. Later setter calls on this Builder do not change
         * configs already built, because only primitives and String references are copied.
         */
        public EIMConfig build() {
            return new EIMConfig(this);
        }

        /**
         * This order differs from EIMConfig.writeToParcel: here appId comes before the foreground
         * flag. Builder(Parcel) reads in this same order, so the two must change together. A
         * Builder parcel is not laid out like an EIMConfig parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.reconnectNum);
            dest.writeLong(this.reconnectIntervalTime);
            dest.writeInt(this.notifyIcon);
            dest.writeByte(isUseDb ? (byte) 1 : (byte) 0);
            dest.writeByte(enableLog ? (byte) 1 : (byte) 0);
            dest.writeByte(debugMode ? (byte) 1 : (byte) 0);
            dest.writeString(this.appId);
            dest.writeByte(isUseForegroundNotification ? (byte) 1 : (byte) 0);
            dest.writeString(this.xiaomi_push_key);
            dest.writeString(this.xiaomi_push_id);
            dest.writeByte(isUsePushNotification ? (byte) 1 : (byte) 0);
            dest.writeByte(isUseSZB_sdk ? (byte) 1 : (byte) 0);
            dest.writeByte(isUseInnerNet ? (byte) 1 : (byte) 0);
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors Builder.writeToParcel field for field; a new field must be added at the same
         * position in both methods.
         */
        protected Builder(Parcel in) {
            this.reconnectNum = in.readInt();
            this.reconnectIntervalTime = in.readLong();
            this.notifyIcon = in.readInt();
            this.isUseDb = in.readByte() != 0;
            this.enableLog = in.readByte() != 0;
            this.debugMode = in.readByte() != 0;
            this.appId = in.readString();
            this.isUseForegroundNotification = in.readByte() != 0;
            this.xiaomi_push_key = in.readString();
            this.xiaomi_push_id = in.readString();
            this.isUsePushNotification = in.readByte() != 0;
            this.isUseSZB_sdk = in.readByte() != 0;
            this.isUseInnerNet = in.readByte() != 0;

        }

        /**
         * Lets Parcel recreate a Builder through the Parcel constructor above.
         */
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

    /**
     * The four assignments at the start are replaced by builder values below, so every field ends
     * up equal to the Builder's. For example, new Builder("app").build() gives
     * isUsePushNotification false, isUseSZB_sdk false and isUseForegroundNotification true.
     */
    public EIMConfig(Builder builder) {
        this.isUseForegroundNotification = true;
        this.isUsePushNotification = true;
        this.isUseSZB_sdk = true;
        this.isUseInnerNet = false;
        this.reconnectNum = builder.reconnectNum;
        this.reconnectIntervalTime = builder.reconnectIntervalTime;
        this.notifyIcon = builder.notifyIcon;
        this.enableLog = builder.enableLog;
        this.debugMode = builder.debugMode;
        this.appId = builder.appId;
        this.isUseDb = builder.isUseDb;
        this.isUseForegroundNotification = builder.isUseForegroundNotification;
        this.xiaomi_push_id = builder.xiaomi_push_id;
        this.xiaomi_push_key = builder.xiaomi_push_key;
        this.isUsePushNotification = builder.isUsePushNotification;
        this.isUseSZB_sdk = builder.isUseSZB_sdk;
        this.isUseInnerNet = builder.isUseInnerNet;
    }

    /**
     * Strings stay null and numbers zero; only the four flag defaults are set, leaving push and
     * SZB sdk on.
     */
    public EIMConfig() {
        this.isUseForegroundNotification = true;
        this.isUsePushNotification = true;
        this.isUseSZB_sdk = true;
        this.isUseInnerNet = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen values in the order the Parcel constructor reads them, with booleans as 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.reconnectNum);
        dest.writeLong(this.reconnectIntervalTime);
        dest.writeInt(this.notifyIcon);
        dest.writeByte(isUseDb ? (byte) 1 : (byte) 0);
        dest.writeByte(enableLog ? (byte) 1 : (byte) 0);
        dest.writeByte(debugMode ? (byte) 1 : (byte) 0);
        // Here the foreground flag is written before appId, the reverse of Builder.writeToParcel.
        dest.writeByte(isUseForegroundNotification ? (byte) 1 : (byte) 0);
        dest.writeString(this.appId);
        dest.writeString(this.xiaomi_push_key);
        dest.writeString(this.xiaomi_push_id);
        dest.writeByte(isUsePushNotification ? (byte) 1 : (byte) 0);
        dest.writeByte(isUseSZB_sdk ? (byte) 1 : (byte) 0);
        dest.writeByte(isUseInnerNet ? (byte) 1 : (byte) 0);
    }
}
