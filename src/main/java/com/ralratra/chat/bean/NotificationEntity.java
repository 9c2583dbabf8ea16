package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper that carries one PushMessageEntity through a Parcel.
 */
public class NotificationEntity implements Parcelable {

    public PushMessageEntity pushMessage;

    public NotificationEntity() {
    }

    @Override
    public String toString() {
        // Stays empty when pushMessage is null: the NullPointerException from pushMessage.toString() is caught, and
        // the method returns "" instead of throwing.
        String str = "";
        try {
            str = "NotificationEntity{" +
                    "pushMessage=" + pushMessage.toString() +
                    '}';
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name and accepts null, so pushMessage may be absent.
        dest.writeParcelable(this.pushMessage, flags);
    }

    protected NotificationEntity(Parcel in) {
        // Uses the class loader of PushMessageEntity so the nested parcelable can be rebuilt
        // outside the default loader.
        this.pushMessage = in.readParcelable(PushMessageEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<NotificationEntity> CREATOR = new Parcelable.Creator<NotificationEntity>() {
        @Override
        public NotificationEntity createFromParcel(Parcel source) {
            return new NotificationEntity(source);
        }

        @Override
        public NotificationEntity[] newArray(int size) {
            return new NotificationEntity[size];
        }
    };
}
