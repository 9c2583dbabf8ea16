/*
 * Computes second-hand sale taxes for buyer and seller. The two public entry points choose a
 * private routine by house kind (ordinary or non-ordinary) and by mode (whole price or gain over
 * cost price). Each routine resets and fills the single TaxResult held in a field, so every call
 * on one calculator returns that same instance, and a caller must read it before calling again.
 * Any other house kind, including UNCIVIL_HOUSE, yields null.
 */
package com.ralsanex.platform.calculator;

public class TaxCalculatorForOldHouse {
	public final static int ORDINARY_HOUSE = 0;
	public final static int UNORDINARY_HOUSE = 1;
	public final static int UNCIVIL_HOUSE = 2;

	/**
	 * Assigned through a float cast, so the stored rate is 0.009999999776… rather than exactly
	 * 0.01.
	 */
	private final double INCOMETAXRATES = (float) 0.01;

	/**
	 * Shared by every routine; init() is called first so earlier amounts never carry into the +=
	 * income tax lines.
	 */
	TaxResult result = new TaxResult();

	private TaxResult calclatorOrdinaryHouseByDiffence(float area, double price, int costPrice, boolean isFull5Year, boolean isFirstHouse, boolean isOnlyHouse) {

		result.init();

		// A first-time buyer pays deed tax by area tier; otherwise it is 3% of the price.
		if (isFirstHouse) {
			result.consumersDeedtax = this.calculatorDeedtaxByAre(area, price);
		} else {
			result.consumersDeedtax = price * 0.03f;
		}

		// Business tax is 5.6% of the price unless the home was held five years, e.g. 3000000 →
		// 168000.
		if (isFull5Year) {
			result.sellerBusinessTax = 0;
		} else {
			result.sellerBusinessTax = (float) (price * 0.056);
		}

		if (!isOnlyHouse) {
			// Income tax is 20% of the gain (none on a loss), e.g. (3000000 − 2000000) × 0.20 = 200000. It
			// is waived only for the seller's only home held at least five years.
			result.sellerIncomeTax += Math.max(0, price - costPrice) * 0.20;
		} else {
			if (!isFull5Year) {
				result.sellerIncomeTax += Math.max(0, price - costPrice) * 0.20;
			}

		}
		// Handling fee is 2.5 per square metre, e.g. 100 m² → 250.
		result.consumersHandlingfee = (float) area * 2.5f;
		return result;
	}

	private TaxResult calclatorOrdinaryHouseByTotle(float area, double price, boolean isFull5Year, boolean isFirstHouse, boolean isOnlyHouse) {

		result.init();

		if (isFirstHouse) {
			result.consumersDeedtax = this.calculatorDeedtaxByAre(area, price);
		} else {
			result.consumersDeedtax = price * 0.03f;
		}

		if (isFull5Year) {
			result.sellerBusinessTax = 0;
		} else {
			result.sellerBusinessTax = price * 0.056f;
		}

		// In total mode income tax is 1% of the price, e.g. 3000000 → 30000, waived only for an
		// only home held five years.
		if (!isOnlyHouse) {
			result.sellerIncomeTax += price * 0.01f;
		} else {
			if (!isFull5Year) {
				result.sellerIncomeTax += price * 0.01f;
			}
		}
		result.consumersHandlingfee = (float) area * 2.5f;
		return result;
	}

	/**
	 * For a non-ordinary house, business tax falls on the gain when held five years, e.g. (3000000
	 * − 2000000) × 0.056 = 56000, and otherwise on the whole price; deed tax is always 3%.
	 */
	private TaxResult calclatorUnOrdinaryHouseByDiffence(float area, double price, int costPrice, boolean isFull5Year, boolean isFirstHouse, boolean isOnlyHouse) {

		result.init();
		result.consumersDeedtax = price * 0.03f;
		if (isFull5Year) {
			result.sellerBusinessTax = Math.max(0, price - costPrice) * 0.056f;
		} else {
			result.sellerBusinessTax = price * 0.056f;
		}
		if (!isOnlyHouse) {
			result.sellerIncomeTax += price * INCOMETAXRATES;
		} else {
			if (!isFull5Year) {
				result.sellerIncomeTax += price * INCOMETAXRATES;
			}
		}
		result.consumersHandlingfee = (float) area * 2.5f;
		return result;
	}

	private TaxResult calclatorUnOrdinaryHouseByTotle(float area, double price, boolean isFull5Year, boolean isFirstHouse, boolean isOnlyHouse) {
		result.init();
		result.consumersDeedtax = price * 0.03f;
		{
			// Business tax here is 5.6% of the whole price whatever the holding period.
			result.sellerBusinessTax = (float) (price * 0.056);
		}
		if (!isOnlyHouse) {
			result.sellerIncomeTax += price * INCOMETAXRATES;
		} else {
			if (!isFull5Year) {
				result.sellerIncomeTax += price * INCOMETAXRATES;
			}
		}
		result.consumersHandlingfee = (float) area * 2.5f;
		return result;
	}

	/**
	 * Rate tiers: below 90 m² 1%, from 90 up to 140 m² 1.5%, 140 m² and over 3%; e.g. 100 m² at
	 * 3000000 gives 45000.
	 */
	private float calculatorDeedtaxByAre(float are, double price) {
		double rate = 0.01;
		float DivAre = 90;
		float BigDivAre = 140;

		if (are < DivAre) {
			rate = 0.01;
		} else {
			if (are >= DivAre && are < BigDivAre) {
				rate = 0.015;
			} else {
				rate = 0.03;
			}
		}

		return (float) (price * rate);
	}

	/**
	 * Returns null when houseKind is neither ORDINARY_HOUSE nor UNORDINARY_HOUSE.
	 */
	public TaxResult CalculatorByDifference(float area, double price, int costPrice, int houseKind, boolean isFull5Year, boolean isFirstHouse,
			boolean isOnlyHouse) {
		TaxResult result = null;
		if (houseKind == ORDINARY_HOUSE) {
			result = this.calclatorOrdinaryHouseByDiffence(area, price, costPrice, isFull5Year, isFirstHouse, isOnlyHouse);
		} else if (houseKind == UNORDINARY_HOUSE) {
			result = this.calclatorUnOrdinaryHouseByDiffence(area, price, costPrice, isFull5Year, isFirstHouse, isOnlyHouse);
		}
		return result;
	}

	public TaxResult CalculatorByTotle(float area, double price, int houseKind, boolean isFull5Year, boolean isFirstHouse, boolean isOnlyHouse) {
		if (houseKind == ORDINARY_HOUSE) {
			return calclatorOrdinaryHouseByTotle(area, price, isFull5Year, isFirstHouse, isOnlyHouse);
		} else if (houseKind == UNORDINARY_HOUSE) {
			return calclatorUnOrdinaryHouseByTotle(area, price, isFull5Year, isFirstHouse, isOnlyHouse);
		} else {
			return null;
		}
	}

}
