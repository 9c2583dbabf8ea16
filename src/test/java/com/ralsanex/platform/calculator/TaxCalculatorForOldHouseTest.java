package com.ralsanex.platform.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TaxCalculatorForOldHouseTest {

    private static final double CENT = 0.01;

    private final TaxCalculatorForOldHouse calculator = new TaxCalculatorForOldHouse();

    @Test
    public void ordinaryHouseByTotalPriceHeldUnderFiveYears() {
        // 100 m2 first home at 2,000,000: deed tax 1.5% = 30,000; business tax 5.6% = 112,000;
        // income tax 1% of the price = 20,000 (only home, but not held five years); fee 100 * 2.5 = 250
        TaxResult r = calculator.CalculatorByTotle(100f, 2000000d,
                TaxCalculatorForOldHouse.ORDINARY_HOUSE, false, true, true);

        assertEquals(30000d, r.consumersDeedtax, CENT);
        assertEquals(112000d, r.sellerBusinessTax, CENT);
        assertEquals(20000d, r.sellerIncomeTax, CENT);
        assertEquals(250f, r.consumersHandlingfee, CENT);
    }

    @Test
    public void ordinaryHouseByDifferenceTaxesTwentyPercentOfTheGain() {
        // 80 m2, not a first home: deed tax 3% of 3,000,000 = 90,000; held five years, so no
        // business tax; not the only home, so 20% of (3,000,000 - 2,000,000) = 200,000
        TaxResult r = calculator.CalculatorByDifference(80f, 3000000d, 2000000,
                TaxCalculatorForOldHouse.ORDINARY_HOUSE, true, false, false);

        assertEquals(90000d, r.consumersDeedtax, CENT);
        assertEquals(0d, r.sellerBusinessTax, CENT);
        assertEquals(200000d, r.sellerIncomeTax, CENT);
        assertEquals(200f, r.consumersHandlingfee, CENT);
    }

    @Test
    public void aSaleAtALossPaysNoIncomeTaxOnTheDifference() {
        // sold for 2,000,000 after costing 3,000,000: no gain, so no income tax
        TaxResult r = calculator.CalculatorByDifference(80f, 2000000d, 3000000,
                TaxCalculatorForOldHouse.ORDINARY_HOUSE, true, false, false);

        assertEquals(0d, r.sellerIncomeTax, CENT);
    }

    @Test
    public void onlyHomeHeldFiveYearsPaysNoIncomeTaxAndLargeFirstHomePaysThreePercentDeedTax() {
        // 150 m2 is over the 140 m2 band: 3% of 3,000,000 = 90,000
        TaxResult r = calculator.CalculatorByDifference(150f, 3000000d, 2000000,
                TaxCalculatorForOldHouse.ORDINARY_HOUSE, true, true, true);

        assertEquals(90000d, r.consumersDeedtax, CENT);
        assertEquals(0d, r.sellerIncomeTax, CENT);
        assertEquals(375f, r.consumersHandlingfee, CENT);
    }

    @Test
    public void nonOrdinaryHouseHeldFiveYearsPaysBusinessTaxOnTheGainOnly() {
        // business tax 5.6% of the 1,000,000 gain = 56,000; income tax 1% of 3,000,000 = 30,000
        TaxResult r = calculator.CalculatorByDifference(120f, 3000000d, 2000000,
                TaxCalculatorForOldHouse.UNORDINARY_HOUSE, true, true, false);

        assertEquals(90000d, r.consumersDeedtax, CENT);
        assertEquals(56000d, r.sellerBusinessTax, CENT);
        assertEquals(30000d, r.sellerIncomeTax, CENT);
    }

    @Test
    public void aHouseKindOtherThanOrdinaryOrNonOrdinaryGivesNoResult() {
        assertNull(calculator.CalculatorByTotle(100f, 2000000d,
                TaxCalculatorForOldHouse.UNCIVIL_HOUSE, false, true, true));
        assertNull(calculator.CalculatorByDifference(100f, 2000000d, 1000000,
                TaxCalculatorForOldHouse.UNCIVIL_HOUSE, false, true, true));
    }
}
