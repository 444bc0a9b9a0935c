/*
 * Binds a List to a variant number and exposes both as a three-argument Compose callback. invoke
 * casts the scope, Composer and boxed flag arguments and hands them, with the list, to one of
 * fifteen static composables picked by the variant. The list is only forwarded, never read or
 * changed here, so each target sees whatever the list holds at call time.
 */
package app.ui.input;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.insurance.ui.PlanCardKt;
import app.faq.VehicleItemsKt;
import app.screens.ConversationScreensKt;
import app.ui.lazy.ActivationAutoPages;
import app.ui.press.ModifierExtensions;

import booking.compose.BookingAvailabilityComponents;
import booking.compose.StatusItemsKt;

import checkprice.faq.CheckPriceFaqKt;

import magazine.ListItemScreens;

import java.util.List;

import kotlin.jvm.functions.Function3;

import bookingcards.BookingCardComposables;
import screens.AddressItemsKt;
import equity.CarEquityScreens;

public final class ComposeListLambda implements Function3 {
    /**
     * The same list object goes to every variant, whether it is empty or null. What happens in
     * those cases depends only on the chosen target.
     */
    public final List items;
    public final int variant;

    public ComposeListLambda(List list, int i) {
        this.variant = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Most variants cast the first argument to LazyItemScope. Variants 1 and 10 cast it to
        // ColumnScope instead, and variant 11 casts it to Modifier, so an instance built with one
        // of those numbers must be called with that type. Any number above 13 or below 0 runs the
        // default CheckPriceFaqKt target.
        switch (this.variant) {
            case 0:
                return FuelingScreens.k(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ActivationAutoPages.h(this.items, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ActivationAutoPages.b(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ActivationAutoPages.p(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return PlanCardKt.c(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return VehicleItemsKt.c(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return CarEquityScreens.d(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ConversationScreensKt.d(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return BookingAvailabilityComponents.e(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return StatusItemsKt.e(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return BookingCardComposables.b(this.items, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return ModifierExtensions.c(this.items, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return ListItemScreens.e(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return AddressItemsKt.d(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return CheckPriceFaqKt.b(this.items, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
