/*
 * Holds loan rate data in public Serializable fields: latest and two fund values at the top level,
 * plus a list of InterestsBean entries, each with a lable string, a discount and six rate doubles.
 */
package com.ralsanex.platform.searchhouse.details.bean;

import java.io.Serializable;
import java.util.List;

public class InterestRateBean implements Serializable {

    private static final long serialVersionUID = 3538500188593965869L;
    public int latest;
    public double fund1_5;
    public double fund5_30;
    /**
     * The capitalised name is kept as is, because field-based binders match this exact key.
     */
    public List<InterestsBean> Interests;

    public List<InterestsBean> getInterests() {
        return Interests;
    }

    public static class InterestsBean implements Serializable{

        private static final long serialVersionUID = -5767581628261765613L;
        public String lable;
        public double discount;
        public double loan1;
        public double loan1_3;
        public double loan3_5;
        public double fund1_5;
        public double loan5_30;
        public double fund5_30;

        public double getLoan5_30() {
            return loan5_30;
        }
    }



}
