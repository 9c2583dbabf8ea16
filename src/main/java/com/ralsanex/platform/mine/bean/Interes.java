/*
 * Holds a label and six double rates. Each has a getter and a setter, and toString prints them
 * all.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class Interes implements Serializable {

    /**
     * The fields are package-private, so code in this package can read and write them directly and
     * bypass the setters. The rates start at 0 and the label at null until set.
     */
    String lable = null;
    double loan1 = 0;
    double loan1_3 = 0;
    double loan3_5 = 0;
    double loan5_30 = 0;
    double fund1_5 = 0;
    double fund5_30 = 0;


    public double getFund1_5() {
        return fund1_5;
    }

    public double getFund5_30() {
        return fund5_30;
    }

    public String getLable() {
        return lable;
    }

    public double getLoan1() {
        return loan1;
    }

    public double getLoan1_3() {
        return loan1_3;
    }

    public double getLoan3_5() {
        return loan3_5;
    }

    public double getLoan5_30() {
        return loan5_30;
    }

    public void setFund1_5(double fund1_5) {
        this.fund1_5 = fund1_5;
    }

    public void setFund5_30(double fund5_30) {
        this.fund5_30 = fund5_30;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setLoan1(double loan1) {
        this.loan1 = loan1;
    }

    public void setLoan1_3(double loan1_3) {
        this.loan1_3 = loan1_3;
    }

    public void setLoan3_5(double loan3_5) {
        this.loan3_5 = loan3_5;
    }

    public void setLoan5_30(double loan5_30) {
        this.loan5_30 = loan5_30;
    }

    /**
     * Prints the raw doubles, so a bean that was never set shows lable='null' and each rate as
     * 0.0, for example loan1=0.0.
     */
    @Override
    public String toString() {
        return "Interes{" +
                "lable='" + lable + '\'' +
                ", loan1=" + loan1 +
                ", loan1_3=" + loan1_3 +
                ", loan3_5=" + loan3_5 +
                ", loan5_30=" + loan5_30 +
                ", fund1_5=" + fund1_5 +
                ", fund5_30=" + fund5_30 +
                '}';
    }
}
