/*
 * Holds a group's permission and join settings as strings and builds them from a server JSON
 * object. Three static parsers read the same set of upper-case keys through the setters. The first
 * leaves every missing key null. The union and normal variants fill selected missing keys with
 * defaults chosen by the groupCat1 argument: 1, 2, or any other value. Each parser returns null
 * for a null input and never sets gid. The class is Serializable, and every field is a String.
 */
package com.bellabex.openchat.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class GroupSetting implements Serializable {
    /**
     * Plain yes/no values. The parsers use them as defaults for apply, groupApply and
     * allowGroupJoin.
     */
    public static final String APPLY_YES = "yes";
    public static final String APPLY_NO = "no";

    /**
     * 通过用户审批
     */
    public static final String APPROVE_USER = "user";
    /**
     * 通过邮箱验证
     */
    public static final String APPROVE_EMAIL = "email";
    /**
     * Group id. None of the JSON parsers here sets it, so it stays null until setGid is called.
     */
    private String gid;
    /**
     * 申请加入群角色
     */
    private String apply;
    /**
     * 邀请成员角色
     */
    private String invite;
    /**
     * 群聊角色
     */
    private String chat;
    /**
     * 状态写权限角色
     */
    private String statuswrite;
    /**
     * Read role for group statuses, filled from STATUS_R_ROLE. In both the union and normal
     * parsers its default depends on groupCat1: "0" for 2 and "1" for 1.
     */
    private String statusread;
    /**
     * 可查看成员的角色
     */
    private String member;
    /**
     * 可查看群信息的角色
     */
    private String info;
    /**
     * 创建子群申请
     */
    private String groupApply;
    /**
     * 可写群权限
     */
    private String writeToGroup;

    /**
     * 可用为活动添加与编辑的角色
     */
    private String activityWrite;

    /**
     * 可创建子群的角色
     */
    private String groupcreate;
    /**
     * 可删除子群的角色
     */
    private String groupremove;
    /**
     * 可给群公告点赞的角色
     */
    private String statuslike;
    /**
     * 可评论群公告的角色
     */
    private String statuscomment;

    /**
     * 加入群是否需要审核
     */
    private String joinneedapprove;

    /**
     * 设置群头像权限
     */
    private String avataruser;

    //组合群设置属性
    /**
     * 加入审核方式（{@link #APPROVE_USER} 或 {@link #APPROVE_EMAIL}）
     */
    private String approvemodel;
    /**
     * 是否允许被组合在一个群下面
     */
    private String allowGroupJoin;
    /**
     * 群公告上升到组合群以后显示的权限
     */
    private String groupToUnion;

    public String getGroupToUnion() {
        return groupToUnion;
    }

    public void setGroupToUnion(String groupToUnion) {
        this.groupToUnion = groupToUnion;
    }

    /**
     * Holds the approval mode, compared against APPROVE_USER or APPROVE_EMAIL. The only parser
     * default is APPROVE_USER, in the union parser when groupCat1 is 1.
     */
    public String getApprovemodel() {
        return approvemodel;
    }

    public void setApprovemodel(String approvemodel) {
        this.approvemodel = approvemodel;
    }

    /**
     * Returns the raw string, not a boolean. The union parser defaults it to APPLY_YES or
     * APPLY_NO, so compare against those constants.
     */
    public String getAllowGroupJoin() {
        return allowGroupJoin;
    }

    public void setAllowGroupJoin(String allowGroupJoin) {
        this.allowGroupJoin = allowGroupJoin;
    }


    public String getGroupcreate() {
        return groupcreate;
    }

    public void setGroupcreate(String groupcreate) {
        this.groupcreate = groupcreate;
    }

    public String getGroupremove() {
        return groupremove;
    }

    public void setGroupremove(String groupremove) {
        this.groupremove = groupremove;
    }

    public String getStatuslike() {
        return statuslike;
    }

    public void setStatuslike(String statuslike) {
        this.statuslike = statuslike;
    }

    public String getStatuscomment() {
        return statuscomment;
    }

    public void setStatuscomment(String statuscomment) {
        this.statuscomment = statuscomment;
    }

    public String getJoinneedapprove() {
        return joinneedapprove;
    }

    public void setJoinneedapprove(String joinneedapprove) {
        this.joinneedapprove = joinneedapprove;
    }

    public String getAvataruser() {
        return avataruser;
    }

    public void setAvataruser(String avataruser) {
        this.avataruser = avataruser;
    }

    /**
     * 解析JSON信息为GroupSetting对象
     *
     * @param resultJson
     * @return
     */
    public static GroupSetting getGroupSettingFromResultJson(
            JSONObject resultJson) {
        // Starts as null, so a null input yields null rather than an empty settings object.
        GroupSetting groupSetting = null;
        if (resultJson != null) {
            groupSetting = new GroupSetting();
            // Unlike the union and normal parsers, every key here falls back to null. A missing
            // key therefore leaves its field null, with no default applied.
            groupSetting.setApply(resultJson.optString("APPLY_ROLE", null));
            groupSetting.setChat(resultJson.optString("CHAT_ROLE", null));
            groupSetting.setInfo(resultJson.optString("INFO_R_ROLE", null));
            groupSetting.setInvite(resultJson.optString("INVITE_ROLE", null));
            groupSetting.setMember(resultJson.optString("MEMBER_R_ROLE", null));
            groupSetting.setStatusread(resultJson.optString("STATUS_R_ROLE",
                    null));
            groupSetting.setStatuswrite(resultJson.optString("STATUS_W_ROLE",
                    null));
            groupSetting.setGroupApply(resultJson.optString("GROUP_APPLY_ROLE",
                    null));
            groupSetting
                    .setWriteToGroup(resultJson.optString("WRITE_TO_GROUP",
                            null));
            groupSetting.setGroupcreate(resultJson.optString("GROUP_CREATE_ROLE",
                    null));
            groupSetting.setGroupremove(resultJson.optString("GROUP_REMOVE_ROLE",
                    null));
            groupSetting.setStatuslike(resultJson.optString("STATUS_LIKE_ROLE",
                    null));
            groupSetting.setJoinneedapprove(resultJson.optString("USER_JOIN_NEED_APPROVE",
                    null));
            groupSetting.setAvataruser(resultJson.optString("AVATAR_U_ROLE",
                    null));
            groupSetting.setStatuscomment(resultJson.optString("STATUS_COMMENT_ROLE",
                    null));
            groupSetting.setAllowGroupJoin(resultJson.optString("UNION_ALLOW_GROUP_JOIN",
                    null));
            groupSetting.setApprovemodel(resultJson.optString("APPROVE_MODEL",
                    null));
            groupSetting.setGroupToUnion(resultJson.optString("GROUP_STATUS_TO_UNION",
                    null));
            groupSetting.setActivityWrite(resultJson.optString("ACTIVITY_W_ROLE",
                    null));
        }
        return groupSetting;
    }

    /**
     * 组合群设置
     * @param resultJson
     * @param groupCat1  群Cat1，决定缺省值
     * @return
     */
    public static GroupSetting getUnionGroupSettingFromResultJson(
            JSONObject resultJson,int groupCat1) {
        GroupSetting groupSetting = null;
        if (resultJson != null) {
            groupSetting = new GroupSetting();
            // groupCat1 picks the defaults for the eight keys in this block. For example, a JSON
            // without APPLY_ROLE gives apply "no" when groupCat1 is 2, "yes" when it is 1, and
            // null for any other value.
            if(groupCat1== 2){
                groupSetting.setApply(resultJson.optString("APPLY_ROLE",APPLY_NO));
                // With groupCat1 2 the approval model stays null when absent. Only groupCat1 1
                // defaults it to APPROVE_USER.
                groupSetting.setApprovemodel(resultJson.optString("APPROVE_MODEL",null));
                groupSetting.setInvite(resultJson.optString("INVITE_ROLE","1"));
                groupSetting.setStatusread(resultJson.optString("STATUS_R_ROLE","0"));
                groupSetting.setGroupApply(resultJson.optString("GROUP_APPLY_ROLE",APPLY_NO));
                groupSetting.setGroupcreate(resultJson.optString("GROUP_CREATE_ROLE","1"));
                groupSetting.setGroupremove(resultJson.optString("GROUP_REMOVE_ROLE","3"));
                // These yes/no defaults are the reverse of the groupCat1 1 branch. allowGroupJoin
                // defaults to yes here and no there, while apply and groupApply go the opposite
                // way.
                groupSetting.setAllowGroupJoin(resultJson.optString("UNION_ALLOW_GROUP_JOIN",APPLY_YES));
            }else if(groupCat1== 1){
                groupSetting.setApply(resultJson.optString("APPLY_ROLE",APPLY_YES));
                groupSetting.setApprovemodel(resultJson.optString("APPROVE_MODEL",APPROVE_USER));//通过审核
                // Numeric role defaults here are higher than in the groupCat1 2 branch: invite "3"
                // vs "1", create "3" vs "1", remove "5" vs "3".
                groupSetting.setInvite(resultJson.optString("INVITE_ROLE","3"));
                groupSetting.setStatusread(resultJson.optString("STATUS_R_ROLE","1"));
                groupSetting.setGroupApply(resultJson.optString("GROUP_APPLY_ROLE",APPLY_YES));
                groupSetting.setGroupcreate(resultJson.optString("GROUP_CREATE_ROLE","3"));
                groupSetting.setGroupremove(resultJson.optString("GROUP_REMOVE_ROLE","5"));
                groupSetting.setAllowGroupJoin(resultJson.optString("UNION_ALLOW_GROUP_JOIN",APPLY_NO));
            }else {
                groupSetting.setApply(resultJson.optString("APPLY_ROLE",null));
                groupSetting.setApprovemodel(resultJson.optString("APPROVE_MODEL",null));
                groupSetting.setInvite(resultJson.optString("INVITE_ROLE",null));
                groupSetting.setStatusread(resultJson.optString("STATUS_R_ROLE",null));
                groupSetting.setGroupApply(resultJson.optString("GROUP_APPLY_ROLE",null));
                groupSetting.setGroupcreate(resultJson.optString("GROUP_CREATE_ROLE",null));
                groupSetting.setGroupremove(resultJson.optString("GROUP_REMOVE_ROLE",null));
                groupSetting.setAllowGroupJoin(resultJson.optString("UNION_ALLOW_GROUP_JOIN",null));
            }
            // The keys below are read the same way for every groupCat1, but some still carry fixed
            // defaults. writeToGroup and chat become "3", statuswrite and activityWrite "1", and
            // statuscomment "0" when absent.
            groupSetting.setWriteToGroup(resultJson.optString("WRITE_TO_GROUP","3"));
            groupSetting.setChat(resultJson.optString("CHAT_ROLE","3"));
            groupSetting.setInfo(resultJson.optString("INFO_R_ROLE",null));
            groupSetting.setMember(resultJson.optString("MEMBER_R_ROLE",null));
            groupSetting.setStatuswrite(resultJson.optString("STATUS_W_ROLE","1"));
            groupSetting.setActivityWrite(resultJson.optString("ACTIVITY_W_ROLE","1"));
            groupSetting.setStatuslike(resultJson.optString("STATUS_LIKE_ROLE",null));
            groupSetting.setJoinneedapprove(resultJson.optString("USER_JOIN_NEED_APPROVE",null));
            groupSetting.setAvataruser(resultJson.optString("AVATAR_U_ROLE",null));
            groupSetting.setStatuscomment(resultJson.optString("STATUS_COMMENT_ROLE","0"));
            groupSetting.setGroupToUnion(resultJson.optString("GROUP_STATUS_TO_UNION",null));
            return groupSetting;
        }
        return groupSetting;
    }

    /**
     * 普通群设置
     * @param resultJson
     * @param groupCat1  群Cat1，决定缺省值
     * @return
     */
    public static GroupSetting getNormalGroupSettingFromResultJson(
            JSONObject resultJson,int groupCat1) {
        GroupSetting groupSetting = null;
        if (resultJson != null) {
            groupSetting = new GroupSetting();
            // apply and chat get fixed defaults ("yes" and "1") whatever groupCat1 is. In the
            // union parser, by contrast, apply depends on groupCat1 and chat defaults to "3".
            groupSetting.setApply(resultJson.optString("APPLY_ROLE",APPLY_YES));
            groupSetting.setChat(resultJson.optString("CHAT_ROLE","1"));
            groupSetting.setInfo(resultJson.optString("INFO_R_ROLE",null));
            // Only the invite and status-read defaults depend on groupCat1 here. A missing
            // INVITE_ROLE becomes "3" for 2, "1" for 1, and null otherwise, which is the reverse
            // of the union parser ("1" for 2, "3" for 1).
            if(groupCat1== 2){
                groupSetting.setInvite(resultJson.optString("INVITE_ROLE","3"));
                groupSetting.setStatusread(resultJson.optString("STATUS_R_ROLE","0"));
            }else if(groupCat1== 1){
                groupSetting.setInvite(resultJson.optString("INVITE_ROLE","1"));
                groupSetting.setStatusread(resultJson.optString("STATUS_R_ROLE","1"));
            }else {
                groupSetting.setInvite(resultJson.optString("INVITE_ROLE",null));
                groupSetting.setStatusread(resultJson.optString("STATUS_R_ROLE",null));
            }
            groupSetting.setMember(resultJson.optString("MEMBER_R_ROLE",null));
            groupSetting.setStatuswrite(resultJson.optString("STATUS_W_ROLE","1"));
            groupSetting.setActivityWrite(resultJson.optString("ACTIVITY_W_ROLE","1"));
            // GROUP_APPLY_ROLE, WRITE_TO_GROUP and the create/remove roles have no defaults in
            // this parser, so they stay null when absent.
            groupSetting.setGroupApply(resultJson.optString("GROUP_APPLY_ROLE",null));
            groupSetting.setWriteToGroup(resultJson.optString("WRITE_TO_GROUP",null));
            groupSetting.setGroupcreate(resultJson.optString("GROUP_CREATE_ROLE",null));
            groupSetting.setGroupremove(resultJson.optString("GROUP_REMOVE_ROLE",null));
            // Likes and comments both default to "0" here, whereas the union parser leaves
            // statuslike null.
            groupSetting.setStatuslike(resultJson.optString("STATUS_LIKE_ROLE","0"));
            groupSetting.setStatuscomment(resultJson.optString("STATUS_COMMENT_ROLE","0"));
            groupSetting.setJoinneedapprove(resultJson.optString("USER_JOIN_NEED_APPROVE",null));
            groupSetting.setAvataruser(resultJson.optString("AVATAR_U_ROLE",null));
            // The union-related keys are still read so the object is fully populated, but they get
            // no defaults for a normal group.
            groupSetting.setAllowGroupJoin(resultJson.optString("UNION_ALLOW_GROUP_JOIN",null));
            groupSetting.setApprovemodel(resultJson.optString("APPROVE_MODEL",null));
            groupSetting.setGroupToUnion(resultJson.optString("GROUP_STATUS_TO_UNION",null));
        }
        return groupSetting;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public String getStatuswrite() {
        return statuswrite;
    }

    public void setStatuswrite(String statuswrite) {
        this.statuswrite = statuswrite;
    }

    public String getStatusread() {
        return statusread;
    }

    public void setStatusread(String statusread) {
        this.statusread = statusread;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getGroupApply() {
        return groupApply;
    }

    public void setGroupApply(String groupApply) {
        this.groupApply = groupApply;
    }

    public String getWriteToGroup() {
        return writeToGroup;
    }

    public void setWriteToGroup(String writeToGroup) {
        this.writeToGroup = writeToGroup;
    }

    public String getActivityWrite() {
        return activityWrite;
    }

    public void setActivityWrite(String activityWrite) {
        this.activityWrite = activityWrite;
    }

}
