/*
 * Checks the loan, new-house tax and resale tax calculators against worked figures. Every
 * calculation fills a bean passed in; most figures come back as strings with thousands separators
 * and two decimals, and totals as doubles. Interest rates come from a table loaded once through
 * loadInterestRates, then looked up by label, loan type and years.
 */
package com.ralsanex.platform.format;

import static org.junit.Assert.assertEquals;

import com.ralsanex.platform.mine.bean.LoanBean;
import com.ralsanex.platform.mine.bean.ResoldApartmentBean;
import com.ralsanex.platform.mine.bean.TaxBean;
import com.ralsanex.platform.searchhouse.details.bean.InterestRateBean;

import org.junit.Test;

import java.util.Collections;

public class LoanCalculatorTest {

    @Test
    public void equalInstallmentPaysTheSameAmountEveryMonth() {
        // 100,000 over 12 months at 6% a year: 8,606.64 a month, 3,279.72 of interest
        LoanBean bean = new LoanBean();
        // The monthly rate is 0.06 / 12 = 0.005, and 100,000 × 0.005 × 1.005^12 / (1.005^12 − 1)
        // is about 8,606.64 over 12 months.
        LoanCalculator.fillEqualInstallment(bean, 100000d, 12, 0.06);

        assertEquals("8,606.64", bean.getMonthPayments());
        assertEquals("8,606.64", bean.getFirstMonth());
        assertEquals("3,279.72", bean.getTotalInterest());
        // Total interest is twelve unrounded payments less the 100,000 borrowed. Twelve rounded
        // 8,606.64 payments would give 103,279.68, not 103,279.72.
        assertEquals(103279.72, bean.getPrincipalAndInterest(), 0.01);
        assertEquals("12", bean.getTotalMonth());
    }

    @Test
    public void equalPrincipalPaysLessEachMonthAsThePrincipalFalls() {
        // 120,000 over 12 months at 6%: 10,000 of principal plus 0.5% of what is still owed
        LoanBean bean = new LoanBean();
        // With equal principal, each month repays 120,000 / 12 = 10,000 plus 0.005 of the balance
        // still owed at its start.
        LoanCalculator.calcAverageCapital(bean, 120000d, 12, 0.06);

        assertEquals("10,600.00", bean.getFirstMonth());
        // Index 11 is the last month: the 10,000 left owed costs 50 of interest, so it totals
        // 10,050.
        assertEquals(10050d, bean.getDetails().get(11), 0.001);
        // Interest is 0.005 × 10,000 × (12 + 11 + … + 1) = 50 × 78 = 3,900.
        assertEquals("3,900.00", bean.getTotalInterest());
        assertEquals(123900d, bean.getPrincipalAndInterest(), 0.001);
    }

    @Test
    public void byPriceAndAreaTheLoanIsTheChosenTenthsOfTheTotalPrice() {
        // 100 m2 at 20,000 = 2,000,000; 7 tenths borrowed leaves a 600,000 down payment
        LoanBean bean = new LoanBean();
        // Arguments are area, unit price, tenths borrowed, months and yearly rate. Here 7 tenths
        // of 2,000,000 makes a 1,400,000 loan.
        LoanCalculator.calcLoanWithDownPaymentEqualInstallment(bean, 100d, 20000d, 7, 240, 0.049);

        assertEquals(2000000d, bean.getTotalCharge(), 0.001);
        assertEquals(1400000d, bean.getTotalLoans(), 0.001);
        // The down payment is what is not borrowed: 2,000,000 − 1,400,000.
        assertEquals("600,000.00", bean.getFirstTime());
    }

    @Test
    public void aCombinedLoanAddsTheBusinessAndFundInstallments() {
        // 1,000,000 at 4.9% and 500,000 at 3.25% over 20 years
        LoanBean bean = LoanCalculator.calcCombinedLoan(new LoanBean(), 1000000d, 0.049, 500000d, 0.0325,
                240, LoanCalculator.RepaymentMode.PRINCIPALAND_INTEREST);

        // The business and fund payments are each worked out over 240 months and added. Total
        // interest is 240 combined payments less the 1,500,000 borrowed.
        assertEquals("9,380.42", bean.getMonthPayments());
        assertEquals("751,300.63", bean.getTotalInterest());
        assertEquals(1500000d, bean.getTotalLoans(), 0.001);
    }

    @Test
    public void aCombinedEqualPrincipalLoanStartsWithBothFirstMonths() {
        // 120,000 at 6% and 120,000 at 6% over 12 months: 10,600 + 10,600 in the first month
        LoanBean bean = LoanCalculator.calcCombinedLoan(new LoanBean(), 120000d, 0.06, 120000d, 0.06,
                12, LoanCalculator.RepaymentMode.AVERAGE_CAPITAL);

        // Each part's first month is 10,000 principal plus 0.005 × 120,000 = 600, and the two are
        // summed.
        assertEquals("21,200.00", bean.getFirstMonth());
    }

