/*
 * Carries one group's profile in private fields behind getters and setters, and builds it from
 * JSON through the two static getGroupInfo methods. The JSONObject form turns its argument back
 * into text and hands it to the String form. Several int fields start at -1, so an unset value
 * equals the matching unknown constant. The string and int constants give the values that the
 * remind, category, payment and role fields are compared against.
 */
package com.bellabex.openchat.bean;

import com.bellabex.openchat.util.JsonUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class GroupInfo implements Serializable {
    public static final String REMIND_UNDISTURB = "UNDISTURB";
    public static final String REMIND_DEFAULT = "REMIND";
    /**
     * REMIND_DEFAULT and REMIND_REMIND hold the same string, so a comparison against either one
     * cannot tell them apart.
     */
    public static final String REMIND_REMIND = "REMIND";
    public static final String REMIND_SHIELDED = "SHIELDED";

    public static final int LEVEL_UNKNOW = -1;

    public static final int CAT1_TEMP_GROUP = 0;
    public static final int CAT1_PRIVATE_GROUP = 1;
    public static final int CAT1_PUBLIC_GROUP = 2;
    public static final int CAT1_UNKNOW = -1;

    public static final int CAT2_NORMAL_GROUP = 0;
    public static final int CAT2_MENG_GROUP = 1;
    public static final int CAT2_UNKNOWN_GROUP = -1;

    public static final int NEEDPAY_TRUE = 1;
    public static final int NEEDPAY_FALSE = 0;
    public static final int NEEDPAY_UNKNOW = -1;

    private static String TAG = GroupInfo.class.getSimpleName();
    private String creadate;
    private String group_remind;
    private String intra;
    private int maxMembers;
    private int members;
    private String name;
    private String creatorId;
    /**
     * role has no initializer, so an unset role reads as 0, which is G_ROLE_STRANGER rather than
     * G_ROLE_UNKNOW.
     */
    private int role;
    private String gid;
    /**
     * needPay, cat1, level and cat2 start at -1, equal to NEEDPAY_UNKNOW, CAT1_UNKNOW,
     * LEVEL_UNKNOW and CAT2_UNKNOWN_GROUP. A field the JSON leaves out therefore reads as unknown
     * whenever the object is built through the no-argument constructor. cat3 has no such sentinel
     * and starts at 0.
     */
    private int needPay = -1;
    private int cat1 = -1;
    private int level = -1;
    private int cat2 = -1;
    private int cat3;
    private String avatar;
    private String settings;
    private List<UserInfo> users;
    private Geo geo;
    private Props props;

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    public Geo getGeo() {
        return geo;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public String getCreadate() {
        return creadate;
    }

    public void setCreadate(String creadate) {
        this.creadate = creadate;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 群组一般是CAT1_PRIVATE_GROUP，公共群组是CAT1_PUBLIC_GROUP
     * 
     * @return
     */
    public int getCat1() {
        return cat1;
    }

    public void setCat1(int cat1) {
        this.cat1 = cat1;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCat3() {
        return cat3;
    }

    public void setCat3(int cat3) {
        this.cat3 = cat3;
    }

    public String getGroup_remind() {
        return group_remind;
    }

    public void setGroup_remind(String group_remind) {
        this.group_remind = group_remind;
    }

    /**
     * CAT2的取值是 {@link GroupInfo#CAT2_NORMAL_GROUP} 或 {@link GroupInfo#CAT2_MENG_GROUP}
     */
    public int getCat2() {
        return cat2;
    }

    public void setCat2(int cat2) {
        this.cat2 = cat2;
    }

    public int getMaxMembers() {
        return maxMembers;
    }

    public void setMaxMembers(int maxMembers) {
        this.maxMembers = maxMembers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public Props getProps() {
        return props;
    }

    public void setProps(Props props) {
        this.props = props;
    }

    /**
     * 群组成员角色Member
     */
    public static final int G_ROLE_MEMBER = 1;

    /**
     * 群组成员角色VIP
     */
    public static final int G_ROLE_VIP = 2;

    /**
     * 群组成员角色Manager
     */
    public static final int G_ROLE_MANAGER = 3;

    /**
     * 群组成员角色Creater
     */
    public static final int G_ROLE_CREATER = 4;

    public static final int G_ROLE_STRANGER = 0;

    public static final int G_ROLE_UNKNOW = -1;

    public String getIntra() {
        return intra;
    }

    public void setIntra(String intra) {
        this.intra = intra;
    }

    /**
     * 获取GroupInfo bean对象
     * 
     * @param groupJson 群组数据的JSON对象
     * @return
     */
    public static GroupInfo getGroupInfo(JSONObject groupJson, Class clazz) {
        // Serializes the object back to text and reuses the String overload, so the JSON is parsed
        // twice; a null groupJson throws NullPointerException here.
        return getGroupInfo(groupJson.toString(), clazz);
    }

    /**
     * 获取GroupInfo bean对象
     * 
     * @param groupJsonStr GroupInfo的JSON字符串
     * @return
     */
    public static GroupInfo getGroupInfo(String groupJsonStr, Class clazz) {
        // The result is cast to GroupInfo, so clazz must be GroupInfo or a subclass of it; any
        // other class makes the cast throw ClassCastException.
        return (GroupInfo) JsonUtil.getGson().fromJson(groupJsonStr, clazz);
    }

}
