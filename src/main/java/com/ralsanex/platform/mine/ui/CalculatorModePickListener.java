/*
 * Switches the fragment between mode 0, which computes from a total loan amount, and mode 1, which
 * computes from price and area. It does this by toggling which input layouts are visible, and it
 * resets results and inputs only when the mode really changes.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;
import android.view.View;

import com.ralsanex.platform.R;

class CalculatorModePickListener extends LoanSubFragment.DialogDismissListener {

    final LoanSubFragment owner;

    CalculatorModePickListener(LoanSubFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // This is computed before the index is overwritten, so picking the current mode again
        // keeps the entered values.
        boolean modeChanged = owner.modeIndex != which;
        owner.calculatorMode = owner.modeIndex = which;
        if (which == 0) {
            owner.titleView.setText(owner.getResources().getString(R.string.loan_calculator));
            owner.amountLayout.setVisibility(View.VISIBLE);
            owner.calcLayoutB.setVisibility(View.GONE);
            owner.calcLayoutA.setVisibility(View.GONE);
            owner.reserveRateLayout.setVisibility(View.GONE);
            if (modeChanged) {
                owner.loanResult = null;
                owner.showResults("0.0", "0.0", "0.0", "0.0");
                // Clearing these fields fires their text watchers, which also blank the results.
                owner.priceEdit.setText("");
                owner.areaEdit.setText("");
            }

        } else if (which == 1) {
            owner.titleView.setText(owner.getResources().getString(R.string.price_calculator));
            owner.calcLayoutA.setVisibility(View.VISIBLE);
            owner.reserveRateLayout.setVisibility(View.VISIBLE);
            owner.calcLayoutB.setVisibility(View.VISIBLE);
            owner.amountLayout.setVisibility(View.GONE);
            if (modeChanged) {
                owner.loanResult = null;
                owner.showResults("0.0", "0.0", "0.0", "0.0");
                owner.totalLoanEdit.setText("");
            }
            // Mode 1 recomputes at once from the stored price and area, while mode 0 waits for the
            // amount field's watcher.
            owner.calculateLoan(null, owner.priceText, owner.areaText, null, null);
        }
        owner.modeView.setText(owner.modeNames[which]);
    }
}