    @Test
    public void theRateFollowsTheBanksTermBandAndFundRates() {
        InterestRateBean rates = new InterestRateBean();
        rates.fund1_5 = 0.0275;
        InterestRateBean.InterestsBean bank = new InterestRateBean.InterestsBean();
        bank.lable = "基准利率";
        bank.loan1 = 0.0435;
        bank.loan1_3 = 0.0475;
        bank.loan3_5 = 0.0475;
        bank.loan5_30 = 0.049;
        bank.fund5_30 = 0.0325;
        rates.Interests = Collections.singletonList(bank);
        // The table must be loaded before the lookups below, which go by the row's label.
        LoanCalculator.loadInterestRates(rates);

        // A one-year business loan takes loan1; twenty years falls in the 5 to 30 band and takes
        // loan5_30.
        assertEquals(0.0435, LoanCalculator.getInterestRate("基准利率", LoanCalculator.LoanType.BUSINESS_LOAN, 1), 1e-9);
        assertEquals(0.049, LoanCalculator.getInterestRate("基准利率", LoanCalculator.LoanType.BUSINESS_LOAN, 20), 1e-9);
        // Five-year fund loans use the top-level fund1_5, not a field of the labelled row, while
        // twenty years use the row's fund5_30.
        assertEquals(0.0275, LoanCalculator.getInterestRate("基准利率", LoanCalculator.LoanType.RESERVED_FUNDS, 5), 1e-9);
        assertEquals(0.0325, LoanCalculator.getInterestRate("基准利率", LoanCalculator.LoanType.RESERVED_FUNDS, 20), 1e-9);
        // A null label gives a rate of 0 rather than an error.
        assertEquals(0d, LoanCalculator.getInterestRate(null, LoanCalculator.LoanType.BUSINESS_LOAN, 20), 0);
    }

    @Test
    public void newHouseTaxesDependOnTheUnitPriceAndTheArea() {
        // 20,000 a m2 is over 9,432: deed tax 3% of 2,000,000; up to 120 m2 the commission is 500
        TaxBean dear = new TaxBean();
        // The total is 20,000 × 100 = 2,000,000. Stamp duty 1,000 is 0.05% of it and notary fees
        // 6,000 are 0.3%.
        LoanCalculator.calcTaxes(dear, 20000f, 100f);
        assertEquals("60,000.00", dear.getDeedTax());
        assertEquals("1,000.00", dear.getStampAct());
        assertEquals("6,000.00", dear.getNotaryFees());
        assertEquals("500.00", dear.getCommissionCharge());

        // 9,000 a m2: deed tax 1.5% of 1,170,000; 130 m2 makes the commission 1,500
        TaxBean cheap = new TaxBean();
        // The total is 9,000 × 130 = 1,170,000, under the 9,432 unit-price line, so the deed tax
        // is 1.5%. The area over 120 lifts the commission to 1,500.
        LoanCalculator.calcTaxes(cheap, 9000f, 130f);
        assertEquals("17,550.00", cheap.getDeedTax());
        assertEquals("1,500.00", cheap.getCommissionCharge());
    }

    @Test
    public void aResoldOrdinaryHouseUnderTwoYearsPaysSalesTaxAndTwentyPercentOfTheGain() {
        ResoldApartmentBean bean = new ResoldApartmentBean();
        bean.setBuyerFirst(true);
        // Arguments are area, sale price, purchase price, house type and income-tax mode.
        // PRICESPREAD taxes the 1,000,000 gain.
        LoanCalculator.calcResaleTaxes(bean, 100f, 3000000d, 2000000d,
                LoanCalculator.HouseType.COMMONHOUSE, LoanCalculator.IncomeTaxMode.PRICESPREAD);

        // a first home of 100 m2: deed tax 1.5%; sales tax 5.6%; income tax 20% of the 1,000,000 gain
        assertEquals("45,000.00", bean.getBuyerDeedTax());
        assertEquals("168,000.00", bean.getSellerSalesTax());
        assertEquals("200,000.00", bean.getSellerIndividualIncomeTax());
        // The buyer pays the 45,000 deed tax plus 250 of other charges.
        assertEquals(45250d, bean.getBuyerTotalPay(), 0.01);
        assertEquals("368,000.00", bean.getSellerTotalPay());
    }

    @Test
    public void aResoldHouseHeldTwoYearsPaysNoSalesTaxButIncomeTaxWhenNotTheOnlyHome() {
        ResoldApartmentBean bean = new ResoldApartmentBean();
        bean.setOwnBeyondTwoYear(true);
        LoanCalculator.calcResaleTaxes(bean, 100f, 3000000d, 2000000d,
                LoanCalculator.HouseType.COMMONHOUSE, LoanCalculator.IncomeTaxMode.TOTALPRICE);

        // Without the first-home flag, the buyer's deed tax doubles to 3% of 3,000,000.
        assertEquals("90,000.00", bean.getBuyerDeedTax());
        assertEquals("0.00", bean.getSellerSalesTax());
        // not the seller's only home: income tax 1% of the price
        assertEquals("30,000.00", bean.getSellerIndividualIncomeTax());
    }
}
