/*
 * Serializable holder for the fields of an authentication form: city choice, ID card number and
 * image, phone, real name, and platform name, intro and logo. Both the ID card image and the logo
 * keep a local album URI and a remote URL side by side. All fields are plain strings with no
 * validation, and any of them may be null.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;

/**
 * 个人/媒体/服务商 认证
 */
public class CommonAuthData implements Serializable {
    /**
     * choiceCityCn and choiceCityEn are stored and read independently, and nothing here keeps them
     * consistent.
     */
    private String choiceCityCn;
    private String choiceCityEn;
    private String idcardAlbumUri;  //身份证正面，本地uri
    private String idcardNum;   //身份证号
    private String idcardUrl;   //身份证正面地址
    private String phoneNum;
    private String platformIntro;
    /**
     * Like the ID card pair, the logo's album URI and remote URL are set separately, and setting
     * one does not change the other.
     */
    private String platformLogoAlbumUri;
    private String platformLogoUrl;
    private String platformName;
    private String realName;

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

    /**
     * Each setter stores the value exactly as given, null and empty strings included, with no
     * trimming or format check.
     */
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
