/*
 * Holds loan figures: payment and period values as display strings, totals as doubles, and a list
 * of double values in details. Every field has a plain getter and setter. The constructor fills
 * every field, so a bean that was never filled reads as zero rather than null.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LoanBean implements Serializable {

    private String monthPayments;
    /**
     * Unlike the string fields around them, these three are doubles, so they print with a decimal
     * point, such as 0.0.
     */
    private double totalCharge;
    private double totalLoans;
    private double principalAndInterest;
    private String totalInterest;
    private String totalMonth;
    private String firstTime;
    private String firstMonth;
    private String lastMonth;
    /**
     * getDetails returns this list itself, not a copy.
     */
    private ArrayList<Double> details;

    /**
     * String fields start as "0" and numeric ones as 0, so a bean that was never filled in still
     * shows zero values and an empty details list.
     */
    public LoanBean() {
        monthPayments = "0";
        totalCharge = 0;
        totalLoans = 0;
        principalAndInterest = 0;
        totalInterest = "0";
        totalMonth = "0";
        firstTime = "0";
        firstMonth = "0";
        lastMonth = "0";
        details = new ArrayList<>();
    }

    /**
     * Returns the live list, so a caller that adds to the returned list changes this bean.
     */
    public ArrayList<Double> getDetails() {
        return details;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this bean; a
     * null argument leaves details null.
     */
    public void setDetails(ArrayList<Double> details) {
        this.details = details;
    }


    public String getFirstMonth() {
        return firstMonth;
    }

    public void setFirstMonth(String firstMonth) {
        this.firstMonth = firstMonth;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }

    public String getMonthPayments() {
        return monthPayments;
    }

    public void setMonthPayments(String monthPayments) {
        this.monthPayments = monthPayments;
    }

    public double getPrincipalAndInterest() {
        return principalAndInterest;
    }

    public void setPrincipalAndInterest(double principalAndInterest) {
        this.principalAndInterest = principalAndInterest;
    }

    public double getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(double totalCharge) {
        this.totalCharge = totalCharge;
    }

    public String getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }

    public double getTotalLoans() {
        return totalLoans;
    }

    public void setTotalLoans(double totalLoans) {
        this.totalLoans = totalLoans;
    }

    public String getTotalMonth() {
        return totalMonth;
    }

    public void setTotalMonth(String totalMonth) {
        this.totalMonth = totalMonth;
    }

    /**
     * Quotes the double fields the same way as the strings. A new bean therefore prints
     * totalCharge='0.0' next to monthPayments='0', with details=[].
     */
    @Override
    public String toString() {
        return "LoanBean{" +
                "monthPayments='" + monthPayments + '\'' +
                ", totalCharge='" + totalCharge + '\'' +
                ", totalLoans='" + totalLoans + '\'' +
                ", principalAndInterest='" + principalAndInterest + '\'' +
                ", totalInterest='" + totalInterest + '\'' +
                ", totalMonth='" + totalMonth + '\'' +
                ", firstTime='" + firstTime + '\'' +
                ", firstMonth='" + firstMonth + '\'' +
                ", lastMonth='" + lastMonth + '\'' +
                ", details=" + details +
                '}';
    }
}
