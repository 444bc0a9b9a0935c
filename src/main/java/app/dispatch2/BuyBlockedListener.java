package app.dispatch2;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Lays the input of a FormMaskedInputView out on its mask while it is typed: each '#' of the mask
 * takes one typed character and the mask's other characters are put in between ("##/##" turns
 * 1234 into 12/34). A mask character is only put in when typed characters follow it, and input
 * past the mask's length is dropped.
 */
public final class BuyBlockedListener implements TextWatcher {

    public final EditText editText;

    public final String mask;

    private boolean formatting;

    public BuyBlockedListener(EditText editText, String mask) {
        this.editText = editText;
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || mask == null) {
            return;
        }
        StringBuilder typed = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The mask's own characters are dropped; they are put back in place below.
            if (c == '#' || mask.indexOf(c) < 0) {
                typed.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < typed.length(); i++) {
            char m = mask.charAt(i);
            out.append(m == '#' ? typed.charAt(next++) : m);
        }
        if (!out.toString().contentEquals(s)) {
            formatting = true;
            // The mask's characters go in past the field's input filters (setDigits lets only
            // the typed characters through, and would drop them).
            InputFilter[] filters = s.getFilters();
            s.setFilters(new InputFilter[0]);
            s.replace(0, s.length(), out);
            s.setFilters(filters);
            formatting = false;
        }
    }
}
