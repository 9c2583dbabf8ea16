/*
 * Holds buyer and seller tax amounts as public fields, Serializable so it can ride in an intent
 * extra; init zeroes every field before reuse.
 */
package com.ralsanex.platform.calculator;

import java.io.Serializable;

public class TaxResult implements Serializable {
	public double consumersDeedtax = 0;
	public float consumersHandlingfee = 0;
	public float consumersYinhuaTax = 0;
	public float consumersIncreaseTax = 0;
	public double sellerBusinessTax = 0;
	public double sellerIncomeTax = 0;
	

	public void init() {
		consumersDeedtax = 0;
		consumersHandlingfee = 0;
		consumersYinhuaTax = 0;
		consumersIncreaseTax = 0;
		sellerBusinessTax = 0;
		sellerIncomeTax = 0;

	}
}
