/*
 * Holds the logged-in user's fields, each with a plain getter and setter; values are stored and
 * returned unchanged, with no checks.
 */
package cn.com.dradafen.bean;


/**
 * The logged-in user as the module sees it (id, name, token, phone and avatar).
 */
public class UserInfoBean extends BaseBean {

    private String id;
    private String username;
    /**
     * The token is kept as a plain string alongside the profile fields.
     */
    private String token;
    private String mobile;
    private String headerurl;
    /**
     * role is a bare int that this class gives no meaning to; it reads 0 until set.
     */
    private int role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeaderurl() {
        return headerurl;
    }

    public void setHeaderurl(String headerurl) {
        this.headerurl = headerurl;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
