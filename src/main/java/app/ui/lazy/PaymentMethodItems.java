/*
 * Item content for an indexed lazy list of payment methods. Compose calls it for each index, and
 * it draws that method through ButtonClickHandler.PaymentMethodItem followed by a 10-unit spacer.
 * The item sits in a movable group keyed by the method's remembered id. Its click callback is
 * remembered and rebuilt only when the content lambda or the method changes.
 */
package app.ui.lazy;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.ComposeInterop;

import br.com.dormerix.zonaazul.model.PaymentMethod;

import dashboard.action.ClickCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PaymentMethodItems implements Function4 {
    public final Function2 itemContent;
    public final List items;

    public PaymentMethodItems(List list, Function2 function2) {
        this.items = list;
        this.itemContent = function2;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changedFlags) {
        int dirty;
        // Bits under mask 6 describe the scope: if the caller left them unknown, 4 is set when the
        // scope changed and 2 when it did not. Bits under mask 48 do the same for the index, using
        // 32 and 16.
        if ((changedFlags & 6) == 0) {
            dirty = changedFlags | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skipping is allowed only when dirty masked by 147 equals 146. For example, incoming
        // flags 128 with an unchanged scope and a changed index give 162, which masks to 130, so
        // the body runs. An unchanged index gives 146, which may skip.
        if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index must be within items and the entry must be a PaymentMethod, or this
            // throws.
            PaymentMethod paymentMethod = (PaymentMethod) this.items.get(index);
            composer.startReplaceGroup(479496716);
            boolean changed = composer.changed(paymentMethod);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = paymentMethod.getId();
                composer.updateRememberedValue(rememberedValue);
            }
            // Keying the movable group by id lets the item's composition state follow the method
            // when the list is reordered.
            composer.startMovableGroup(-954362046, ((Number) rememberedValue).longValue());
            Function2 itemContent = this.itemContent;
            boolean changed2 = composer.changed(itemContent) | composer.changedInstance(paymentMethod);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ClickCallback(2, itemContent, paymentMethod);
                composer.updateRememberedValue(rememberedValue2);
            }
            ButtonClickHandler.PaymentMethodItem(paymentMethod, (Function0) rememberedValue2, composer, 0, 0);
            SpacerKt.Spacer(ComposeInterop.height(Modifier.Companion, 10), composer, 6);
            // Groups close in the reverse order they were opened.
            composer.endMovableGroup();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scope, Object index, Object composer, Object changedFlags) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changedFlags).intValue());
        return Unit.INSTANCE;
    }
}
