/*
 * Holds a one-argument function and a variant number as a three-argument Compose callback. Each
 * call forwards the function, a scope, the Composer and the unboxed flags to one of five static
 * composables.
 */
package app.ui.input;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.screens.ColumnComponents;
import app.screens.ConversationScreensKt;
import app.screens.TagPortabilityUi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import parkingaccess.ParkingAccessComposables;

public final class ComposeVisibilityLambda implements Function3 {
    public final Function1 content;
    public final int variant;

    public ComposeVisibilityLambda(Function1 function1, int i) {
        this.variant = i;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only variant 2 expects an AnimatedVisibilityScope as the first argument; the other
        // variants cast it to LazyItemScope. Any value other than 0 to 3 selects
        // ParkingAccessComposables.a, which also takes a LazyItemScope.
        switch (this.variant) {
            case 0:
                return FuelingScreens.i(this.content, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ColumnComponents.k(this.content, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return TagPortabilityUi.b(this.content, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ConversationScreensKt.f(this.content, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ParkingAccessComposables.a(this.content, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
