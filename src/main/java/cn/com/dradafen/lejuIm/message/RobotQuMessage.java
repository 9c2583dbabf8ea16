/*
 * Holds the "app:RobotQuMessage" content. It has two fields: quJson, a JSON list of questions that
 * RobotQuItemProvider parses, and sinaId. Both travel as JSON under the keys "quJson" and
 * "sinaId", and through a Parcel in the order quJson, then sinaId.
 */
package cn.com.dradafen.lejuIm.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

@MessageType("app:RobotQuMessage")
public class RobotQuMessage extends MessageContent {
    private String quJson;
    private String sinaId;


    public RobotQuMessage(byte[] data) {
        super(data);
    }

    @Override
    public void decode(JSONObject data) {
        // Reads both keys every time. A missing key sets its field to null rather than keeping an
        // earlier value.
        quJson = data.getString("quJson");
        sinaId = data.getString("sinaId");
    }

    @Override
    public void encode(JSONObject data, boolean clear) {
        data.put("quJson", quJson);
        data.put("sinaId", sinaId);
    }

    public String getQuJson() {
        return quJson;
    }

    public String getSinaId() {
        return sinaId;
    }

    public void setQuJson(String quJson) {
        this.quJson = quJson;
    }

    /**
     * Builds a message to send from a question-list JSON string and a sinaId.
     */
    public RobotQuMessage(String quJson, String sinaId) {
        this.quJson = quJson;
        this.sinaId = sinaId;
    }

    public static final Parcelable.Creator<RobotQuMessage> CREATOR
            = new Parcelable.Creator<RobotQuMessage>(){

        public RobotQuMessage createFromParcel(Parcel source) {
            return new RobotQuMessage(source);
        }

        public RobotQuMessage[] newArray(int size) {
            return new RobotQuMessage[size];
        }
    };

    /**
     * Reads quJson and then sinaId, matching the order in which writeToParcel writes them.
     */
    public RobotQuMessage(Parcel in) {

        setQuJson(ParcelUtils.readString(in));
        sinaId = ParcelUtils.readString(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeString(dest, quJson);
        ParcelUtils.writeString(dest, sinaId);
    }
}
