/*
 * Extends CommonAuthData with seven String fields for a company: a licence value, scan images held
 * as URI and URL pairs, an address and a name. It adds only getters and setters and is
 * Serializable through its parent.
 */
package com.ralsanex.platform.authentication.bean;

public class CompanyAuthData extends CommonAuthData {

    private String authScanUrl;//对公授权支付凭证扫描件存储路径
    /**
     * businessLicense is a text value separate from the businessScan pair below; setting one does
     * not fill the other.
     */
    private String businessLicense;
    /**
     * authScanAlbumUri pairs with authScanUrl above, the way businessScanAlbumUri pairs with
     * businessScanUrl.
     */
    private String authScanAlbumUri;
    private String businessScanAlbumUri;//营业执照
    private String businessScanUrl;//营业执照存储路径
    private String companyAddress     ;//公司地址
    private String companyName;//公司营业执照中名称


    public String getAuthScanAlbumUri() {
        return authScanAlbumUri;
    }

    public String getAuthScanUrl() {
        return authScanUrl;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getBusinessScanAlbumUri() {
        return businessScanAlbumUri;
    }

    public String getBusinessScanUrl() {
        return businessScanUrl;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setAuthScanAlbumUri(String authScanAlbumUri) {
        this.authScanAlbumUri = authScanAlbumUri;
    }

    public void setAuthScanUrl(String authScanUrl) {
        this.authScanUrl = authScanUrl;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setBusinessScanAlbumUri(String businessScanAlbumUri) {
        this.businessScanAlbumUri = businessScanAlbumUri;
    }

    public void setBusinessScanUrl(String businessScanUrl) {
        this.businessScanUrl = businessScanUrl;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
