/*
 * Plain holder for one saved house: eleven fields with getters and setters and no logic. Every
 * field is null until set.
 */
package cn.com.dradafen.mine.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * A saved house: picture, title, description, tags, prices, price trend (rise "1" flat, "2" up, "3" down), whether dealt (trade) and whether still listed (status "0" is off the market).
 */
public class AttentionHouseBean extends BaseBean {

    private String id;
    private String name;
    private String pic;
    private String description;
    /**
     * Held by reference and null until set, so callers check it before iterating.
     */
    private List<String> tag;
    /**
     * price carries no unit; priceunit is kept apart and must be joined by the caller. unitprice
     * is a third separate string and is not derived from price here.
     */
    private String price;
    private String priceunit;
    private String unitprice;
    /**
     * rise, trade and status are codes kept as strings, so compare them with equals; null matches
     * none of them.
     */
    private String rise;
    private String trade;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceunit() {
        return priceunit;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getRise() {
        return rise;
    }

    public void setRise(String rise) {
        this.rise = rise;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
