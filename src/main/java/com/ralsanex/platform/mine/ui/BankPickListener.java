/*
 * Handles a pick in the bank dialog. After the base class dismisses the dialog, it stores the
 * index and bank name, refreshes the cached rate for that bank, and then recomputes the results
 * from every stored input.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;

class BankPickListener extends LoanSubFragment.DialogDismissListener {

    final LoanSubFragment owner;

    BankPickListener(LoanSubFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        owner.bankIndex = which;
        owner.selectedBank = owner.bankNames[which];
        owner.bankView.setText(owner.selectedBank);
        owner.updateRateText(owner.loanKind);
        owner.calculateLoan(owner.totalLoanText, owner.priceText, owner.areaText, owner.businessAmountText,
            owner.reserveAmountText);
    }
}
