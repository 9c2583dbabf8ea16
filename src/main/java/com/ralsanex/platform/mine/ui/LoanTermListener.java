/*
 * Applies a term choice: the chosen loanYearsValues entry is parsed as years, and loanMonths is
 * derived from it, so "30" gives 360. The rate is refreshed for the new term before calculate runs
 * with every stored input, since calculate reads only the cached rate.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;

class LoanTermListener extends LoanCalculatorActivity.DialogItemListener {
    final LoanCalculatorActivity activity;

    LoanTermListener(LoanCalculatorActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        this.activity.loanTermIndex = which;
        this.activity.loanYears = Integer.parseInt(this.activity.loanYearsValues[which]);
        this.activity.loanMonths = Integer.parseInt(this.activity.loanYearsValues[which]) * 12;
        this.activity.loanTermView.setText(this.activity.loanTermNames[which]);
        this.activity.refreshRate(this.activity.loanKind);
        this.activity.calculate(this.activity.totalPriceText, this.activity.priceText, this.activity.areaText, this.activity.fundLoanText, this.activity.commercialLoanText);
    }
}
