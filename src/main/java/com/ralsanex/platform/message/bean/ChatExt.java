/*
 * Plain holder of chat display fields such as nicknames, head image and user type, each defaulting
 * to empty.
 */
package com.ralsanex.platform.message.bean;

public class ChatExt {
    public String pushSuffixName = "";
    public String fromNickName = "";
    public String fromHeadImg = "";
    public String  nickName= "";
    public String  im_userType= "";
}
