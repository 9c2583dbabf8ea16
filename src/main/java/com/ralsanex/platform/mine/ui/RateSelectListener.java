/*
 * Applies a rate-table choice. It stores the name and index and refreshes the cached rate for the
 * current loan kind. It then recomputes with every stored input so the new rate takes effect at
 * once.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;

class RateSelectListener extends LoanCalculatorActivity.DialogItemListener {
    final LoanCalculatorActivity activity;

    RateSelectListener(LoanCalculatorActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.activity.rateIndex = which;
        this.activity.selectedRateName = this.activity.rateNames[which];
        this.activity.rateView.setText(this.activity.selectedRateName);
        this.activity.refreshRate(this.activity.loanKind);
        this.activity.calculate(this.activity.totalPriceText, this.activity.priceText, this.activity.areaText, this.activity.fundLoanText, this.activity.commercialLoanText);
    }
}
