package textinput;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import br.com.dormerix.zonaazul.view.CustomMaskedText;

/**
 * Text watcher of CustomMaskedText: after each edit the digits are formatted again with their
 * separators (three decimals with '.' for a decimal question, otherwise ',' before the last two
 * digits and '.' before the thousands) and the cursor goes to the end.
 */
public final class ClickLambda implements TextWatcher {
    public final CustomMaskedText view;
    public final Context context;
    public final int kind;
    public boolean formatting;

    public ClickLambda(CustomMaskedText view, Context context, int kind) {
        this.view = view;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text set below runs this watcher again; that pass leaves it as it is.
        if (formatting) {
            return;
        }
        // Leading zeros are dropped, so "0,05" followed by a 3 becomes "053" and then "0,53".
        String digits = editable.toString().replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        String formatted = digits.isEmpty() ? "" : view.decimal
                ? CustomMaskedText.formatDecimal(view, digits)
                : CustomMaskedText.formatThousands(view, digits);
        formatting = true;
        view.getInput().setText(formatted);
        view.getInput().setSelection(formatted.length());
        formatting = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
