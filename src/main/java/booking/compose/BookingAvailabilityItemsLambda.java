/*
 * Renders one row of an indexed lazy list of booking availability items. For the row index it
 * fetches the item from the captured list and wraps a summary composable in a press-scale modifier
 * whose click action is remembered per item and callback. It then adds a 20-unit spacer below the
 * row. The four-argument invoke unboxes the generic lazy-list call and forwards to the typed
 * composable.
 */
package booking.compose;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import app.ui.ComposeInterop;
import app.ui.press.ModifierExtensions;
import br.com.dormerix.zonaazul.booking.ui.BookingFeatureComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class BookingAvailabilityItemsLambda implements Function4 {

    /**
     * Read by the row index, so the index must be in range or get throws.
     */
    public final List items;

    public final Function1 onItemClick;

    public BookingAvailabilityItemsLambda(List list, Function1 function1) {
        this.items = list;
        this.onItemClick = function1;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // When the caller's flags carry no change info for the scope (bits of 6 clear), the scope
        // is compared and 4 for changed or 2 for unchanged is ORed in; the index gets the same
        // treatment with 32 or 16 below.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The body is skipped through skipToGroupEnd only when the combined flags report nothing
        // changed and the composer permits skipping.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            BookingAvailabilityItem bookingAvailabilityItem = (BookingAvailabilityItem) this.items.get(i);
            composer.startReplaceGroup(212256959);
            // Keying the movable group on the item keeps the row's remembered action attached to
            // that item when the list reorders.
            composer.startMovableGroup(1530867652, bookingAvailabilityItem);
            Modifier.Companion companion = Modifier.Companion;
            boolean changedInstance = composer.changedInstance(bookingAvailabilityItem);
            Function1 onItemClick = this.onItemClick;
            boolean changed = changedInstance | composer.changed(onItemClick);
            Object rememberedValue = composer.rememberedValue();
            // The action is rebuilt only when the item instance or callback changed, or nothing is
            // remembered yet; otherwise the cached one is reused.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new BookingAvailabilityItemAction(bookingAvailabilityItem, onItemClick);
                composer.updateRememberedValue(rememberedValue);
            }
            BookingFeatureComposables.BookingFeatureSummaryItem(ModifierExtensions.scaleOnPress(companion, 0.98f, (Function0) rememberedValue), bookingAvailabilityItem, false, composer, 0, 4);
            SpacerKt.Spacer(ComposeInterop.height(companion, 20f), composer, 6);
            composer.endMovableGroup();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        invoke((LazyItemScope) arg1, ((Number) arg2).intValue(), (Composer) arg3, ((Number) arg4).intValue());
        return Unit.INSTANCE;
    }
}
