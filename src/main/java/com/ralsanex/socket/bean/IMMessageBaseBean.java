/*
 * Defines the stored chat message, mapped by afinal to the table "IMMessageBaseBean", with public
 * fields that also have getters and setters. The @Transient constants give the allowed values for
 * type, direct_type, chat_type, sendState and the three source_b_* fields. New beans default to a
 * text message sent from the pocket source, in single chat, not yet sent and unread. Identity
 * rests only on msg_id through equals and hashCode.
 */
package com.ralsanex.socket.bean;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "IMMessageBaseBean")
public class IMMessageBaseBean implements Serializable {
    /**
     * String values for type; text, img, voice, loc, vedio, file and kdlj_service match
     * IMMessageSendBean exactly, while unkonw, red_packet, coupons and money are defined only
     * here.
     */
    @Transient
    public static final String TYPE_TEXT = "text";
    @Transient
    public static final String TYPE_UNKNOW = "unkonw";
    @Transient
    public static final String TYPE_IMAGE = "img";
    @Transient
    public static final String TYPE_VOICE = "voice";
    @Transient
    public static final String TYPE_LOC = "loc";
    @Transient
    public static final String TYPE_VEDIO = "vedio";
    @Transient
    public static final String TYPE_FILE = "file";
    @Transient
    public static final String TYPE_RED_PACKET = "red_packet";
    @Transient
    public static final String TYPE_COUPONS = "coupons";
    @Transient
    public static final String TYPE_MONEY = "money";
    @Transient
    public static final String TYPE_KDLJ_SERVICE = "kdlj_service";

    /**
     * direct_type values: 100 for a message this side sends, 101 for one it receives.
     */
    @Transient
    public static final int DIRECT_SEND = 100;
    @Transient
    public static final int DIRECT_RECEIVE = 101;
    /**
     * chat_type values: 50 for single chat, 51 for group chat.
     */
    @Transient
    public static final int CHAT_SINGLE = 50;
    @Transient
    public static final int CHAT_GROUP = 51;
    /**
     * SOURCE_F_*, SOURCE_S_* and SOURCE_V_* fill source_b_f, source_b_s and source_b_v, and have
     * the same numbers as IMMessageSendBean, so those ints copy across between the two classes
     * unchanged.
     */
    @Transient
    public static final int SOURCE_F_NEW = 1;
    @Transient
    public static final int SOURCE_F_SECOND = 2;
    @Transient
    public static final int SOURCE_F_HOME = 3;
    @Transient
    public static final int SOURCE_F_NORMAL = 4;
    @Transient
    public static final int SOURCE_S_NEWS = 1;
    @Transient
    public static final int SOURCE_S_NORMAL = 2;
    @Transient
    public static final int SOURCE_V_PC = 1;
    @Transient
    public static final int SOURCE_V_PAD = 2;
    @Transient
    public static final int SOURCE_V_TOUCH = 3;
    @Transient
    public static final int SOURCE_V_WX = 4;
    @Transient
    public static final int SOURCE_V_WB = 5;
    @Transient
    public static final int SOURCE_V_POCKET = 6;
    /**
     * sendState moves among 1 (sending), 2 (sent) and 3 (failed).
     */
    @Transient
    public static final int STATE_SENDING = 1;
    @Transient
    public static final int STATE_SENDED = 2;
    @Transient
    public static final int STATE_FAILD = 3;

    @Transient
    private static final long serialVersionUID = -3185823945506136935L;


    public String content;

    public String file;

    public String ext;

    public String type = TYPE_TEXT;

    /**
     * Points to a Source_n_v, which holds a final reference to its owning IMMessageSendBean, so
     * serializing this message also serializes that owner.
     */
    public IMMessageSendBean.Source_n_v source_n_v;

    public String source_s;

    /**
     * Together these defaults give source_b_f = 4, source_b_s = 1 and source_b_v = 6 until callers
     * override them.
     */
    public int source_b_f = SOURCE_F_NORMAL;

    public int source_b_s = SOURCE_S_NEWS;

    public int source_b_v = SOURCE_V_POCKET;

    public String from_id;

    public String to_id;
    public String from_name;

    public String from_icon;

    public String to_icon;

    public String to_name;

    public int direct_type = DIRECT_SEND;

    /**
     * Read state is a string flag starting at "0", not a boolean.
     */
    public String isRead = "0";

    public int sendState = STATE_SENDING;

    public int chat_type = CHAT_SINGLE;

    /**
     * Kept as a string here, while IMMessageExtBean and IMMessageVoiceBody keep a voice length as
     * an int.
     */
    public String voice_length;

    public long time;

    /**
     * id, msg_id and msgID are three separate identifiers; only msg_id takes part in equals and
     * hashCode.
     */
    public int id;

    public String db_user_id;

    public String user_id;

    public String msg_id;

    public int msgID;

    /**
     * Equality uses msg_id only; a bean with null msg_id equals only itself. hashCode matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test lets an IMMessage equal a plain IMMessageBaseBean; for example, a
        // copy made with new IMMessage(base) where msg_id is "m1" equals base.
        if (!(o instanceof IMMessageBaseBean)) {
            return false;
        }
        IMMessageBaseBean that = (IMMessageBaseBean) o;
        // Only a non-null msg_id can match another bean.
        return msg_id != null && msg_id.equals(that.msg_id);
    }

    @Override
    public int hashCode() {
        // Because the hash follows msg_id, setting or changing msg_id while the bean sits in a
        // HashSet or HashMap key leaves it in the wrong bucket; set msg_id before inserting.
        return msg_id != null ? msg_id.hashCode() : System.identityHashCode(this);
    }

    public int getChat_type() {
        return chat_type;
    }

    public String getContent() {
        return content;
    }

    public String getDb_user_id() {
        return db_user_id;
    }

    public int getDirect_type() {
        return direct_type;
    }

    public String getExt() {
        return ext;
    }

    public String getFile() {
        return file;
    }

    public String getFrom_icon() {
        return from_icon;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_name() {
        return from_name;
    }

    public int getId() {
        return id;
    }

    public String getIsRead() {
        return isRead;
    }

    public int getMsgID() {
        return msgID;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public int getSendState() {
        return sendState;
    }

    public int getSource_b_f() {
        return source_b_f;
    }

    public int getSource_b_s() {
        return source_b_s;
    }

    public int getSource_b_v() {
        return source_b_v;
    }

    public IMMessageSendBean.Source_n_v getSource_n_v() {
        return source_n_v;
    }

    public String getSource_s() {
        return source_s;
    }

    public long getTime() {
        return time;
    }

    public String getTo_icon() {
        return to_icon;
    }

    public String getTo_id() {
        return to_id;
    }

    public String getTo_name() {
        return to_name;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVoice_length() {
        return voice_length;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDb_user_id(String db_user_id) {
        this.db_user_id = db_user_id;
    }

    public void setDirect_type(int direct_type) {
        this.direct_type = direct_type;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFrom_icon(String from_icon) {
        this.from_icon = from_icon;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setSource_b_f(int source_b_f) {
        this.source_b_f = source_b_f;
    }

    public void setSource_b_s(int source_b_s) {
        this.source_b_s = source_b_s;
    }

    public void setSource_b_v(int source_b_v) {
        this.source_b_v = source_b_v;
    }

    public void setSource_n_v(IMMessageSendBean.Source_n_v source_n_v) {
        this.source_n_v = source_n_v;
    }

    public void setSource_s(String source_s) {
        this.source_s = source_s;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTo_icon(String to_icon) {
        this.to_icon = to_icon;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVoice_length(String voice_length) {
        this.voice_length = voice_length;
    }
}
