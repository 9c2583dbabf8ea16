/*
 * Handles a pick in the term dialog. It stores the index, parses the matching month count into
 * reserveTermMonths (a non-numeric entry throws NumberFormatException), and recomputes the
 * price-and-area calculation, the only one that uses that value.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;

class LoanTermPickListener extends LoanSubFragment.DialogDismissListener {

    final LoanSubFragment owner;

    LoanTermPickListener(LoanSubFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        owner.termIndex = which;
        owner.reserveTermMonths = Integer.valueOf(owner.termMonthValues[which]);
        owner.termView.setText(owner.termNames[which]);
        owner.calculateLoan(null, owner.priceText, owner.areaText, null, null);
    }
}
