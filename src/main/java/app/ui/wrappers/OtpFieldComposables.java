package app.ui.wrappers;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

/** Bodies of the form fields' item lambdas: each draws its field with the composer it is handed. */
public final class OtpFieldComposables {
    private OtpFieldComposables() {
    }

    /** A focusable text field as one item of a lazy list. */
    public static Unit fieldItem(boolean showError, FocusRequester focusRequester, boolean enabled, boolean autoFocus,
                                 MutableState textState, String label, LazyItemScope scope, Composer composer, int changed) {
        FocusFieldKt.FocusField(showError, focusRequester, enabled, autoFocus, textState, label, composer, 0);
        return Unit.INSTANCE;
    }
}
