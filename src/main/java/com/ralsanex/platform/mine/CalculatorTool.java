/*
 * Static helpers estimate mortgage repayments (equal principal or equal installments), combined
 * commercial plus provident fund loans, resale taxes and purchase fees, and format amounts as
 * strings. Each fill or calculate method writes its results into a bean that the caller supplies,
 * through setters, and most amounts pass through formatAmount first. Benchmark rates come from a
 * static map that loadInterests fills from JSON, so getBenchmarkRate and getInterest find a label
 * only after that call. The equal-principal code adds each installment to the list from getDetails
 * and reads it back, relying on that being the bean's own list.
 */
package com.ralsanex.platform.mine;

import com.ralsanex.platform.mine.bean.Interes;
import com.ralsanex.platform.mine.bean.LoanBean;
import com.ralsanex.platform.mine.bean.ResoldApartmentBean;
import com.ralsanex.platform.mine.bean.TaxBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalculatorTool {

    /** 贷款类型 */
    public enum LoanType {
        AVERAGE_CAPITAL, // 等额本金
        PRINCIPALAND_INTEREST // 等额本息
    }

    /** 利率类型 */
    public enum RateType {
        BUSINESS_LOAN, // 商业贷款
        RESERVED_FUNDS, // 公积金贷款
        COMBINE_TYPE // 组合货款
    }

    /** 房产类型 */
    public enum HouseType {
        COMMONHOUSE, // 普通住宅
        UNCOMMONHOUSE, // 非普通住宅
        AFFORDABLEHOUSING // 限价房
    }

    /** 出卖人个税计算方式 */
    public enum LevyType {
        TOTALPRICE, // 全地总价
        PRICESPREAD // 差价
    }

    /**
     * Keyed by label and filled only by loadInterests; a label loaded twice keeps its last entry.
     */
    private static HashMap<String, Interes> interestMap = new HashMap<String, Interes>();

    /**
     * Keeps labels in load order, and a repeated label is added again, so getLabels can return
     * duplicates.
     */
    private static ArrayList<String> labelList = new ArrayList<String>();

    /**
     * 等额本息法 每月月供额 = [贷款本金×月利率×（1 +月利率）^还款月数] ÷[（1 +月利率） ^还款月数 - 1]
     */
    public static double monthlyAnnuityPayment(double totalLoan, int months, double rate) {
        // The rate is an annual fraction, so 0.12 becomes a monthly rate of 0.01.
        double mon_rate = rate / 12.00;
        // Example: a loan of 100000 over 12 months at 0.12 gives 1.01^12 ≈ 1.126825, so the
        // payment is 1126.825 / 0.126825 ≈ 8884.88. With a rate of zero this is 0/0, which gives
        // NaN.
        double monthPayment = (Math.pow(1 + mon_rate, months) * totalLoan * mon_rate) / (Math.pow(1 + mon_rate, months) - 1);
        return monthPayment;
    }

    /**
     * 等额本金法 某月月供额 = （贷款本金÷还款月数） +（贷款本金 -已偿还本金累计额）×月利率
     * 
     * @param totalLoan
     *            贷款本金
     * @param months
     *            还款月数
     * @param periods
     *            第几期
     * @param rate
     *            利率
     */
    public static double monthlyCapitalInterest(double totalLoan, int months, int periods, double rate) {
        // Periods count from zero, so period 0 charges interest on the full principal.
        double mon_capital = totalLoan / months;// 每月应还本金
        // Despite its name, this holds the principal still owed before this period, not an
        // interest amount.
        double mon_interest = totalLoan - mon_capital * periods;// 剩余本金
        // Example: 120000 over 12 months at 0.12 gives 10000 + 1200 = 11200 for period 0 and 10000
        // + 100 = 10100 for period 11.
        return rate / 12.00 * mon_interest + mon_capital;
    }

    /** 等额本金法 */
    public static double fillAverageCapitalSchedule(LoanBean loanBean, double totalLoan, int months, double annualRate) {
        // 等额本金法
        ArrayList<Double> installments = loanBean.getDetails();
        double total = 0;
        double firstMonthly = 0;
        // Installments fall each month, so the first one is the largest. With the example above
        // they total 120000 + 7800 = 127800.
        for (int i = 0; i < months; i++) {
            firstMonthly = monthlyCapitalInterest(totalLoan, months, i, annualRate);
            installments.add(firstMonthly);
            total += firstMonthly;
        }
        // This reads the list's first element, which is this schedule's first month only if the
        // list started empty. With zero months and an empty list it throws
        // IndexOutOfBoundsException.
        loanBean.setFirstMonth(formatAmount(installments.get(0)));
        loanBean.setTotalLoans(totalLoan);
        loanBean.setPrincipalAndInterest(total);
        loanBean.setTotalInterest(formatAmount(total - totalLoan));
        loanBean.setTotalMonth(Integer.toString(months));
        // The total is returned so calculateLoan can add the two parts of a combined loan.
        return total;
    }

    /**
     * 根据类别获得相应的基准利率 Commercial,FAMENT,Combination
     */
    public static double getBenchmarkRate(String label, RateType rateType, int years) {
        // The rate stays 0 when the label is null or the type is COMBINE_TYPE.
        double rate = 0.00;
        if (label != null) {
            // An unknown label gives null here, and the getter call on the next branch then throws
            // NullPointerException.
            Interes interest = getInterest(label);
            if (rateType == RateType.BUSINESS_LOAN) {
                // 商业贷款
                if (years == 1) {
                    rate = interest.getLoan1();
                } else if (years > 1 && years <= 3) {
                    rate = interest.getLoan1_3();
                } else if (years > 3 && years <= 5) {
                    rate = interest.getLoan3_5();
                } else {
                    rate = interest.getLoan5_30();
                }
            } else if (rateType == RateType.RESERVED_FUNDS) {
                // 公积金贷款
                if (years <= 5) {
                    rate = interest.getFund1_5();
                } else {
                    rate = interest.getFund5_30();
                }
            }
        }
        return rate;
    }

    /**
     * 计算组合贷款（商业贷款+公积金贷款）
     */
    public static LoanBean calculateLoan(LoanBean loanBean, double commercial_total_loan, double commercialRate, double famentTotalLoan,
            double famentRate, int months, LoanType loanType) {
        // A null loanType makes the switch throw NullPointerException.
        switch (loanType) {
        case AVERAGE_CAPITAL:
            // 等额本金
            LoanBean csCapitalBean = new LoanBean();
            double csTotal = fillAverageCapitalSchedule(csCapitalBean, commercial_total_loan, months, commercialRate);
            LoanBean gjjCapitalBean = new LoanBean();
            double gjjTotal = fillAverageCapitalSchedule(gjjCapitalBean, famentTotalLoan, months, famentRate);
            ArrayList<Double> comCapitalSchedule = loanBean.getDetails();
            ArrayList<Double> csSchedule = csCapitalBean.getDetails();
            ArrayList<Double> gjjSchedule = gjjCapitalBean.getDetails();
            // The combined schedule adds the two parts month by month, e.g. 11200 + 5150 = 16350
            // for month one.
            for (int i = 0; i < months; i++) {
                double schedule = csSchedule.get(i) + gjjSchedule.get(i);
                comCapitalSchedule.add(schedule);
            }
            loanBean.setTotalLoans(commercial_total_loan + famentTotalLoan);
            loanBean.setPrincipalAndInterest(csTotal+gjjTotal);
            loanBean.setTotalInterest(formatAmount(csTotal+gjjTotal-(commercial_total_loan+famentTotalLoan)));
            loanBean.setTotalMonth(Integer.toString(months));
            // This branch sets firstMonth and the schedule but not monthPayments; the other branch
            // does the opposite.
            loanBean.setFirstMonth(formatAmount(comCapitalSchedule.get(0)));
            break;
        case PRINCIPALAND_INTEREST:
            // 等额本息
            double csAverage = monthlyAnnuityPayment(commercial_total_loan, months, commercialRate);
            double gjjaverage = monthlyAnnuityPayment(famentTotalLoan, months, famentRate);
            loanBean.setTotalLoans(commercial_total_loan + famentTotalLoan);
            loanBean.setPrincipalAndInterest((csAverage + gjjaverage) * months);
            loanBean.setTotalInterest(formatAmount((csAverage + gjjaverage) * months - (commercial_total_loan + famentTotalLoan)));
            loanBean.setTotalMonth(Integer.toString(months));
            // 月均还款额
            loanBean.setMonthPayments(formatAmount(csAverage + gjjaverage));
            break;
        default:
            loanBean = null;
            break;
        }
        return loanBean;
    }

    /**
     * The rate is a fraction shown as a percent with two decimals, e.g. 0.049 becomes "4.90".
     */
    public static String formatPercent(double rate) {
        DecimalFormat format = new DecimalFormat("0.00");
        rate = rate * 100;
        return format.format(rate);
    }

    public static String formatMoney(Number number) {
        DecimalFormat format = null;
        String str = number.toString();
        double d = number.doubleValue();
        // The zero test looks at the string form, so an Integer 0, Double 0.0 or "0.00" text all
        // print as "0".
        if ("0".equals(str) || "0.0".equals(str) || "0.00".equals(str)) {
            format = new DecimalFormat("0");
        } else if ((d % 1) == 0) {
            format = new DecimalFormat("#,###");
        } else {
            format = new DecimalFormat("#,###.00");
        }
        return format.format(number);
    }

    /**
     * 房贷计算，按等额本金
     * 
     * @param ratio
     *            贷款成数
     */
    public static void fillLoanByRatio(LoanBean loanBean, double unit_price, double square, int ratio, int months, double rate) {
        double total_charge = unit_price * square;
        loanBean.setTotalCharge(total_charge);
        // The ratio is counted in tenths. Example: 20000 × 100 = 2000000, and ratio 7 lends
        // 1400000, leaving a down payment of 600000.
        double totalLoan = (total_charge * ratio) / 10;
        loanBean.setFirstTime(formatAmount(total_charge - totalLoan));
        // The principal, totals and schedule are set by the equal-principal filler, which also
        // records totalLoans.
        fillAverageCapitalSchedule(loanBean, totalLoan, months, rate);
    }

    /**
     * 房贷计算，按等额本息
     * 
     * @param ratio
     *            贷款成数
     */
    public static void fillMortgageByRatio(LoanBean loanBean, double unit_price, double square, int ratio, int months, double rate) {
        double total_charge = unit_price * square;
        loanBean.setTotalCharge(total_charge);
        double totalLoan = (total_charge * ratio) / 10;
        loanBean.setTotalLoans(totalLoan);
        loanBean.setFirstTime(formatAmount(total_charge - totalLoan));
        // The annuity filler sets the same totalLoans again and fills the remaining repayment
        // fields.
        fillAnnuityLoan(loanBean, totalLoan, months, rate);
    }

    /**
     * 根据等额本息计算还款信息
     */
    public static void fillAnnuityLoan(LoanBean loanBean, double totalLoan, int months, double rate) {
        // 每月按揭贷款
        double average = monthlyAnnuityPayment(totalLoan, months, rate);
        // 总共贷款金额
        loanBean.setTotalLoans(totalLoan);
        // 还款总额
        double totalPay = months * average;
        loanBean.setPrincipalAndInterest(totalPay);
        // Annuity installments never change, so the first month and the average month get the same
        // formatted value.
        loanBean.setFirstMonth(formatAmount(average));
        // 总利息
        loanBean.setTotalInterest(formatAmount(totalPay - totalLoan));
        loanBean.setTotalMonth(String.valueOf(months));
        // 月均还款
        loanBean.setMonthPayments(formatAmount(average));
    }

    /**
     * 二手房税费计算
     * 
     * @param area
     *            面积
     * @param buyerTotalPrice
     *            买受人全地总价
     * @param finalTotalPrice
     *            用于计算差价的总价
     * @param houseType
     *            房产类型
     * @param levyType
     *            出卖人个税计算方式：全地总价或差价
     */
    public static void fillResaleTaxes(ResoldApartmentBean resoldBean, float area, double buyerTotalPrice, double finalTotalPrice,
            HouseType houseType, LevyType levyType) {
        // The two running totals collect every amount charged to each party and are stored at the
        // end.
        double sellerTotemPay = 0;
        double buyerTotemPay = 0;
        // 买受人
        float buyerservice = 2.5f * area;
        // The buyer's commission is 2.5 per unit of area, e.g. 100 gives 250, and applies to every
        // house type.
        resoldBean.setBuyerCommissionFees(formatAmount(buyerservice));
        buyerTotemPay += buyerservice;
        // AFFORDABLEHOUSING sets nothing more, so the buyer pays only the commission and the
        // seller total stays 0.
        switch (houseType) {
        case COMMONHOUSE:
            // 普通住宅
            float buyerdeed;
            // A first purchase uses the area bands in deedTaxAmount; any other purchase pays a
            // flat 3%, e.g. 30000 on 1000000.
            if (resoldBean.isBuyerFirst()) {
                buyerdeed = deedTaxAmount(area, buyerTotalPrice);
            } else {
                buyerdeed = (float) buyerTotalPrice * 0.03f;
            }
            buyerTotemPay += buyerdeed;
            resoldBean.setBuyerDeedTax(String.valueOf(formatAmount(buyerdeed)));
            // Both house types clear stamp tax and land increment tax to null.
            resoldBean.setBuyerStampTax(null);
            resoldBean.setBuyerLandIncrementTax(null);

            // 出卖人
            float sellerbusiness = 0;
            // Held more than two years means no sales tax. Otherwise it is 5.6% of the buyer's
            // price, e.g. 56000 on 1000000.
            if (resoldBean.isOwnBeyondTwoYear()) {
                // 满2年不用交营业税
                resoldBean.setSellerSalesTax(String.valueOf(formatAmount(0f)));
            } else {
                sellerbusiness = (float) (buyerTotalPrice * 0.056);
                resoldBean.setSellerSalesTax(String.valueOf(formatAmount(sellerbusiness)));
            }
            sellerTotemPay += sellerbusiness;
            // The else-if condition is the exact complement of the if, so one of the two branches
            // always runs. A null levyType skips both blocks and leaves the income tax unset.
            if (levyType == LevyType.TOTALPRICE) {
                // 全地总价计算个税
                if (resoldBean.isOwnBeyondTwoYear() && resoldBean.isSellerOnlyOwnedHouse()) {
                    resoldBean.setSellerIndividualIncomeTax("0.00");
                } else if (!resoldBean.isOwnBeyondTwoYear() || !resoldBean.isSellerOnlyOwnedHouse()) {
                    Double individualtax = buyerTotalPrice * 0.01f;
                    sellerTotemPay += individualtax;
                    resoldBean.setSellerIndividualIncomeTax(formatAmount(individualtax));
                }
            }
            if (levyType == LevyType.PRICESPREAD) {
                // 差价计算个税
                if (resoldBean.isOwnBeyondTwoYear() && resoldBean.isSellerOnlyOwnedHouse()) {
                    resoldBean.setSellerIndividualIncomeTax("0.00");
                } else if (!resoldBean.isOwnBeyondTwoYear() || !resoldBean.isSellerOnlyOwnedHouse()) {
                    Double individualtax = 0.0;
                    // Only a positive spread is taxed, at 20%: 1200000 against 1000000 gives
                    // 40000. Otherwise the tax is 0.
                    if (buyerTotalPrice - finalTotalPrice > 0) {
                        individualtax = Math.abs(buyerTotalPrice - finalTotalPrice) * 0.2;
                    }
                    sellerTotemPay += individualtax;
                    resoldBean.setSellerIndividualIncomeTax(String.valueOf(formatAmount(individualtax)));
                }
            }
            break;
        case UNCOMMONHOUSE:
            // 非普通住宅
            // 买受人
            float uncommdeed = (float) buyerTotalPrice * 0.03f;
            // For non-common housing the deed tax is always 3%, whether or not this is a first
            // purchase.
            buyerTotemPay += uncommdeed;
            resoldBean.setBuyerDeedTax(String.valueOf(formatAmount(uncommdeed)));
            resoldBean.setBuyerStampTax(null);
            resoldBean.setBuyerLandIncrementTax(null);

            // 出卖人
            float uncommsellerbusiness = 0;
            // After two years only a positive spread bears the 5.6% tax, e.g. 11200 on a spread of
            // 200000. Before two years the tax is 5.6% of the whole price.
            if (resoldBean.isOwnBeyondTwoYear()) {
                if (buyerTotalPrice - finalTotalPrice > 0) {
                    uncommsellerbusiness = (float) Math.abs(buyerTotalPrice - finalTotalPrice) * 0.056f;
                }
            } else {
                uncommsellerbusiness = (float) (buyerTotalPrice * 0.056);
            }
            sellerTotemPay += uncommsellerbusiness;
            resoldBean.setSellerSalesTax(formatAmount(uncommsellerbusiness));

            // levyType is ignored here: the income tax is always 1% of the price unless both
            // exemption conditions hold.
            if (resoldBean.isOwnBeyondTwoYear() && resoldBean.isSellerOnlyOwnedHouse()) {
                // 满2年+唯一住房
                resoldBean.setSellerIndividualIncomeTax("0.00");
            } else {
                // 其他情况都需要交个人所得税
                Double uncommindividualtax = 0.01f * buyerTotalPrice;
                sellerTotemPay = uncommindividualtax + sellerTotemPay;
                resoldBean.setSellerIndividualIncomeTax(String.valueOf(formatAmount(uncommindividualtax)));
            }
            break;
        case AFFORDABLEHOUSING:
            // 限价房
            break;
        }
        // The buyer total is stored as a number, while the seller total is stored as a formatted
        // string.
        resoldBean.setBuyerTotalPay(buyerTotemPay);
        resoldBean.setSellerTotalPay(formatAmount(sellerTotemPay));
    }

    private static float deedTaxAmount(float square, double totalPrice) {
        // Example: 100 units of area falls in the middle band, so 1000000 gives a deed tax of
        // 15000.
        if (square < 90) {
            return (float) (totalPrice * 0.01);
        } else if (square >= 90 && square < 140) {
            return (float) (totalPrice * 0.015);
        } else {
            return (float) (totalPrice * 0.03);
        }
    }

    /**
     * 交易税费计算
     */
    public static void fillTransactionFees(TaxBean taxBean, float area, float unitPrice) {
        float stampact = 0;
        float notaryfees = 0;
        float deedtax = 0;
        float entrustfees = 0;
        float commissioncharge = 0;

        // All fees are float fractions of area × unitPrice. Stamp duty is 0.05%, and notary and
        // entrust fees are 0.3% each.
        float total_charge = area * unitPrice;
        stampact = total_charge * 0.0005f;
        notaryfees = total_charge * 0.003f;
        // Areas up to 9432 pay 1.5% deed tax; larger areas pay 3%.
        if (area <= 9432) {
            deedtax = 0.015f * total_charge;
        } else {
            deedtax = 0.03f * total_charge;
        }
        entrustfees = 0.003f * total_charge;
        // The commission is a flat amount chosen by unit price band: 500 up to 120, 1500 up to
        // 5000, and 5000 above. For example, 3000 gives 1500.
        if (unitPrice <= 120) {
            commissioncharge = 500;
        } else if (unitPrice > 120 && unitPrice <= 5000) {
            commissioncharge = 1500;
        } else {
            commissioncharge = 5000;
        }
        // The separate fees are stored without being added to a total.
        taxBean.setTotalCharge(total_charge);
        taxBean.setStampAct(formatAmount(stampact));
        taxBean.setNotaryFees(formatAmount(notaryfees));
        taxBean.setDeedTax(formatAmount(deedtax));
        taxBean.setEntrustFees(formatAmount(entrustfees));
        taxBean.setCommissionCharge(formatAmount(commissioncharge));
    }

    public static void loadInterests(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // The JSON needs an "Interests" array whose entries have a "lable" string and six numeric
        // rate keys. A missing key or wrong type throws JSONException, and entries already read
        // stay loaded.
        JSONArray jsonArray = jsonObject.getJSONArray("Interests");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject tmp = jsonArray.getJSONObject(i);
            Interes interes = new Interes();
            String label = tmp.getString("lable");
            interes.setLable(label);
            interes.setLoan1(tmp.getDouble("loan1"));
            interes.setLoan1_3(tmp.getDouble("loan1_3"));
            interes.setLoan3_5(tmp.getDouble("loan3_5"));
            interes.setLoan5_30(tmp.getDouble("loan5_30"));
            interes.setFund1_5(tmp.getDouble("fund1_5"));
            interes.setFund5_30(tmp.getDouble("fund5_30"));
            // The map and the list are never cleared, so loading again adds to earlier data.
            interestMap.put(label, interes);
            labelList.add(label);
        }
    }

    /**
     * Copies the labels in load order, duplicates included; before any load the array is empty.
     */
    public static String[] getLabels() {
        int size = labelList.size();
        String[] labels = new String[labelList.size()];
        for (int i = 0; i < size; i++) {
            labels[i] = labelList.get(i);
        }
        return labels;
    }

    public static Interes getInterest(String label) {
        // Returns null for a label that was never loaded.
        return interestMap.get(label);
    }

    public static String formatAmount(Number number) {
        DecimalFormat format = null;
        String str = number.toString();
        // The position of the last dot in toString chooses the pattern. A value with no dot (-1),
        // or with a single character before the dot, gets "0.00" and no grouping.
        int dotIndex = str.lastIndexOf(".");
        // Examples: 5.0 → "5.00", 0.5 → "0.50", Integer 12345 → "12345.00", 1.0E7 → "10000000.00",
        // while 12345.6 → "12,345.60" and 12.0 → "12.00".
        if(dotIndex < 2){
            format = new DecimalFormat("0.00");
        }else{
            format = new DecimalFormat("#,###.00");
        }
        return format.format(number);
    }
    
    public static boolean isNumeric(String str){  
        // Accepts an optional sign followed by digits with an optional fraction, or a bare
        // fraction such as ".5". It rejects "5.", exponents, spaces and the empty string, and a
        // null argument throws NullPointerException.
        return str.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+)))$");
   }  
}
