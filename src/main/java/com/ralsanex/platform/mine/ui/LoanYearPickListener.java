/*
 * Handles a pick in the year dialog. It parses the chosen year value into termYears and termMonths
 * (for example, 30 gives 360 months), then refreshes the cached rate for that term before
 * recomputing, because calculateLoan reads the cached rate rather than looking it up.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;

class LoanYearPickListener extends LoanSubFragment.DialogDismissListener {

    final LoanSubFragment owner;

    LoanYearPickListener(LoanSubFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        owner.yearIndex = which;
        owner.termYears = Integer.parseInt(owner.yearValueStrings[which]);
        owner.termMonths = Integer.parseInt(owner.yearValueStrings[which]) * 12;
        owner.yearView.setText(owner.yearNames[which]);
        owner.updateRateText(owner.loanKind);
        owner.calculateLoan(owner.totalLoanText, owner.priceText, owner.areaText, owner.businessAmountText,
            owner.reserveAmountText);
    }
}
