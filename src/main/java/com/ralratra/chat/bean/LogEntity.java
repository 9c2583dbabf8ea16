/*
 * Stores one log line with its numeric id and parcels both values. EIMDaoKeyType annotations tag
 * the fields for the db layer. The only constructor takes a Parcel and is reached through CREATOR,
 * and the setters adjust the fields afterwards. In the parcel the id comes first and the text
 * second.
 */
package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralratra.chat.db.EIMDaoKeyType;
import com.ralratra.chat.db.EIMDbKey;

public class LogEntity implements Parcelable {

    @EIMDaoKeyType(value = EIMDbKey.PRIMARY_AUTOINCREMENT)
    public int id;     //自增长id
    public String log; //日志

    protected LogEntity(Parcel in) {
        this.id = in.readInt();
        this.log = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getLog() {
        return log;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLog(String log) {
        this.log = log;
    }

    @Override
    public String toString() {
        return "LogEntity{" +
                "id=" + id +
                ", log='" + log + '\'' +
                '}';
    }

    @EIMDaoKeyType(value = EIMDbKey.NOT_KEY)
    public static final Parcelable.Creator<LogEntity> CREATOR = new Parcelable.Creator<LogEntity>() {
        @Override
        public LogEntity createFromParcel(Parcel source) {
            return new LogEntity(source);
        }

        @Override
        public LogEntity[] newArray(int size) {
            return new LogEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: the int id first, then the log string, which
        // may be null and is read back as null.
        dest.writeInt(this.id);
        dest.writeString(this.log);
    }
}
