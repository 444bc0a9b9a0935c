/*
 * Renders one entry of a lazy, indexed list of booking fares. It picks the fare at the given
 * index, draws its availability card with a click handler, and adds a spacer below every entry
 * except the last. Changed-flag checks let Compose skip the body when the scope and index are
 * reported unchanged. Remembered values keep the fare-id key and the click handler stable across
 * recompositions. The four-argument invoke is the generic entry point and unpacks its arguments
 * into the typed overload.
 */
package booking.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.lazy.FareClickAction;

import br.com.dormerix.zonaazul.model.booking.BookingFare;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import routing.AppLinkRouter;

import bookingcards.BookingCardComposables;

public final class BookingFareListItemLambda implements Function4 {
    public final List fareItems;
    public final List fares;
    public final Function1 onFareClick;
    public final Function1 onFareLongPress;

    public BookingFareListItemLambda(List list, Function1 function1, Function1 function12, List list2) {
        this.fares = list;
        this.onFareClick = function1;
        this.onFareLongPress = function12;
        this.fareItems = list2;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changedFlags) {
        int dirty = changedFlags;
        // When the caller leaves the mask-6 bits at 0, the scope's change state is unknown, so it
        // is compared here: 4 means changed and 2 means unchanged. The mask-48 bits do the same
        // for the index, using 32 and 16.
        if ((changedFlags & 6) == 0) {
            dirty |= composer.changed((Object) lazyItemScope) ? 4 : 2;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body runs unless dirty masked with 147 equals 146. For example, changedFlags 0 with
        // both compares equal gives dirty 2|16 = 18, and 18 & 147 = 18 ≠ 146, so the body
        // executes. Otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The fare comes from fares, while the spacer check uses the size of fareItems, so
            // both lists must match for every index used.
            BookingFare bookingFare = (BookingFare) this.fares.get(index);
            composer.startReplaceGroup(-1629724571);
            boolean changed = composer.changed((Object) bookingFare);
            Object rememberedValue = composer.rememberedValue();
            // The fare id is recomputed only when the fare object changes or nothing has been
            // remembered yet; Composer.Companion.getEmpty marks the first composition.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = bookingFare.getId();
                composer.updateRememberedValue(rememberedValue);
            }
            Object fareKey = rememberedValue;
            // Keying the movable group by the fare id lets Compose carry this entry's state along
            // when fares move within the list.
            composer.startMovableGroup(-1715137979, fareKey);
            boolean changed2 = composer.changed((Object) this.onFareClick) | composer.changedInstance(bookingFare);
            Function1 function1 = this.onFareClick;
            boolean changed3 = changed2 | composer.changed((Object) this.onFareLongPress);
            Function1 function12 = this.onFareLongPress;
            Object rememberedValue2 = composer.rememberedValue();
            // A new FareClickAction is built only when the click callback, the long-press callback
            // or the fare instance changes, so the card receives the same handler object across
            // unchanged recompositions.
            if (changed3 || rememberedValue2 == Composer.Companion.getEmpty()) {
                Object fareClickAction = new FareClickAction(function1, bookingFare, 4, function12);
                composer.updateRememberedValue(fareClickAction);
                rememberedValue2 = fareClickAction;
            }
            BookingCardComposables.BookingCardAvailabilityNew(bookingFare, (Function1) rememberedValue2, composer, 0, 0);
            // Spacers appear only between entries: with 3 items, indexes 0 and 1 get one and index
            // 2 does not.
            if (index < this.fareItems.size() - 1) {
                composer.startReplaceGroup(-1715122718);
                AppLinkRouter.spacer(20, 6, composer, Modifier.Companion);
                composer.endReplaceGroup();
            } else {
                // The empty group with its own key keeps this path's group structure distinct from
                // the spacer branch, so both paths open and close one group.
                composer.startReplaceGroup(-1674100855);
                composer.endReplaceGroup();
            }
            // Groups close in reverse order of opening: the movable group first, then the outer
            // replace group.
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
    public Object invoke(Object first, Object second, Object third, Object fourth) {
        // Both ints are unboxed through Number, so any numeric box is accepted here.
        invoke((LazyItemScope) first, ((Number) second).intValue(), (Composer) third, ((Number) fourth).intValue());
        return Unit.INSTANCE;
    }
}
