/*
 * Single Function3 implementation that forwards three arguments to one of many composable
 * functions, chosen by the index given at construction. Indexes 0 to 28 each select a named
 * function, and any other index falls through to BookingUserComposables.WindowInsetsItem. The
 * first argument is cast to the receiver the target expects (LazyItemScope, RowScope or
 * PaddingValues), the second to Composer and the third to Integer. Whatever the target returns is
 * passed back unchanged.
 */
package activity.base;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import booking.compose.BookingUserComposables;
import booking.compose.CardComposables;
import booking.compose.DetailScreenComposables;
import booking.compose.FormScreenComposables;
import booking.compose.HeaderComposables;
import booking.compose.ListScreenComposables;
import booking.compose.ScaffoldComposables;

import kotlin.jvm.functions.Function3;

/**
 * One class stands in for many three-argument content slots, which keeps each slot a small object
 * holding only its index.
 */
public final class ComposableSlotFunction implements Function3 {

    /**
     * Fixed at construction, so an instance always forwards to the same function.
     */
    public final int index;

    public ComposableSlotFunction(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // An argument of the wrong type for the chosen index throws ClassCastException before the
        // target function runs.
        switch (this.index) {
            case 0:
                return ListComposables.headerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ListComposables.footerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                // Indexes 2, 3, 22, 24, 25 and 27 take PaddingValues as their first argument
                // instead of an item scope.
                return ListComposables.screenContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return ScreenComposables.screenContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return FormComponents.headerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return FormComponents.footerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return ElectricRechargingComposables.iconContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return ElectricRechargingComposables.hoursTitleContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                // Indexes 8, 9 and 11 take a RowScope receiver.
                return ElectricRechargingComposables.routeTitleContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return ButtonComposables.buttonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return VehicleHeaderComposables.headerComposable((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return OdometerClick.rowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return EmptyStateCardKt.titleItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return EmptyStateCardKt.messageItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return EmptyStateCardKt.imageItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                return EmptyStateCardKt.buttonItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return EmptyStateCardKt.spacerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                return HeaderComposables.headerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                return CardComposables.cardItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                return FormScreenComposables.headerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                return FormScreenComposables.footerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return FormScreenComposables.dividerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return FormScreenComposables.screenContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                return DetailScreenComposables.headerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 24:
                return DetailScreenComposables.screenContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 25:
                return ScaffoldComposables.screenContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                return ListScreenComposables.headerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 27:
                return ListScreenComposables.screenContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 28:
                return BookingUserComposables.SpacerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            // Catches index 29 and every value outside 0 to 28, negatives included.
            default:
                return BookingUserComposables.WindowInsetsItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
