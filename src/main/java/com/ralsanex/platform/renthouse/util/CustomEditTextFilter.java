/*
 * Runs as an Android InputFilter: filter() tests each inserted character with isAllowed() and
 * rebuilds the text only when something was dropped.
 */
package com.ralsanex.platform.renthouse.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only the typed characters that are allowed: those in the accepted set, or those the
 * callback lets through. With neither set, everything is kept.
 */
public class CustomEditTextFilter implements InputFilter {

    public interface AllowedCharactersCallBack {
        boolean isAllowed(char c);
    }

    private char[] acceptedChars;
    private AllowedCharactersCallBack allowedCharactersCallBack;

    public void setAcceptedChars(char[] acceptedChars) {
        this.acceptedChars = acceptedChars;
    }

    public void setAllowedCharactersCallBack(AllowedCharactersCallBack callBack) {
        this.allowedCharactersCallBack = callBack;
    }

    private boolean isAllowed(char c) {
        // A callback that is set decides alone, and the accepted set is then ignored even when
        // both are set.
        if (allowedCharactersCallBack != null) {
            return allowedCharactersCallBack.isAllowed(c);
        }
        if (acceptedChars != null) {
            for (char accepted : acceptedChars) {
                if (accepted == c) {
                    return true;
                }
            }
            // With an accepted set but no match, the character is dropped. An empty array drops
            // every character.
            return false;
        }
        return true;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range source[start, end) is checked; the existing text in dest is
        // never touched.
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAllowed(c)) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        // Returning null tells the framework to keep the input as typed; otherwise the kept string
        // replaces it. With digits accepted, pasting "a1b2" yields "12". A plain String carries
        // none of the source's spans.
        return changed ? kept.toString() : null;
    }
}
