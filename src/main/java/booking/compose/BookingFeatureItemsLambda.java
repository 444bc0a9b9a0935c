/*
 * Renders one row of an indexed lazy list of booking availability items in a featured layout. Each
 * row stretches the captured modifier to 90 percent of the parent's width and adds a press-scale
 * effect whose click action is remembered per item and callback. The row then shows a summary
 * composable with its flag set to true. A spacer follows a row only when its index is below
 * lastIndex. The four-argument invoke unboxes the generic lazy-list call and forwards to the typed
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
import br.com.dormerix.zonaazul.booking.ui.BookingFeatureComposables;
import app.ui.ComposeInterop;
import app.ui.press.ModifierExtensions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class BookingFeatureItemsLambda implements Function4 {

    public final List items;

    public final Modifier modifier;

    public final Function1 onItemClick;

    // Items with an index below this one get a spacer after them.
    public final int lastIndex;

    public BookingFeatureItemsLambda(List list, Modifier modifier, Function1 function1, int i2) {
        this.items = list;
        this.modifier = modifier;
        this.onItemClick = function1;
        this.lastIndex = i2;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        // Index change bits are worked out only if the caller left the bits of 48 unset.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            BookingAvailabilityItem bookingAvailabilityItem = (BookingAvailabilityItem) this.items.get(i);
            composer.startReplaceGroup(2016380023);
            // The movable group is keyed on the item, so its remembered click action moves with it
            // when the list order changes.
            composer.startMovableGroup(-766239476, bookingAvailabilityItem);
            // The width fraction applies to the captured modifier, so any size or padding already
            // on it is kept.
            Modifier fillParentMaxWidth = lazyItemScope.fillParentMaxWidth(this.modifier, 0.9f);
            Function1 onItemClick = this.onItemClick;
            boolean changed = composer.changed(onItemClick) | composer.changedInstance(bookingAvailabilityItem);
            Object rememberedValue = composer.rememberedValue();
            // Rebuilt only when the callback or the item instance changed or the slot is still
            // empty.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new BookingAvailabilityItemAction(onItemClick, bookingAvailabilityItem, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            Modifier e = ModifierExtensions.scaleOnPress(fillParentMaxWidth, 0.98f, (Function0) rememberedValue);
            BookingFeatureComposables.BookingFeatureSummaryItem(e, bookingAvailabilityItem, true, composer, 384, 0);
            // For example, with lastIndex 2, rows 0 and 1 get a 20-unit spacer and row 2 gets
            // none.
            if (i < this.lastIndex) {
                composer.startReplaceGroup(-766214156);
                SpacerKt.Spacer(ComposeInterop.height(Modifier.Companion, 20f), composer, 6);
                composer.endReplaceGroup();
            } else {
                // Each branch opens its own replace group, so switching between spacer and no
                // spacer replaces that group instead of misaligning the slots after it.
                composer.startReplaceGroup(1999240246);
                composer.endReplaceGroup();
            }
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
