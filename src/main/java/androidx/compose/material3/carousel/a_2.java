/*
 * Packs three captured objects and a selector so one Function3 instance can run any of twenty call
 * forms. invoke switches on the selector, casts the captured values and the three call arguments
 * to the types the chosen target expects, and returns that target's result unchanged. The selector
 * is fixed at construction, so each instance always takes the same branch. A captured value of the
 * wrong type is not caught when the object is built; it surfaces as a ClassCastException only when
 * invoke runs.
 */
package androidx.compose.material3.carousel;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import app.parking.monthly.MonthlyAddressComponents;

import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity;
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity;
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity;
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity;
import br.com.dormerix.zonaazul.model.InsurerDashboardHiredAssistance;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation;
import br.com.dormerix.zonaazul.model.booking.BookingCheckout;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.booking.BookingGarage;
import br.com.dormerix.zonaazul.model.booking.BookingOrder;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;

import form.FormItem;
import form.FormViewModel;

import dashboard.action.ComplementSheetComponents;

import app.ui.lazy.ActivationAutoPages;

import animated.AnimatedListComponents;

import app.pager.scroll.InsurerItems;

import booking.compose.BookingOrderComponents;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import policy.InsurerState;

import garage.BookingCardComposables;

import actions.ActionButtonItems;
import actions.ActionItem;

import access.ParkingAccessComposables;
import access.ParkingAccessOrderComponents;

import accessmodel.ParkingAccessForm;
import parkingmodels.ParkingAccessItem;

import checkprice.faq.CheckoutRow;
import checkprice.faq.PaymentComposables;

/**
 * Three-argument function that dispatches to one of several lambda bodies selected by {@link #a}.
 */
public final class a_2 implements Function3 {

    /**
     * Branch selector. Values 0 to 18 pick a named case, and every other value, including negative
     * ones, falls to the default branch.
     */
    public final int a;
    /**
     * Captured values b, c and d have no fixed type; each branch casts them differently, for
     * example b is a list in case 6 but a carousel item scope in case 0.
     */
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The selector is the third parameter, not the first: new a_2(x, y, 5, z) stores x in b, y in
     * c and z in d, and routes to case 5. Swapping argument positions therefore silently changes
     * both the branch and the casts.
     */
    public a_2(Object first, Object second, int kind, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // All casts happen per call. In every branch except 0, p3 is unboxed with intValue, so a
        // null p3 there throws NullPointerException rather than ClassCastException.
        switch (this.a) {
            case 0:
                // This is the only branch whose call arguments are geometry values (path, size,
                // layout direction) rather than a scope, a composer and an int.
                return CarouselItemScopeImpl.a((CarouselItemScopeImpl) this.b, (Shape) this.c, (Density) this.d, (Path) p1, (Size) p2, (LayoutDirection) p3);
            case 1:
                // From here on p2 must be a Composer and p3 a boxed Integer. The unboxed int goes
                // to the target as its last argument, the changed-flags value that Compose passes
                // to composable lambdas.
                return MonthlyAddressComponents.addressItem((FormItem) this.b, (FormViewModel) this.c, (Function0) this.d, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 2:
                return FuelingHomeActivity.sheetContent((FuelingHomeActivity) this.b, (SheetState) this.c, (State) this.d, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                // Here p1 is cast to Function2 instead of a scope type, so the caller must pass a
                // two-argument function as the first argument.
                return ComplementSheetComponents.decorationBox((MutableInteractionSource) this.b, (MutableState) this.c, (String) this.d, (Function2) p1, (Composer) p2, ((Integer) p3).intValue());
            case 4:
                return ActivationAutoPages.paymentMethodRow((PaymentMethod) this.b, (Painter) this.c, (String) this.d, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 5:
                // b must be an ArrayList, not just any List, or the cast fails.
                return TagReleaseActivity.uploadOptionsContent((ArrayList) this.b, (TagReleaseActivity) this.c, (SheetState) this.d, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 6:
                // b is bound to a local before the call; the effect is the same as an inline cast.
                List list = (List) this.b;
                return AnimatedListComponents.visibleContent(list, (MutableState) this.c, (Function2) this.d, (AnimatedVisibilityScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 7:
                return InsurerItems.hiredAssistanceItem((InsurerDashboardHiredAssistance) this.b, (Function1) this.c, (InsurerState) this.d, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 8:
                // Uses the same target class as case 7, but expects a list in b and a mutable
                // state in d instead of a single item and an insurer state.
                return InsurerItems.assistanceListItem((List) this.b, (Function1) this.c, (MutableState) this.d, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 9:
                return AccountUserEditActivity.bodyLambda((AccountUserEditActivity) this.b, (State) this.c, (MutableState) this.d, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 10:
                return BookingOrderComponents.checkoutContent((BookingFare) this.b, (BookingOrder) this.c, (BookingCheckout) this.d, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 11:
                return BookingCardComposables.garageContent((BookingGarage) this.b, (String) this.c, (Function1) this.d, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 12:
                return ActionButtonItems.actionsColumn((ActionItem) this.b, (Function0) this.c, (Function0) this.d, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 13:
                return VehicleEditRegisterActivity.registerItem((State) this.b, (VehicleEditRegisterActivity) this.c, (LazyListState) this.d, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 14:
                return VehicleNewIpvaActivity.renderNavContent((VehicleNewIpvaActivity) this.b, (List) this.c, (MutableState) this.d, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 15:
                // Cases 15 and 16 call two methods of one class, both with a FocusManager in d;
                // cases 16 and 17 both expect a State in b.
                return ParkingAccessOrderComponents.orderItem((Function1) this.b, (ParkingAccessOrder) this.c, (FocusManager) this.d, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 16:
                return ParkingAccessOrderComponents.formItem((State) this.b, (ParkingAccessForm) this.c, (FocusManager) this.d, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 17:
                return ParkingAccessComposables.accessItem((State) this.b, (ParkingAccessItem) this.c, (Context) this.d, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 18:
                return PaymentComposables.checkoutItem((VehicleTaxesCheckout) this.b, (TaxDebitOrder) this.c, (String) this.d, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            // Catch-all: any selector outside 0 to 18, such as 19 or -1, lands here instead of
            // failing fast, and b must then be a status-information object or the cast throws.
            default:
                return CheckoutRow.statusItem((VehicleTaxesStatusInformation) this.b, (Function1) this.c, (Context) this.d, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
