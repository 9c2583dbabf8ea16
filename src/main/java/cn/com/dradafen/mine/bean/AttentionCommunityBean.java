/*
 * Holds one record as plain String fields behind getters and setters, and implements Serializable
 * so it can go through standard Java serialization. Every getter returns its field exactly as it
 * was set, so unset fields read as null. The one exception is getRatesign, which returns "0" in
 * place of a null or empty value.
 */
package cn.com.dradafen.mine.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No value is parsed or checked here; whatever text is set is returned unchanged, so any
 * conversion to numbers happens in the caller.
 */
public class AttentionCommunityBean implements Serializable {

    private String id;
    private String name;
    private String pic;
    private String reccount;
    private String avgprice;
    private String salecount;
    private String newHousingCount;
    private String ulive;
    private String gouprate;
    private String ratesign;
    private String district;

    public String getAvgprice() {
        return avgprice;
    }

    public String getDistrict() {
        return district;
    }

    public String getGouprate() {
        return gouprate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNewHousingCount() {
        return newHousingCount;
    }

    public String getPic() {
        return pic;
    }

    public String getRatesign() {
        // TextUtils.isEmpty is true for both null and "", so an unset or blank value reads as "0"
        // and callers never get null from this getter.
        if(TextUtils.isEmpty(ratesign)){
            return "0";
        }
        return ratesign;
    }

    public String getReccount() {
        return reccount;
    }

    public String getSalecount() {
        return salecount;
    }

    public String getUlive() {
        return ulive;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setGouprate(String gouprate) {
        this.gouprate = gouprate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewHousingCount(String newHousingCount) {
        this.newHousingCount = newHousingCount;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * The raw value, null included, is stored; the "0" default applies only when it is read
     * through getRatesign.
     */
    public void setRatesign(String ratesign) {
        this.ratesign = ratesign;
    }

    public void setReccount(String reccount) {
        this.reccount = reccount;
    }

    public void setSalecount(String salecount) {
        this.salecount = salecount;
    }

    public void setUlive(String ulive) {
        this.ulive = ulive;
    }
}
