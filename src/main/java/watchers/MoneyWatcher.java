package watchers;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import br.com.dormerix.zonaazul.view.MoneyView;

/**
 * Keeps a money field formatted as the user types: the digits typed (leading zeros dropped) are
 * shown as MoneyView.formatAmount gives them, with the cursor at the end.
 */
public final class MoneyWatcher implements TextWatcher {
    public final MoneyView view;
    public final Context context;
    /** Which of the app's text watchers this is (2: the money field). */
    public final int kind;
    private boolean formatting;

    public MoneyWatcher(MoneyView view, Context context, int kind) {
        this.view = view;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) {
            return;
        }
        String digits = editable.toString().replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        String formatted = digits.isEmpty() ? "" : MoneyView.formatAmount(view, digits);
        if (formatted.contentEquals(editable)) {
            return;
        }
        formatting = true;
        editable.replace(0, editable.length(), formatted);
        formatting = false;
    }
}
