/*
 * Holds a scanned user's profile fields as strings, filled in from the response.
 */
package com.ralsanex.platform.mine.bean;

/**
 * 扫描用户二维码得到的用户信息 (user/qrcode_info.json 的 entry)
 */
public class ScanQRcodeBean {
    public String member_info;
    public String headurl;
    public String realname;
    public String username;
    public String mobile;
}
