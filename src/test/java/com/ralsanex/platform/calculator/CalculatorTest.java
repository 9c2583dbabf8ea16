package com.ralsanex.platform.calculator;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mortgage arithmetic the older mortgage calculator screen rests on (calculator.Calculator with the
 * bundled rate table interest.txt), checked against numbers worked out by hand; the second-hand tax
 * arithmetic has its own test (TaxCalculatorForOldHouseTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private static final String BASE_RATE = "2015年10月24日基准利率";
    private Calculator calculator;

    @Before
    public void freshRateTable() {
        Calculator.mCalculator = null; // the singleton keeps the first context's rates
        calculator = Calculator.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String item(Result result, int i) {
        ResultItme item = result.getContener().get(i);
        return item.getKey() + "=" + item.getValue() + item.getUnit();
    }

    @Test
    public void ratesComeFromTheBundledTableByTerm() {
        assertEquals(BASE_RATE, calculator.getKeys()[0]);
        assertEquals(0.0435, calculator.getInteres(BASE_RATE, Calculator.TYPE_LOAN, 1), 1e-9);
        assertEquals(0.0475, calculator.getInteres(BASE_RATE, Calculator.TYPE_LOAN, 3), 1e-9);
        assertEquals(0.049, calculator.getInteres(BASE_RATE, Calculator.TYPE_LOAN, 20), 1e-9);
        assertEquals(0.0325, calculator.getInteres(BASE_RATE, Calculator.TYPE_FUND, 20), 1e-9);
        assertEquals(0.0, calculator.getInteres(null, Calculator.TYPE_LOAN, 20), 0); // no rate picked yet
    }

    @Test
    public void equalInstalmentsOfAMillionOverTwentyYears() {
        // by total: area 1 and ratio 10 mean the whole amount is the loan
        Result result = calculator.getCalculatorResult(0.049, Calculator.TYPE_LOAN, Calculator.REPAYMENTTYPE_BX,
                1, 1000000, 20, 10, BASE_RATE);
        // 1,000,000 × r(1+r)^240 / ((1+r)^240 − 1), r = 0.049/12 = 0.00408333: 6544.44 a month,
        // 240 × 6544.44 = 1,570,665.72 repaid
        assertEquals(5, result.getContener().size());
        assertEquals("贷款总额=1000000.0元", item(result, 0));
        assertEquals("还款总额=1570665.72元", item(result, 1));
        assertEquals("支付利息=570665.72元", item(result, 2));
        assertEquals("贷款月数=240月", item(result, 3));
        assertEquals("月均还款=6544.44元", item(result, 4));
    }

    @Test
    public void equalPrincipalMonthByMonth() {
        Result result = calculator.getCalculatorResult(0.049, Calculator.TYPE_LOAN, Calculator.REPAYMENTTYPE_BJ,
                1, 1000000, 20, 10, BASE_RATE);
        // principal 1,000,000 / 240 = 4166.67 a month; month 1 adds 1,000,000 × 0.049/12 = 4083.33;
        // month 240 adds 4166.67 × 0.049/12 = 17.01; interest in all 4083.33 × 241/2 = 492,041.67
        assertEquals("支付利息=492041.67元", item(result, 2));
        assertEquals("贷款月数=240月", item(result, 3));
        assertEquals(240, result.getDetails().size());
        assertEquals("8250.0", result.getDetails().get(0).getValue());
        assertEquals("8232.99", result.getDetails().get(1).getValue()); // 4166.67 + (1,000,000 − 4166.67) × r
        assertEquals("4183.68", result.getDetails().get(239).getValue());
    }

    @Test
    public void byUnitPriceTheRatioSetsTheLoanAndTheDownPayment() {
        // 100 ㎡ at 20,000 = 2,000,000; 7 tenths borrowed = 1,400,000; 600,000 paid down
        Result result = calculator.getCalculatorResult(0.049, Calculator.TYPE_LOAN, Calculator.REPAYMENTTYPE_BX,
                100, 20000, 20, 7, BASE_RATE);
        assertEquals("房款总额=2000000.0元", item(result, 0));
        assertEquals("贷款总额=1400000.0元", item(result, 1));
        assertEquals("首期付款=600000.0元", item(result, 4));
        assertEquals("月均还款=9162.22元", item(result, 6)); // 1.4 × 6544.44
    }

    @Test
    public void combinedLoanAddsTheFundAndCommercialInstalments() {
        // 500,000 commercial at 4.9% and 300,000 fund at 3.25% over 20 years: 3272.22 + 1701.59
        Result result = calculator.getCompositeLoanResultBenxi(500000, 300000, 20, BASE_RATE);
        assertEquals("贷款总额=800000.0元", item(result, 0));
        assertEquals("月均还款=4973.81元", item(result, 4));
    }
}
