/*
 * Handles a pick in the repayment dialog, choosing equal installments for index 0 and average
 * capital for any other index. It recomputes the results from every stored input and relabels the
 * first result field to match the choice.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;

import com.ralsanex.platform.R;
import com.ralsanex.platform.format.LoanCalculator;

class RepaymentPickListener extends LoanSubFragment.DialogDismissListener {

    final LoanSubFragment owner;

    RepaymentPickListener(LoanSubFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == 0) {
            owner.repaymentType = LoanCalculator.RepaymentMode.PRINCIPALAND_INTEREST;
            // Every stored input is passed, and calculateLoan uses only the ones that fit loanKind
            // and calculatorMode.
            owner.calculateLoan(owner.totalLoanText, owner.priceText, owner.areaText, owner.businessAmountText,
                owner.reserveAmountText);
            owner.rateTypeView.setText(owner.resources.getString(R.string.monthly_payments));
        } else {
            owner.repaymentType = LoanCalculator.RepaymentMode.AVERAGE_CAPITAL;
            owner.calculateLoan(owner.totalLoanText, owner.priceText, owner.areaText, owner.businessAmountText,
                owner.reserveAmountText);
            owner.rateTypeView.setText(owner.resources.getString(R.string.first_term_payments));
        }
        // The index is saved so the dialog opens with this choice checked the next time.
        owner.loanTypeIndex = which;
        owner.loanTypeView.setText(owner.loanTypeNames[which]);
    }
}
