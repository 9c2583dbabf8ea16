/*
 * Applies a loan-ratio choice: it stores the index, parses the value into termRateValue and
 * recomputes from price and area only. Its row is shown only in unit-price mode, where calculate
 * reads just those two texts.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;

class TermRateListener extends LoanCalculatorActivity.DialogItemListener {
    final LoanCalculatorActivity activity;

    TermRateListener(LoanCalculatorActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.activity.termRateIndex = which;
        this.activity.termRateValue = Integer.valueOf(this.activity.termRateValues[which]);
        this.activity.termRateView.setText(this.activity.termRateNames[which]);
        this.activity.calculate(null, this.activity.priceText, this.activity.areaText, null, null);
    }
}
