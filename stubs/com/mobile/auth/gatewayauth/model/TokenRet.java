/* Plain stand-in for the carrier one-tap login SDK (com.mobile.auth.gatewayauth, Aliyun number auth), not served: a token answer read from its JSON text. */
package com.mobile.auth.gatewayauth.model;

import org.json.JSONObject;

public class TokenRet {
    private String vendorName;
    private String code;
    private String msg;
    private int requestCode;
    private String token;
    private String carrierFailedResultData;

    public static TokenRet fromJson(String json) {
        TokenRet ret = new TokenRet();
        try {
            JSONObject o = new JSONObject(json);
            ret.vendorName = o.optString("vendorName", null);
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.requestCode = o.optInt("requestCode");
            ret.token = o.optString("token", null);
            ret.carrierFailedResultData = o.optString("carrierFailedResultData", null);
        } catch (Exception e) {
            return null;
        }
        return ret;
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("vendorName", vendorName).put("code", code).put("msg", msg)
                    .put("requestCode", requestCode).put("token", token)
                    .put("carrierFailedResultData", carrierFailedResultData).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getRequestCode() { return requestCode; }
    public void setRequestCode(int requestCode) { this.requestCode = requestCode; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getCarrierFailedResultData() { return carrierFailedResultData; }
}
