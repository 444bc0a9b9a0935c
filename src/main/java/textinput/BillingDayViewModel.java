/*
 * Each inserted range passes through filter, which checks every character against allowed with a
 * linear scan in isAllowed. Only when a character is dropped does it return a new builder, so the
 * editor inserts the shortened text; the builder takes characters alone, so spans of the pasted
 * source are not carried over.
 */
package textinput;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Input filter of FormMaskedInputView.setDigits: typed or pasted text keeps only the allowed
 * characters.
 */
public final class BillingDayViewModel implements InputFilter {
    /**
     * An empty array rejects every character, so any insertion becomes empty; a deletion (start
     * equal to end) runs no loop and passes as it is.
     */
    public final char[] allowed;

    public BillingDayViewModel(char[] allowed) {
        this.allowed = allowed;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        SpannableStringBuilder kept = new SpannableStringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAllowed(c)) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        // null keeps the source as typed.
        return changed ? kept : null;
    }

    private boolean isAllowed(char c) {
        for (char a : allowed) {
            if (a == c) return true;
        }
        return false;
    }
}
