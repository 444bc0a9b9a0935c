/*
 * Routes one of thirty lazy-list item bodies through a single three-argument function type, each
 * body receiving the same captured MutableState. A caller builds an instance with a kind number
 * and hands it to code that later supplies a scope, a Composer and a changed-flag Integer. invoke
 * casts those arguments and returns whatever the chosen body returns. The state object is shared
 * by reference, so every body and the code that created it see one and the same state.
 */
package app.parking.monthly;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import screens.AddressItemsKt;

import activity.base.InfoItemsKt;
import activity.base.ReferralCodeView;

import booking.compose.BookingOrderComponents;
import booking.compose.StatusItemsKt;

import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity;

import equity.CarEquityScreens;
import app.faq.VehicleItemsKt;
import app.weldenix.ui.ChatScreens;
import app.weldenix.ui.InsurerScreenFormFieldsKt;
import app.ui.input.FuelingScreens;
import app.insurance.ui.InsuranceQuoteComposables;
import app.insurance.ui.PlanCardKt;
import app.ui.lazy.ActivationAutoPages;
import app.ui.lazy.ActivationAutoSheets;
import app.lambdas.PaymentItemsKt;
import app.screens.ColumnComponents;
import app.screens.ConversationScreensKt;

import kotlin.jvm.functions.Function3;

public final class LazyItemComposable implements Function3 {
    public final int kind;
    /**
     * The single state handed to whichever body kind picks. Both fields are final, so an instance
     * feeds the same state to the same body for its whole life.
     */
    public final MutableState state;

    /**
     * The order is state first, kind second, the reverse of how the fields are declared.
     */
    public LazyItemComposable(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    /**
     * Nothing is checked before the casts, so a wrong argument type surfaces as ClassCastException
     * inside this call. The result of the chosen body is returned unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // kind selects which item body receives the shared state
        switch (this.kind) {
            case 0:
                // The third argument is unboxed on every path, so a null flags value throws
                // NullPointerException before any body is reached.
                return MigrationSummaryKt.summaryStateItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return MonthlySelectCarComponents.carListItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return FuelingScreens.fuelingHeaderItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return FuelingScreens.fuelingListItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return ActivationAutoSheets.sheetItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                // Kinds 5, 6 and 7 go to three separate page bodies, and all of them are given the
                // same state object.
                return ActivationAutoPages.pageHeaderItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return ActivationAutoPages.pageContentItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ActivationAutoPages.pageFooterItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return InsuranceQuoteComposables.quoteItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return PlanCardKt.planItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return PaymentItemsKt.paymentItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return VehicleItemsKt.vehicleItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return TagCheckoutActivity.renderBalanceItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return CarEquityScreens.equityItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return ColumnComponents.columnItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                // Kinds 15 through 20 each call a different function of the conversation screens,
                // but all pass the identical state.
                return ConversationScreensKt.headerItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return ConversationScreensKt.titleItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return ConversationScreensKt.descriptionItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return ConversationScreensKt.optionsItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return ConversationScreensKt.actionsItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return ConversationScreensKt.footerItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                return InfoItemsKt.infoItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return ReferralCodeView.referralCodeItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return StatusItemsKt.statusItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return BookingOrderComponents.orderItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return ChatScreens.chatItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                return InsurerScreenFormFieldsKt.ScreenFormFieldsAddressVisibility(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Case 27 differs from all the others: it casts the first argument to
            // AnimatedVisibilityScope. An instance of this kind therefore has to be used as
            // animated-visibility content, and handing it a LazyItemScope fails with
            // ClassCastException.
            case 27:
                return InsurerScreenFormFieldsKt.ScreenFormFieldsAddressCard(this.state, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return VehicleEditRegisterActivity.formFieldsItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Any kind outside 0 to 28, including negatives and 29 or above, falls through to the
            // address item.
            default:
                return AddressItemsKt.addressItem(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
