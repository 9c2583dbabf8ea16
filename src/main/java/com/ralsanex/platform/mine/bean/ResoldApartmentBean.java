/*
 * Holds the fee breakdown for a resale home purchase: three eligibility flags, the buyer and
 * seller fee amounts kept as ready-made strings, and two totals. Callers fill it through the
 * setters and read it back through the getters. No method computes a fee or a total from the flags
 * or the other fields. It can be rebuilt from an Android Parcel and also implements Serializable,
 * so it can be passed whole.
 */
package com.ralsanex.platform.mine.bean;

import android.os.Parcel;

import java.io.Serializable;

public class ResoldApartmentBean implements Serializable {
    /**
     * 满足购房者的条件
     */
    private boolean ownBeyondTwoYear;    //购房者拥有自住两年以上
    private boolean buyerFirst;        //是否第一次购买

    /**
     * 买方分摊税费
     */
    private String buyerDeedTax;    //契税
    private String buyerCommissionFees;        //登记费、交易服务费
    private String buyerStampTax;
    private String buyerLandIncrementTax;
    /**
     * 卖方缴纳税费
     */
    private String sellerSalesTax;
    private String sellerIndividualIncomeTax;
    /**
     * 卖方拥有唯一住房
     */
    private boolean sellerOnlyOwnedHouse;
    //总计
    private double buyerTotalPay = 0;
    private String sellerTotalPay;

    /**
     * Leaves every String null and every flag false; buyerTotalPay stays 0.
     */
    public ResoldApartmentBean() {
    }

    public String getBuyerCommissionFees() {
        return buyerCommissionFees;
    }

    public String getBuyerDeedTax() {
        return buyerDeedTax;
    }

    public String getBuyerLandIncrementTax() {
        return buyerLandIncrementTax;
    }

    public String getBuyerStampTax() {
        return buyerStampTax;
    }

    public double getBuyerTotalPay() {
        return buyerTotalPay;
    }

    public String getSellerIndividualIncomeTax() {
        return sellerIndividualIncomeTax;
    }

    public String getSellerSalesTax() {
        return sellerSalesTax;
    }

    public String getSellerTotalPay() {
        return sellerTotalPay;
    }

    public boolean isBuyerFirst() {
        return buyerFirst;
    }

    public boolean isOwnBeyondTwoYear() {
        return ownBeyondTwoYear;
    }

    public boolean isSellerOnlyOwnedHouse() {
        return sellerOnlyOwnedHouse;
    }


    public void setBuyerCommissionFees(String buyerCommissionFees) {
        this.buyerCommissionFees = buyerCommissionFees;
    }

    public void setBuyerDeedTax(String buyerDeedTax) {
        this.buyerDeedTax = buyerDeedTax;
    }

    public void setBuyerFirst(boolean buyerFirst) {
        this.buyerFirst = buyerFirst;
    }

    public void setBuyerLandIncrementTax(String buyerLandIncrementTax) {
        this.buyerLandIncrementTax = buyerLandIncrementTax;
    }

    public void setBuyerStampTax(String buyerStampTax) {
        this.buyerStampTax = buyerStampTax;
    }

    public void setBuyerTotalPay(double buyerTotalPay) {
        this.buyerTotalPay = buyerTotalPay;
    }

    public void setOwnBeyondTwoYear(boolean ownBeyondTwoYear) {
        this.ownBeyondTwoYear = ownBeyondTwoYear;
    }


    public void setSellerIndividualIncomeTax(String sellerIndividualIncomeTax) {
        this.sellerIndividualIncomeTax = sellerIndividualIncomeTax;
    }

    public void setSellerOnlyOwnedHouse(boolean sellerOnlyOwnedHouse) {
        this.sellerOnlyOwnedHouse = sellerOnlyOwnedHouse;
    }

    public void setSellerSalesTax(String sellerSalesTax) {
        this.sellerSalesTax = sellerSalesTax;
    }

    public void setSellerTotalPay(String sellerTotalPay) {
        this.sellerTotalPay = sellerTotalPay;
    }

    @Override
    public String toString() {
        return "ResoldApartmentBean{" +
                "ownBeyondTwoYear=" + ownBeyondTwoYear +
                ", buyerFirst=" + buyerFirst +
                ", buyerDeedTax='" + buyerDeedTax + '\'' +
                ", buyerCommissionFees='" + buyerCommissionFees + '\'' +
                ", buyerStampTax='" + buyerStampTax + '\'' +
                ", buyerLandIncrementTax='" + buyerLandIncrementTax + '\'' +
                ", sellerSalesTax='" + sellerSalesTax + '\'' +
                ", sellerIndividualIncomeTax='" + sellerIndividualIncomeTax + '\'' +
                ", sellerOnlyOwnedHouse=" + sellerOnlyOwnedHouse +
                ", buyerTotalPay='" + buyerTotalPay + '\'' +
                ", sellerTotalPay='" + sellerTotalPay + '\'' +
                '}';
    }

    /**
     * Reads values in a fixed order: six strings, then one double, then one string. Whatever
     * writes the Parcel must use that exact order and those types, or fields receive shifted
     * values or the read fails. The three boolean flags are not read and keep their default of
     * false.
     */
    public ResoldApartmentBean(Parcel in) {
        this.buyerDeedTax = in.readString();
        this.buyerCommissionFees = in.readString();
        this.buyerStampTax = in.readString();
        this.buyerLandIncrementTax = in.readString();
        this.sellerSalesTax = in.readString();
        this.sellerIndividualIncomeTax = in.readString();
        this.buyerTotalPay = in.readDouble();
        this.sellerTotalPay = in.readString();
    }

}
