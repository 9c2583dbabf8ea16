/*
 * Holds eleven String values for an ID card, a phone number, a real name, a chosen city and a
 * platform profile, each behind a plain getter and setter pair with no checks. CompanyAuthData and
 * PersonalAuthData extend it, so both carry every field here and inherit Serializable from it.
 */
package com.ralsanex.platform.authentication.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field makes instances serialized earlier fail to load.
 */
public class CommonAuthData implements Serializable{

    /**
     * Images come in pairs, an AlbumUri and a Url, for both the ID card and the platform logo;
     * each is set on its own and nothing keeps a pair in step.
     */
    private String idcardAlbumUri;
    private String idcardUrl;
    private String idcardNum          ;
    private String phoneNum           ;
    private String realName           ;
    /**
     * The city is kept twice, as Cn and En text, through separate setters, so one may be set while
     * the other stays null.
     */
    private String choiceCityCn    ;
    private String choiceCityEn    ;
    private String platformLogoAlbumUri;
    private String platformLogoUrl;
    private String platformName       ;
    private String platformIntro      ;

    public String getChoiceCityCn() {
        return choiceCityCn;
    }

    public String getChoiceCityEn() {
        return choiceCityEn;
    }

    public String getIdcardAlbumUri() {
        return idcardAlbumUri;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public String getIdcardUrl() {
        return idcardUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPlatformIntro() {
        return platformIntro;
    }

    public String getPlatformLogoAlbumUri() {
        return platformLogoAlbumUri;
    }

    public String getPlatformLogoUrl() {
        return platformLogoUrl;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getRealName() {
        return realName;
    }

    public void setChoiceCityCn(String choiceCityCn) {
        this.choiceCityCn = choiceCityCn;
    }

    public void setChoiceCityEn(String choiceCityEn) {
        this.choiceCityEn = choiceCityEn;
    }

    public void setIdcardAlbumUri(String idcardAlbumUri) {
        this.idcardAlbumUri = idcardAlbumUri;
    }

    public void setIdcardNum(String idcardNum) {
        this.idcardNum = idcardNum;
    }

    public void setIdcardUrl(String idcardUrl) {
        this.idcardUrl = idcardUrl;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPlatformIntro(String platformIntro) {
        this.platformIntro = platformIntro;
    }

    public void setPlatformLogoAlbumUri(String platformLogoAlbumUri) {
        this.platformLogoAlbumUri = platformLogoAlbumUri;
    }

    public void setPlatformLogoUrl(String platformLogoUrl) {
        this.platformLogoUrl = platformLogoUrl;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
