package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsanex.platform.message.bean.PushMessageEntity;

/**
 * Wrapper that carries one PushMessageEntity through a Parcel.
 */
public class NotificationEntity implements Parcelable {

    public PushMessageEntity p;

    public NotificationEntity() {
    }

    @Override
    public String toString() {
        // Stays empty when p is null: the NullPointerException from p.toString() is caught, and
        // the method returns "" instead of throwing.
        String str = "";
        try {
            str = "NotificationEntity{" +
                    "p=" + p.toString() +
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
        // writeParcelable records the class name and accepts null, so p may be absent.
        dest.writeParcelable(this.p, flags);
    }

    protected NotificationEntity(Parcel in) {
        // Uses the class loader of PushMessageEntity so the nested parcelable can be rebuilt
        // outside the default loader.
        this.p = in.readParcelable(PushMessageEntity.class.getClassLoader());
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
