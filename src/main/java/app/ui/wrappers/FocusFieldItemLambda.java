/*
 * Holds the settings of one input field. When invoked as a lazy-list item with a LazyItemScope, a
 * Composer and Integer flags, it forwards them together with the captured values to
 * OtpFieldComposables.fieldItem and returns that result.
 */
package app.ui.wrappers;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function3;

public final class FocusFieldItemLambda implements Function3 {
    public final boolean showError;
    public final FocusRequester focusRequester;
    public final boolean enabled;
    public final boolean autoFocus;
    public final MutableState textState;
    public final String label;

    public FocusFieldItemLambda(final MutableState textState, final FocusRequester focusRequester, final String label, final boolean showError, final boolean enabled, final boolean autoFocus) {
        this.showError = showError;
        this.focusRequester = focusRequester;
        this.enabled = enabled;
        this.autoFocus = autoFocus;
        this.textState = textState;
        this.label = label;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // The third argument is cast to int. This unboxes an Integer and throws ClassCastException
        // for any other type.
        return OtpFieldComposables.fieldItem(this.showError, this.focusRequester, this.enabled, this.autoFocus, this.textState, this.label, (LazyItemScope)o, (Composer)o2, (int)o3);
    }
}
