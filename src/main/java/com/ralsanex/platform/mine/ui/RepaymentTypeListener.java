/*
 * Applies a repayment-mode choice and recomputes. Index 0 selects equal installment and any other
 * index selects average capital. repaymentType is set before calculate because calculate branches
 * on it. The result label and the selected name are updated afterwards.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;

import com.ralsanex.platform.R;
import com.ralsanex.platform.format.LoanCalculator;

class RepaymentTypeListener extends LoanCalculatorActivity.DialogItemListener {
    final LoanCalculatorActivity activity;

    RepaymentTypeListener(LoanCalculatorActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // Passing all stored texts lets calculate pick the ones that match the current kind and
        // mode.
        if (which == 0) {
            this.activity.repaymentType = LoanCalculator.RepaymentMode.PRINCIPALAND_INTEREST;
            this.activity.calculate(this.activity.totalPriceText, this.activity.priceText, this.activity.areaText, this.activity.fundLoanText, this.activity.commercialLoanText);
            this.activity.repaymentMethodView.setText(this.activity.resources.getString(R.string.equal_installment));
        } else {
            this.activity.repaymentType = LoanCalculator.RepaymentMode.AVERAGE_CAPITAL;
            this.activity.calculate(this.activity.totalPriceText, this.activity.priceText, this.activity.areaText, this.activity.fundLoanText, this.activity.commercialLoanText);
            this.activity.repaymentMethodView.setText(this.activity.resources.getString(R.string.equal_principal));
        }
        // repaymentIndex preselects this choice the next time the dialog opens.
        this.activity.repaymentIndex = which;
        this.activity.repaymentTypeView.setText(this.activity.repaymentTypeNames[which]);
    }
}
