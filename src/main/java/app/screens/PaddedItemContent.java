/*
 * Forwards stored padding and a MutableState to one of four item composables chosen by kind,
 * adding the lazy-item scope, Composer and int flags given to invoke. It returns that composable's
 * result.
 */
package app.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

public final class PaddedItemContent implements Function3 {
    public final PaddingValues padding;
    public final MutableState state;
    public final int kind;

    public PaddedItemContent(PaddingValues padding, MutableState state, int kind) {
        this.kind = kind;
        this.padding = padding;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int n = this.kind;
        // The cast happens before the switch, so every kind needs a LazyItemScope here.
        LazyItemScope scope = (LazyItemScope)object;
        Composer composer = (Composer)object2;
        int n2 = ((Number)object3).intValue();
        // Kinds 0, 1 and 2 map to paddedSectionA, B and C; any other value, e.g. 3 or -1, gives
        // the bottom spacer.
        switch (n) {
            default: {
                return TagPortabilityUi.bottomSpacer(this.padding, this.state, scope, composer, n2);
            }
            case 2: {
                return EnumEntry.paddedSectionC(this.padding, this.state, scope, composer, n2);
            }
            case 1: {
                return EnumEntry.paddedSectionB(this.padding, this.state, scope, composer, n2);
            }
            case 0: {
                return EnumEntry.paddedSectionA(this.padding, this.state, scope, composer, n2);
            }
        }
    }
}
