/*
 * Describes one conversation-list entry mapped by afinal to the table "Conversation", with getters
 * and setters over private fields. Members marked @Transient are kept out of that mapping, so the
 * view constants and the public type field never reach the table. Each new bean takes its
 * db_user_id from IMSharedPrefUtil.getImUserId() when it is constructed. Two entries count as
 * equal when from_id and db_user_id match, whatever their content, time or unread count.
 */
package com.ralsanex.socket.bean;

import com.ralsanex.socket.util.IMSharedPrefUtil;

import java.io.Serializable;
import java.util.Objects;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "Conversation")
public class IMConversationBean implements Serializable {
    /**
     * NORMAL, GROUP and DIVIDE are the allowed values of the public type field; setType is the
     * only setter for it.
     */
    @Transient
    public static final int NORMAL = 0;
    @Transient
    public static final int GROUP = 1;
    @Transient
    public static final int DIVIDE = 2;

    @Transient
    private static final long serialVersionUID = -2345040664779545482L;


    @Transient
    public int type = NORMAL;

    private int id;
    private int chat_type;
    private int no_read;
    /**
     * Defaults to "text", the same string as IMMessageBaseBean.TYPE_TEXT.
     */
    private String msg_type = "text";
    private String from_id;
    private String from_domain;
    private String from_name;
    private String from_icon;
    private String session_id;
    /**
     * Evaluated once per construction, so a bean created before the stored IM user id changes
     * keeps the old value until setDb_user_id is called; this value is half of the equality key.
     */
    private String db_user_id = IMSharedPrefUtil.getImUserId();
    private String to_name;
    private String content;
    private String msg_id;
    private String isChat;
    private String ext;
    /**
     * Public unlike its neighbours, yet it also has a getter and setter, so it can be changed
     * either way.
     */
    public String isblacklist;
    private String serviceType;
    /**
     * Kept as a long number with no unit conversion here; getters and setters pass it through
     * unchanged.
     */
    private long msg_time;
    private String city;
    private String hid;
    private String housetype;
    private String phone;


    public int getChat_type() {
        return chat_type;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public String getDb_user_id() {
        return db_user_id;
    }

    public String getExt() {
        return ext;
    }

    public String getFrom_domain() {
        return from_domain;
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

    public String getHid() {
        return hid;
    }

    public String getHousetype() {
        return housetype;
    }

    public int getId() {
        return id;
    }

    public String getIsChat() {
        return isChat;
    }

    public String getIsblacklist() {
        return isblacklist;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public long getMsg_time() {
        return msg_time;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public int getNo_read() {
        return no_read;
    }

    public String getPhone() {
        return phone;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDb_user_id(String db_user_id) {
        this.db_user_id = db_user_id;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFrom_domain(String from_domain) {
        this.from_domain = from_domain;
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

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsChat(String isChat) {
        this.isChat = isChat;
    }

    public void setIsblacklist(String isblacklist) {
        this.isblacklist = isblacklist;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_time(long msg_time) {
        this.msg_time = msg_time;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setNo_read(int no_read) {
        this.no_read = no_read;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    /**
     * No getter exists for type, so callers read the public field directly.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Equality depends only on the from_id and db_user_id pair; for example, two entries with
     * from_id "a" and db_user_id "u" but different content and msg_time are equal, and list
     * lookups such as contains or indexOf treat them as the same conversation.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof IMConversationBean) {
            IMConversationBean bean = (IMConversationBean) o;
            // A null from_id or db_user_id only matches a null value on the other bean.
            return Objects.equals(getFrom_id(), bean.getFrom_id())
                    && Objects.equals(getDb_user_id(), bean.getDb_user_id());
        }
        return false;
    }

    @Override
    public java.lang.String toString() {
        // Lists only some fields, such as id, ids, names, content, time, house details and
        // isblacklist; chat_type, no_read, msg_type, ext, serviceType and msg_id are not printed.
        return "Conversation{" + "id=" + id + ", from_id='" + from_id + '\'' + ", from_name='"
                + from_name + '\'' + ", session_id='" + session_id + '\'' + ", db_user_id='"
                + db_user_id + '\'' + ", to_name='" + to_name + '\'' + ", content='" + content
                + '\'' + ", msg_time=" + msg_time + ", city=" + city + ", hid=" + hid
                + ", housetype=" + housetype + ", phone=" + phone + ", isblacklist="
                + isblacklist + '}';
    }
}
