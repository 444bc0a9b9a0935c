/*
 * Packs many unrelated three-argument callbacks into one Function3 class. Each instance holds an
 * id and two captured values. invoke casts those captures and the three call arguments to the
 * types the chosen target expects, then returns that target's result. Every case except 10
 * receives a Composer and an Integer of change flags; case 10 receives a span style and two
 * integers. Casts happen only at call time, so an id that does not match the captured types fails
 * with a ClassCastException when invoked, not at construction.
 */
package booking.compose;

import android.text.Spannable;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt;

import br.com.dormerix.zonaazul.activity.clube.ClubeDashboardActivity;
import br.com.dormerix.zonaazul.activity.clube.ClubeDetailsActivity;
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity;
import br.com.dormerix.zonaazul.activity.magazine.MagazineSearchResultActivity;
import br.com.dormerix.zonaazul.model.OTPAuth;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.VehiclePlate;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.dashboard.Hero;
import br.com.dormerix.zonaazul.model.form.InsuranceQuote;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;
import app.weldenix.ui.BannerComposables;
import app.weldenix.ui.ItemSpacerComposables;
import br.com.dormerix.zonaazul.booking.ui.BookingCardComposables;
import br.com.dormerix.zonaazul.actions.ActionButtonItems;
import app.ui.wrappers.OtpAuthItems;
import app.vehicle.sheet.ComboTagItem;
import app.vehicle.sheet.FileTabsView;
import br.com.dormerix.zonaazul.app.vehicle.state.HeroState;
import dashboard.ui.DashboardUiKt;
import br.com.dormerix.zonaazul.parking.access.ui.ParkingAccessComposables;
import checkprice.faq.CheckoutRow;
import checkprice.faq.PaymentOptionComposables;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class DispatchFunction3 implements Function3 {
    /**
     * Values 0 to 17 pick specific targets; any other value falls to the debit-order item.
     */
    public final int id;

    /**
     * Which target parameter receives this depends on the case: some pass it before second, others
     * after.
     */
    public final Object first;

    public final Object second;

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (this.id) {
            case 0:
                // Cases whose arg1 is a LazyItemScope run as lazy list items, those casting it to
                // PaddingValues receive padding, and case 4 runs inside a flow row.
                return BookingAvailabilityItems.availabilityItem((List) firstValue, (Function1) secondValue, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 1:
                return ItemSpacerComposables.textItem((Modifier) firstValue, (String) secondValue, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 2:
                return ItemSpacerComposables.vehiclePlateItem((Modifier) firstValue, (VehiclePlate) secondValue, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 3:
                return BannerComposables.insuranceQuoteItem((InsuranceQuote) firstValue, (Function1) secondValue, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 4:
                return BookingCardComposables.fareItem((BookingFare) firstValue, (String) secondValue, (FlowRowScope) arg1, (Composer) arg2, (Integer) arg3);
            case 5:
                return ActionButtonItems.actionButtonItem((Function0) firstValue, (State) secondValue, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 6:
                return ClubeDashboardActivity.composeDashboard((State) firstValue, (ClubeDashboardActivity) secondValue, (PaddingValues) arg1, (Composer) arg2, (Integer) arg3);
            case 7:
                return ClubeDetailsActivity.createDetailsContent((State) firstValue, (ClubeDetailsActivity) secondValue, (PaddingValues) arg1, (Composer) arg2, (Integer) arg3);
            case 8:
                return OtpAuthItems.otpAuthContent((MutableState) firstValue, (OTPAuth) secondValue, (PaddingValues) arg1, (Composer) arg2, (Integer) arg3);
            case 9:
                // Here the activity is the first capture and the state the second, the reverse of
                // cases 6 and 7.
                return MagazineSearchResultActivity.searchResultsContent((MagazineSearchResultActivity) firstValue, (MutableState) secondValue, (PaddingValues) arg1, (Composer) arg2, (Integer) arg3);
            case 10:
                // Passes the spannable and Function4 captures, then the span style and both
                // integers straight from arg1, arg2 and arg3.
                return SpannableExtensions_androidKt.a((Spannable) firstValue, (Function4) secondValue, (SpanStyle) arg1, (Integer) arg2, (Integer) arg3);
            case 11:
                // Several targets from here on take second before first; here the Function1
                // capture precedes the state list.
                return ComboTagItem.tagItem((Function1) secondValue, (SnapshotStateList) firstValue, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 12:
                return FileTabsView.tabsContent((HeroState) firstValue, (MutableState) secondValue, (PaddingValues) arg1, (Composer) arg2, (Integer) arg3);
            case 13:
                return FileTabsView.tabItem((HeroState) firstValue, (State) secondValue, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 14:
                return DashboardUiKt.heroItem((Hero) firstValue, (Function2) secondValue, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 15:
                // Casts second to the activity and first to the list, so building with the flagged
                // constructor as (15, activity, flag, list) lines them up.
                return VehicleLicensingActivity.renderNavContent((VehicleLicensingActivity) secondValue, (List) firstValue, (PaddingValues) arg1, (Composer) arg2, (Integer) arg3);
            case 16:
                return ParkingAccessComposables.accessOrderItem((Function1) secondValue, (ParkingAccessOrder) firstValue, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            case 17:
                return PaymentOptionComposables.checkoutItem((String) firstValue, (VehicleTaxesCheckout) secondValue, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
            // Any id not listed, such as 18 or a negative value, renders the debit-order row with
            // the callback from second and the order from first.
            default:
                return CheckoutRow.debitOrderItem((Function1) secondValue, (TaxDebitOrder) firstValue, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
        }
    }

    // Overload that takes the two captured values in reverse order; the flag only selects this constructor.
    public DispatchFunction3(int i, Object value2, boolean z, Object value1) {
        // For example, (5, b, true, a) builds the same instance as (5, a, b).
        this.id = i;
        this.second = value2;
        this.first = value1;
    }

    /**
     * Stores value1 as first and value2 as second, the order in which most cases cast them.
     */
    public DispatchFunction3(int i, Object value1, Object value2) {
        this.id = i;
        this.first = value1;
        this.second = value2;
    }
}
