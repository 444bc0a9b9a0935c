/*
 * Wraps one Function2 and a variant number as a three-argument Compose callback. Each call
 * forwards the stored content, a scope object, the Composer and the unboxed Integer flags to one
 * static composable chosen by the variant. The variant is fixed at construction, so one instance
 * always reaches the same target.
 */
package app.ui.input;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.pager.scroll.ColumnStringComponents;
import app.screens.ConversationScreensKt;
import app.state2.FormScreenHost;
import app.ui.lazy.ActivationAutoSheets;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeItemLambda implements Function3 {
    public final Function2 content;
    public final int variant;

    public ComposeItemLambda(Function2 function2, int i) {
        this.variant = i;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variants 0 to 5 cast the first argument to LazyItemScope. Any other value, such as 6 or
        // -1, falls to the default, which casts it to PaddingValues instead. A caller passing the
        // other scope type gets a ClassCastException, and a null flag throws NullPointerException
        // on unboxing.
        switch (this.variant) {
            case 0:
                return FuelingScreens.f(this.content, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ActivationAutoSheets.d(this.content, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ConversationScreensKt.c(this.content, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ConversationScreensKt.a(this.content, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return ColumnStringComponents.d(this.content, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return ColumnStringComponents.f(this.content, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return FormScreenHost.c(this.content, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
