/*
 * Input filter that builds the text an edit would produce and accepts the edit only if
 * AmountValidator approves that text. Both deletions and insertions are applied to a copy of dest
 * first. An empty result is always accepted; text ending in a dot is checked in SUFFIX mode, and
 * anything else in COMPLETE mode. A rejected edit returns the span of dest it would replace, so
 * the field is left unchanged.
 */
package com.ralsanex.platform.mine.wallet.bean;

import android.text.InputFilter;
import android.text.Spanned;

import com.ralsanex.platform.mine.wallet.util.AmountValidator;
import com.ralsanex.platform.lib.util.StringUtils;

public class CashInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String newValue = "";
        String nValue = source.toString();
        String oValue = dest.toString();

        if (StringUtils.isEmpty(nValue)) {
            if (StringUtils.isNotEmpty(oValue)) {
                // Deletion: source is empty, so the span dest[dstart, dend) is cut; for example,
                // dest "12.5" with dstart 3 and dend 4 gives "12.".
                newValue = new StringBuilder(dest).delete(dstart, dend).toString();
            } else {
                newValue = "";
            }
        } else {
            if (StringUtils.isNotEmpty(oValue)) {
                // Insertion at dstart, replacing dest[dstart, dend). Example: dest "12", dstart 2, source "." gives "12.".
                newValue = new StringBuilder(dest).replace(dstart, dend, nValue).toString();
            } else {
                newValue = nValue;
            }

        }
        if (StringUtils.isEmpty(newValue)) {
            return null;
        }
        if (AmountValidator.isValid(newValue, newValue.endsWith(".") ?
                AmountValidator.InputMode.SUFFIX : AmountValidator.InputMode.COMPLETE)) {
            return null;
        }

        if (StringUtils.isEmpty(nValue) && StringUtils.isNotEmpty(oValue)) {
            return oValue.substring(dstart, dend);
        }
        // A rejected insertion keeps the selected characters it would replace, so the text stays the same.
        return oValue.substring(dstart, dend);


    }
}
