/*
 * Holds a fee breakdown: seven fee items and a taxSum stored as strings that default to "0", plus
 * a double totalCharge that defaults to 0. The getters and setters store and return values exactly
 * as given. No method computes taxSum or totalCharge from the items, so callers must set both to
 * keep the totals consistent.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class TaxBean implements Serializable {
    /**
     * This is the only numeric field; callers must parse the string items before doing any
     * arithmetic with them.
     */
    private double totalCharge = 0;
    /**
     * The default of "0" means an item that is never set parses as zero instead of being null.
     */
    private String stampAct = "0";
    private String notaryFees = "0";
    private String deedTax = "0";
    private String entrustFees = "0";
    private String commissionCharge = "0";
    private String maintenanceFunds = "0";
    private String other = "0";
    /**
     * 合计费用
     */
    private String taxSum = "0";

    public TaxBean() {
    }

    public String getCommissionCharge() {
        return commissionCharge;
    }

    public String getDeedTax() {
        return deedTax;
    }

    public String getEntrustFees() {
        return entrustFees;
    }

    public String getMaintenanceFunds() {
        return maintenanceFunds;
    }

    public String getNotaryFees() {
        return notaryFees;
    }

    public String getOther() {
        return other;
    }

    public String getStampAct() {
        return stampAct;
    }

    public String getTaxSum() {
        return taxSum;
    }

    public double getTotalCharge() {
        return totalCharge;
    }

    public void setCommissionCharge(String commissionCharge) {
        this.commissionCharge = commissionCharge;
    }

    public void setDeedTax(String deedTax) {
        this.deedTax = deedTax;
    }

    public void setEntrustFees(String entrustFees) {
        this.entrustFees = entrustFees;
    }

    public void setMaintenanceFunds(String maintenanceFunds) {
        this.maintenanceFunds = maintenanceFunds;
    }

    public void setNotaryFees(String notaryFees) {
        this.notaryFees = notaryFees;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setStampAct(String stampAct) {
        this.stampAct = stampAct;
    }

    public void setTaxSum(String taxSum) {
        this.taxSum = taxSum;
    }

    public void setTotalCharge(double totalCharge) {
        this.totalCharge = totalCharge;
    }

    @Override
    public String toString() {
        return "TaxBean{" +
                "totalCharge='" + totalCharge + '\'' +
                ", stampAct='" + stampAct + '\'' +
                ", notaryFees='" + notaryFees + '\'' +
                ", deedTax='" + deedTax + '\'' +
                ", entrustFees='" + entrustFees + '\'' +
                ", commissionCharge='" + commissionCharge + '\'' +
                '}';
    }
}
