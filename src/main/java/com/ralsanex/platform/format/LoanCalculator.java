/*
 * Computes home loan and property tax figures: equal-installment and equal-principal repayment,
 * down payment splits, combined commercial plus fund loans, new-home and resale taxes, and money
 * formatting. Each calc method writes its results into a bean the caller supplies, mostly as
 * strings from formatMoney, and the equal-principal paths also append one amount per month to the
 * bean's details list. A static per-bank rate table is filled by loadInterestRates and read by
 * getInterest, getInterestRate and getInterestRateNames, so loading must come first. The table is
 * shared by all callers for the life of the process.
 */
package com.ralsanex.platform.format;

import com.ralsanex.platform.mine.bean.Interes;
import com.ralsanex.platform.mine.bean.LoanBean;
import com.ralsanex.platform.mine.bean.ResoldApartmentBean;
import com.ralsanex.platform.mine.bean.TaxBean;
import com.ralsanex.platform.searchhouse.details.bean.InterestRateBean;
import com.platform.lib.util.StringUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoanCalculator {

    /**
     * 等额本息计算公式： 每月偿还本息=〔贷款本金×月利率×（1＋月利率）＾还款月数〕÷〔（1＋月利率）＾还款月数-1〕
     */
    public static double monthlyPayment(double totalLoans, int totalMonth, double rate) {

        // rate is yearly and is divided by 12 to give the monthly rate r, so payment = P·r·(1+r)^n
        // / ((1+r)^n − 1). For example, P 120000, rate 0.06 and n 12 give r 0.005, (1.005)^12 ≈
        // 1.06168 and a payment of about 10327.97. A rate of 0 gives 0/0, so NaN.
        return totalLoans * Math.pow(1 + rate / 12, totalMonth) * (rate / 12) / (Math.pow((1 + rate / 12), totalMonth) - 1);
    }

    /**
     * 等额本金计算公式： 每月还款额 =（贷款本金÷还款月数）+（本金－已归还本金累计额）×月利率
     */
    public static double calcAverageCapital(LoanBean bean, double totalLoans, int totalMonth, double rate) {

        double totalCharge = 0;
        // Amounts are appended to whatever the details list already holds, so callers should pass
        // a bean whose list is empty. totalMonth must be at least 1: with 0 nothing is added and
        // details.get(0) throws.
        ArrayList<Double> details = bean.getDetails();
        for (int i = 0; i < totalMonth; i++) {
            // For example, 12000 over 12 months at 0.12 gives 1120 in month 0, falling to 1010 in
            // month 11, for a total of 12780 and interest of 780.
            double monthlyCharge = calcAverageCapitalMonth(totalLoans, totalMonth, i, rate);
            totalCharge += monthlyCharge;
            details.add(monthlyCharge); //保存明细
        }

        bean.setFirstMonth(formatMoney(details.get(0)));
        bean.setTotalLoans(totalLoans);
        // principalAndInterest keeps the unformatted total, while totalInterest and firstMonth are
        // formatted strings.
        bean.setPrincipalAndInterest(totalCharge);
        bean.setTotalInterest(formatMoney(totalCharge - totalLoans));
        bean.setTotalMonth(Integer.toString(totalMonth));

        return totalCharge;
    }

    public static double calcAverageCapitalMonth(double totalLoans, int totalMonth, int m, double rate) {
        // m is the 0-based month. Interest is charged on the principal still owed after m equal
        // principal payments, so the amount falls by the same step each month.
        double f1 = totalLoans / totalMonth; // 每月归还本金
        f1 += (totalLoans - m * f1) * (rate / 12); // 每月归还的利息
        return f1;

    }


    public static void calcLoanWithDownPayment(LoanBean bean, double totalArea, double unitPrice, int loansRate/*十分数*/, int totalMonth, double rate) {

        double totalCharge = totalArea * unitPrice;
        bean.setTotalCharge(totalCharge);

        // loansRate counts tenths of the price. For example, area 100, unit price 10000 and
        // loansRate 7 give a total of 1,000,000, a loan of 700,000 and a first payment of 300,000;
        // the loan part is then repaid by equal principal.
        double totalLoans = loansRate * totalCharge / 10;
        double firstTimeCharge = totalCharge - totalLoans;

        bean.setFirstTime(formatMoney(firstTimeCharge));

        calcAverageCapital(bean, totalLoans, totalMonth, rate);
    }

    /**
     * 计算相关的各项税费 (请对照页面各项字段)
     */
    public static void calcTaxes(TaxBean bean, float averagePrice, float totalArea) {

        // Every amount scales with averagePrice × totalArea as floats, but the deed tax rate
        // switches on the unit price, not the total. For example, price 10000 and area 100 give
        // 1,000,000, stamp tax 500, notary fees 3000 and deed tax 30000 at 3%.
        float totalCharge = averagePrice * totalArea; //房屋总价

        float stampActTax = 0.0005f * totalCharge; //印花税＝房屋总价*0.0005 债券合同
        float notaryFees = 0.003f * totalCharge; //公证费＝房屋总价*0.003 合同印花费 公证费
        float deedTax = averagePrice > 9432 ? 0.03f * totalCharge : 0.015f * totalCharge; //房屋总价小于或等于9432，契税为房屋总价*0.015；大于9432，契税为房屋总价*0.03 契税
        float entrustFees = 5000;// 委托公证费
        // Fee tiers by area: up to 120 gives 500, above 120 up to 5000 gives 1500, and anything
        // larger keeps 5000; the commission always equals this fee.
        if (totalArea <= 120) {
            entrustFees = 500;
        } else if (totalArea > 120 && totalArea <= 5000) {
            entrustFees = 1500;
        }
        float commissionCharge = entrustFees;// 佣金 = 委托公证费

        bean.setTotalCharge(totalCharge);
        bean.setStampAct(formatMoney(stampActTax));
        bean.setNotaryFees(formatMoney(notaryFees));
        bean.setDeedTax(formatMoney(deedTax));
        bean.setEntrustFees(formatMoney(notaryFees));
        bean.setCommissionCharge(formatMoney(commissionCharge));


    }


    public static LoanBean calcCombinedLoan(LoanBean mixedLoanBean, double businessLoan /*商业贷款金额*/,
                                            double utilizingRateBusiness /*商贷利率*/,
                                            double accumulationFunds /*公积金贷款金额*/,
                                            double accumulationUtilizingRate /*公积金利率*/,
                                            int totalMonths/*贷款月数*/, RepaymentMode repaymentMode) {
        LoanBean bl1, bl2;

        // Both listed modes fill mixedLoanBean and return it from inside the switch, so the null
        // return after it is reached by neither.
        switch (repaymentMode) {
            case AVERAGE_CAPITAL:
                bl1 = new LoanBean();
                // Each part is computed on its own fresh bean with its own rate, so both detail
                // lists start empty and line up month by month.
                double charB1 = calcAverageCapital(bl1, businessLoan, totalMonths, utilizingRateBusiness);

                bl2 = new LoanBean();
                double charB2 = calcAverageCapital(bl2, accumulationFunds, totalMonths, accumulationUtilizingRate);


                ArrayList<Double> details = mixedLoanBean.getDetails();
                ArrayList<Double> detailsB1 = bl1.getDetails();
                ArrayList<Double> detailsB2= bl2.getDetails();

                for (int i = 0; i < totalMonths; i++) {

                    // The combined schedule is the sum of both parts for each month.
                    // mixedLoanBean's details should start empty, since firstMonth reads index 0.
                    double monthlyCharge =detailsB1.get(i)+detailsB2.get(i);

                    details.add(monthlyCharge); //保存明细
                }

                double totalLoans = businessLoan + accumulationFunds;
                mixedLoanBean.setTotalLoans(totalLoans);
                mixedLoanBean.setPrincipalAndInterest(charB2+charB1);
                mixedLoanBean.setTotalInterest(formatMoney(charB2+charB1 - totalLoans));
                mixedLoanBean.setTotalMonth(Integer.toString(totalMonths));
                mixedLoanBean.setFirstMonth(formatMoney(details.get(0)));
                return mixedLoanBean;
            case PRINCIPALAND_INTEREST:
                // Each part gets its own fixed payment, and their sum is the combined monthly
                // payment; the total repaid is that sum times totalMonths. This branch sets
                // monthPayments but neither firstMonth nor the details list.
                double charge1 = monthlyPayment(businessLoan, totalMonths, utilizingRateBusiness);
                double charge2 = monthlyPayment(accumulationFunds, totalMonths, accumulationUtilizingRate);
                double totalLoansPrincipalAndInterest = businessLoan + accumulationFunds;
                mixedLoanBean.setTotalLoans(totalLoansPrincipalAndInterest);

                double charge = charge1 + charge2;
                double totalCharge = charge * totalMonths;

                mixedLoanBean.setPrincipalAndInterest(totalCharge);
                mixedLoanBean.setTotalInterest(formatMoney(totalCharge - totalLoansPrincipalAndInterest));
                mixedLoanBean.setTotalMonth(Integer.toString(totalMonths));
                mixedLoanBean.setMonthPayments(formatMoney(charge));

                return  mixedLoanBean;

        }

        return null;
    }

    public static String formatMoney(Number price) {
        DecimalFormat df;
        // A dot index below 2 means at most one digit before the dot, or no dot at all, and
        // selects the plain pattern. For example, 5.5 gives "5.50", 0.5 gives "0.50", 1234.5 gives
        // "1,234.50", and an Integer 12345 gives "12345.00". DecimalFormat rounds half-even.
        if (price.toString().lastIndexOf(".") < 2) {
            df = new DecimalFormat("0.00");
        } else {
            df = new DecimalFormat("#,###.00");
        }
        return df.format(price);
    }

    public static String formatAmount(Number price) {
        DecimalFormat df;
        String tempPrice = price.toString();
        double num = price.doubleValue();
        // Zero written as "0", "0.0" or "0.00" prints "0". Whole numbers print without decimals
        // (1234.0 gives "1,234"), and others print with two (1234.5 gives "1,234.50").
        if (!"0".equals(tempPrice) && !"0.0".equals(tempPrice) && !"0.00".equals(tempPrice)) {
            if (num % 1 == 0) {
                df = new DecimalFormat("#,###");
            } else {
                df = new DecimalFormat("#,###.00");
            }
        } else {
            df = new DecimalFormat("0");
        }
        return df.format(price);
    }

    public static String formatPercent(double sum) {

        DecimalFormat df = new DecimalFormat("0.00");

        // sum is a fraction, so 0.0615 gives "6.15", with no percent sign.
        return df.format(sum * 100);
    }


    /**
     * Fills a resale bean with buyer and seller charges by house type and income tax mode.
     * AFFORDABLEHOUSING has no case, so for it only the buyer commission is counted and the seller
     * total stays 0.00.
     */
    public static void calcResaleTaxes(ResoldApartmentBean resoldBean, float unitPrice, double sumPrice, double purchasePrice, HouseType houseType, IncomeTaxMode incomeTaxMode) {
        //买家中介费=房屋单价*2.5
        float sellerCommissionFees = 2.5f * unitPrice;
        resoldBean.setBuyerCommissionFees(formatMoney(sellerCommissionFees));
        // The commission also starts the buyer's running total; the seller's total gathers only
        // business and income tax.
        double sellerTotalPay = 0;
        //买家应付总额 = 买家中介费
        double buyerTotalPay = sellerCommissionFees + 0.0;
        switch (houseType) {
            case COMMONHOUSE:
                // 房屋类型为 【普通住宅】-----------------------------------------------

                //买家契税
                float buyerDeedTax;
                // For example, with sumPrice 2,000,000 a first home at unit price 100 pays 30,000
                // (1.5%), while any other purchase pays 60,000.
                if (resoldBean.isBuyerFirst()) {
                    //判断购房情况是首套房,契税=房屋总价*计算契税系数

                    buyerDeedTax = getDeedTaxRate(unitPrice, sumPrice);
                } else {
                    //判断购房情况不是首套房,契税=房屋总价*0.03

                    buyerDeedTax = (float) sumPrice * 0.03f;
                }
                buyerTotalPay += buyerDeedTax;
                resoldBean.setBuyerDeedTax(String.valueOf(formatMoney(buyerDeedTax)));
                //买家印花税=null
                resoldBean.setBuyerStampTax(null);
                //土地增值税=null
                resoldBean.setBuyerLandIncrementTax(null);
                //卖家营业税
                float sellerBusinessTax;
                // For example, 2,000,000 held under two years gives a business tax of 112,000.
                if (resoldBean.isOwnBeyondTwoYear()) {
                    //满二年＜是＞,营业税=0

                    sellerBusinessTax = 0;
                    resoldBean.setSellerSalesTax(String.valueOf(formatMoney(sellerBusinessTax)));
                } else {
                    //满二年＜否＞,营业税=房屋总价*5.6%

                    sellerBusinessTax = (float) (sumPrice * 0.056);
                    resoldBean.setSellerSalesTax(String.valueOf(formatMoney(sellerBusinessTax)));
                }
                sellerTotalPay += sellerBusinessTax;
                //卖家个人所得税

                if (incomeTaxMode == IncomeTaxMode.TOTALPRICE) {
                    //固定税额,
                    if (resoldBean.isOwnBeyondTwoYear() && (resoldBean.isSellerOnlyOwnedHouse())) {
                        //满二年＜是＞,唯一＜是＞ 所得税= '0.00'

                        resoldBean.setSellerIndividualIncomeTax("0.00");

                    } else if (resoldBean.isOwnBeyondTwoYear() && (resoldBean.isSellerOnlyOwnedHouse())) {
                        //满二年＜是＞,唯一＜是＞ 不设置所得税


                    } else {
                        //其余情况 所得税=房屋总价*1%

                        Double personalIncomeTax = 0.01f * sumPrice;
                        // For example, 1% of 2,000,000 gives 20,000, which is added to the seller
                        // total. When incomeTaxMode is neither listed value, no income tax is set
                        // or counted.
                        sellerTotalPay += personalIncomeTax;
                        resoldBean.setSellerIndividualIncomeTax(formatMoney(personalIncomeTax));

                    }
                }
                if (incomeTaxMode == IncomeTaxMode.PRICESPREAD) {
                    //差额方式1，税额=（房屋总价-原价）*20%
                    if (resoldBean.isOwnBeyondTwoYear() && (resoldBean.isSellerOnlyOwnedHouse())) {
                        //满二年＜是＞,唯一＜是＞ 所得税= '0.00'

                        resoldBean.setSellerIndividualIncomeTax("0.00");
                    } else if (resoldBean.isOwnBeyondTwoYear() && (resoldBean.isSellerOnlyOwnedHouse())) {
                        //满二年＜是＞,唯一＜是＞ 不设置所得税


                        break;
                    } else {
                        //其余情况 所得税=（房屋总价-原价）*20%, 差额不大于0时为0

                        Double personalIncomeTax = 0d;
                        // Only a positive gain is taxed. For example, selling at 2,000,000 after
                        // buying at 1,500,000 gives 100,000, and a sale at or below purchasePrice
                        // pays 0.
                        double differencePrice = sumPrice - purchasePrice;
                        if (differencePrice > 0) {
                            personalIncomeTax =Math.abs(differencePrice) * 0.2;
                        }
                        sellerTotalPay += personalIncomeTax;

                        resoldBean.setSellerIndividualIncomeTax(String.valueOf(formatMoney(personalIncomeTax)));
                    }
                }
                break;

            case UNCOMMONHOUSE: {
                // 房屋类型为 【非普通住宅】-----------------------------------------------

                //买家契税
                float buyerTax = (float) sumPrice * 0.03f;
                buyerTotalPay += buyerTax;
                resoldBean.setBuyerDeedTax(String.valueOf(formatMoney(buyerTax)));

                //买家印花税=null
                resoldBean.setBuyerStampTax(null);
                //土地增值税=null
                resoldBean.setBuyerLandIncrementTax(null);

                //卖家营业税
                sellerBusinessTax = 0;
                // sellerBusinessTax reuses the float declared in the COMMONHOUSE case, whose scope
                // is the whole switch block. Past two years only a positive gain is taxed at 5.6%;
                // otherwise the whole price is taxed.
                if (resoldBean.isOwnBeyondTwoYear()) {

                    //差额方式1 营业税=（房屋总价-原价）*5.6%

                    double differencePrice = sumPrice - purchasePrice;
                    if (differencePrice > 0) {
                        sellerBusinessTax = Math.abs((float) differencePrice) * 0.056f;
                    }

                } else {

                    sellerBusinessTax = (float) (sumPrice * 0.056);

                }
                sellerTotalPay += sellerBusinessTax;
                resoldBean.setSellerSalesTax(formatMoney(sellerBusinessTax));
                //卖家个人所得税


                //满二年＜是＞,唯一＜是＞ 所得税= '0.00'

                if (resoldBean.isOwnBeyondTwoYear() && (resoldBean.isSellerOnlyOwnedHouse())) {
                    resoldBean.setSellerIndividualIncomeTax("0.00");
                } else {
                    // Unlike the common-house case, income tax here ignores incomeTaxMode: any
                    // seller other than a sole owner past two years pays 1% of sumPrice.
                    Double personalIncomeTax = sumPrice * 0.01f;
                    sellerTotalPay += personalIncomeTax;

                    resoldBean.setSellerIndividualIncomeTax(String.valueOf(formatMoney(personalIncomeTax)));

                }
            }
        }

        // The buyer total is stored as a raw double, while the seller total is a formatted string.
        resoldBean.setBuyerTotalPay(buyerTotalPay);
        resoldBean.setSellerTotalPay(formatMoney(sellerTotalPay));
    }

    private static float getDeedTaxRate(float unitPrice, double sumPrice) {

        double rate;
        // A unit price under 90 gives 1%, 90 up to below 140 gives 1.5%, and 140 or more gives 3%.
        // The value returned is the tax amount, not the rate.
        if (unitPrice < 90) {

            rate = 0.01;

        } else if (unitPrice >= 90 && unitPrice < 140) {

            rate = 0.015;
        } else {

            rate = 0.03;
        }

        return (float) (sumPrice * rate);
    }


    public enum IncomeTaxMode {

        TOTALPRICE,//固定税额
        PRICESPREAD//差额方式1
    }


    public enum HouseType {
        COMMONHOUSE,//普通住宅
        UNCOMMONHOUSE,//非普通住宅
        AFFORDABLEHOUSING,//经济适用住房

    }


    public enum RepaymentMode {
        AVERAGE_CAPITAL, // 等额本金
        PRINCIPALAND_INTEREST //等额本息
    }


    //贷款类型
    public enum LoanType {
        BUSINESS_LOAN, //商业贷款
        RESERVED_FUNDS,//公积金贷款
        COMBINE_TYPE //组合型贷款
    }


    /**
     * 存放所有银行的利率数据 用于计算 贷款
     * key=银行名字
     * value=存放着此银行对应的利率信息的javaBean
     */
    private static HashMap<String, Interes> interestRateMap = new HashMap<>();

    //利率名称
    private static ArrayList<String> interestRateNames = new ArrayList<>();


    /**
     * A null bank name gives 0, and COMBINE_TYPE also gives 0 because neither branch matches. The
     * bank must already have been loaded by loadInterestRates.
     */
    public static double getInterestRate(String bankName, LoanType productId, int years) {

        double interestRate = 0;

        if (bankName == null) {

            return 0;

        }

        Interes rate = LoanCalculator.getInterest(bankName);

        if (productId == LoanType.BUSINESS_LOAN) {

            // Term tiers: 1 year uses loan1, 2–3 use loan1_3 and 4–5 use loan3_5; any other value,
            // including 0 or above 5, uses loan5_30.
            if (years == 1) {

                interestRate = rate.getLoan1();

            } else if (years > 1 && years <= 3) {
                interestRate = rate.getLoan1_3();

            } else if (years > 3 && years <= 5) {
                interestRate = rate.getLoan3_5();


            } else {
                interestRate = rate.getLoan5_30();
            }


        } else if (productId == LoanType.RESERVED_FUNDS) {

            // Fund loans have two tiers: up to 5 years, including 0, and anything longer.
            if (years <= 5) {
                interestRate = rate.getFund1_5();

            } else {
                interestRate = rate.getFund5_30();

            }
        }

        return interestRate;
    }

    public static Interes getInterest(String bankName){

        // Returns null for a bank not loaded by loadInterestRates.
        return interestRateMap.get(bankName);

    }


    public static String[] getInterestRateNames() {

        // Copies the names in insertion order, so a label loaded twice appears twice.
        int size = interestRateNames.size();
        String[] tempArrayString = new String[interestRateNames.size()];
        for(int i=0;i<size;i++){

            tempArrayString[i]=   interestRateNames.get(i);
        }
        return tempArrayString;
    }


    /**
     * 等额本息
     * @param calculatorDetailBean  保存结果
     * @param totalArea  面积
     * @param unitPrice  单价
     * @param loansRate  贷款比例, 十分数
     * @param totalMonth  总月份
     * @param interestRate  利率
     */
    public static void calcLoanWithDownPaymentEqualInstallment(LoanBean calculatorDetailBean, double totalArea, double unitPrice, int loansRate/*十分数*/, int totalMonth, double interestRate) {
        //房屋总价
        double totalCharge = totalArea * unitPrice;
        calculatorDetailBean.setTotalCharge(totalCharge);
        //总贷款
        double totalLoans = loansRate * totalCharge / 10;
        calculatorDetailBean.setTotalLoans(totalLoans);
        //首期付款
        double firstTimeCharge = totalCharge - totalLoans;
        calculatorDetailBean.setFirstTime(formatMoney(firstTimeCharge));
        //等额本息,结果保存到calculatorDetailBean中
        fillEqualInstallment(calculatorDetailBean, totalLoans, totalMonth, interestRate);
    }


    /**
     * firstMonth and monthPayments get the same value because every payment is equal, and the
     * total repaid is that payment times totalMonth.
     */
    public static void fillEqualInstallment(LoanBean calculatorDetailBean, double totalLoans, int totalMonth, double interestRate) {
        //每月还贷
        double monthPayments = monthlyPayment(totalLoans, totalMonth, interestRate);
        //总贷款
        calculatorDetailBean.setTotalLoans(totalLoans);
        //还贷总额
        double totalGiveBackCharge = monthPayments * totalMonth;
        calculatorDetailBean.setPrincipalAndInterest(totalGiveBackCharge);
        //月供首月
        calculatorDetailBean.setFirstMonth(formatMoney(monthPayments));
        //利息总额
        double totalInterest = totalGiveBackCharge - totalLoans;
        calculatorDetailBean.setTotalInterest(formatMoney(totalInterest));
        //总月数
        calculatorDetailBean.setTotalMonth(String.valueOf(totalMonth));
        //月供
        calculatorDetailBean.setMonthPayments(formatMoney(monthPayments));

    }


    //判断输入的是正负数字,小数(包含)
    public static boolean isNumeric(String str) {
        // Accepts an optional sign followed by digits with an optional fraction, or a bare
        // fraction. "12", "-3.5" and "+.5" pass, while "5.", "1e3" and "" fail.
        return str.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+)))$");
    }


    public static void loadInterestRates(InterestRateBean bean) {
        // A null bean or an empty list leaves the table as it was; entries are only added, never
        // cleared.
        if (bean == null)
            return;
        List<InterestRateBean.InterestsBean> interests = bean.Interests;              //保存银行/理财信息

        //将各银行/理财储存起来 备用
        if (StringUtils2.isCollectionNotEmpty(interests)) {
            for (int i = 0; i < interests.size(); i++) {
                InterestRateBean.InterestsBean interest = interests.get(i);
                String type = interest.lable;
                Interes entry = new Interes();
                entry.setLable(type);
                entry.setLoan1(interest.loan1);
                entry.setLoan1_3(interest.loan1_3);
                entry.setLoan3_5(interest.loan3_5);
                entry.setLoan5_30(interest.loan5_30);
                // The fund 1–5 year rate comes from the outer bean, so every bank gets the same
                // value, while fund5_30 comes from each entry.
                entry.setFund1_5(bean.fund1_5);
                entry.setFund5_30(interest.fund5_30);
                // A label seen again replaces its map entry but is appended to the name list once
                // more.
                interestRateMap.put(type, entry);  //储存银行数据
                interestRateNames.add(type);       //储存各个银行名字
            }
        }
    }

}
