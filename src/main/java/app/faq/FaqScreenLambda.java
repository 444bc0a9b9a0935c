/*
 * Captures all arguments of one of two FAQ screen composables so that it can be called later with
 * just a Composer. Kind 0 calls ConsortiumFaqScreen and any other kind calls CarEquityFaqScreen,
 * both with the same config, modifier, back callback and flags.
 */
package app.faq;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.FaqConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.carequity.CarEquityScreens;

public final class FaqScreenLambda implements Function2 {

    public final int kind;
    public final FaqConfig config;
    public final Modifier modifier;
    public final Function1 onBack;
    /**
     * changed holds the caller's Compose change flags and defaultFlags the default-parameter mask;
     * both reach the screen as captured, apart from the bit set below.
     */
    public final int changed;
    public final int defaultFlags;

    public FaqScreenLambda(FaqConfig faqConfig, Modifier modifier, Function1 function1, int i, int i2, int i3) {
        this.kind = i3;
        this.config = faqConfig;
        this.modifier = modifier;
        this.onBack = function1;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 into the captured flags marks the call as forced before
                // updateChangedFlags. The int passed to invoke is unboxed but otherwise ignored in
                // favour of the captured flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VehicleItemsKt.ConsortiumFaqScreen(this.config, this.modifier, this.onBack, composer, updateChangedFlags, this.defaultFlags);
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CarEquityScreens.CarEquityFaqScreen(this.config, this.modifier, this.onBack, composer, updateChangedFlags, this.defaultFlags);
                break;
            }
        }
        // Both branches fall through to here, so the screen itself produces no value for the
        // caller.
        return Unit.INSTANCE;
    }
}
