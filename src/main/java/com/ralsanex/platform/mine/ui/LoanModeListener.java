/*
 * Applies a calculation-mode choice. Choice 0 shows the total-amount row, and choice 1 shows the
 * price, area and loan-ratio rows; the title text changes to match. Only an actual change of mode
 * clears the now-hidden inputs and the result. Clearing fires their watchers, which reset again.
 * loanMode and loanModeIndex are written together at the end.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;
import android.view.View;

import com.ralsanex.platform.R;

class LoanModeListener extends LoanCalculatorActivity.DialogItemListener {
    final LoanCalculatorActivity activity;

    LoanModeListener(LoanCalculatorActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == 0) {
            this.activity.loanTypeTitleView.setText(this.activity.getResources().getString(R.string.screening_total));
            this.activity.totalRow.setVisibility(View.VISIBLE);
            this.activity.areaRow.setVisibility(View.GONE);
            this.activity.priceRow.setVisibility(View.GONE);
            this.activity.termRateRow.setVisibility(View.GONE);
            // Re-choosing the current mode keeps everything typed; switching from 1 to 0 empties
            // price and area.
            if (this.activity.loanModeIndex != which) {
                this.activity.loanResult = null;
                this.activity.showResult("0.0", 0.0d, 0.0d, "0.0");
                this.activity.priceInput.setText("");
                this.activity.areaInput.setText("");
            }
        } else if (1 == which) {
            this.activity.loanTypeTitleView.setText(this.activity.getResources().getString(R.string.dep_payment));
            this.activity.priceRow.setVisibility(View.VISIBLE);
            this.activity.termRateRow.setVisibility(View.VISIBLE);
            this.activity.areaRow.setVisibility(View.VISIBLE);
            this.activity.totalRow.setVisibility(View.GONE);
            if (this.activity.loanModeIndex != which) {
                this.activity.loanResult = null;
                this.activity.showResult("0.0", 0.0d, 0.0d, "0.0");
                this.activity.totalPriceInput.setText("");
            }
        }
        // Stored after the branches, so the comparisons above still see the previous index.
        this.activity.loanMode = which;
        this.activity.loanModeIndex = which;
        this.activity.loanModeView.setText(this.activity.loanModeNames[which]);
    }
}
