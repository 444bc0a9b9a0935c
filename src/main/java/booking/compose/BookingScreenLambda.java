/*
 * Dispatches one generic three-argument call to many unrelated screens and callbacks, selected by
 * caseIndex and applied to the captured target. Cases with a PaddingValues first argument render
 * an activity's whole screen body, cases with a LazyItemScope render a single list item, and case
 * 16 draws an animated button inside an AnimatedVisibilityScope. Each of these casts target to the
 * class its index expects and unboxes the third argument as the changed flags. Cases 9, 25 and the
 * default instead take a Throwable first and return Unit.INSTANCE. The second constructor fixes
 * caseIndex at 25 for an ExecutorOwner.
 */
package booking.compose;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dispatch5.SwitchFunction;
import app.weldenix.ui.BannerComposables;
import app.weldenix.ui.ItemSpacerComposables;
import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingEditVehicleRegistrationPlateActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingFeatureActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingTicketActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingTicketCanceledActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingUserActivity;
import br.com.dormerix.zonaazul.activity.clube.ClubeThankYouActivity;
import br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity;
import br.com.dormerix.zonaazul.activity.magazine.MagazineArticleActivity;
import br.com.dormerix.zonaazul.activity.magazine.MagazineHomeActivity;
import br.com.dormerix.zonaazul.activity.maintenance.MaintenanceFaqActivity;
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity;
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessStatementActivity;
import br.com.dormerix.zonaazul.model.Banner;
import br.com.dormerix.zonaazul.model.MagazineArticle;
import br.com.dormerix.zonaazul.model.MagazineFeaturedMedia;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.dormerix.zonaazul.model.booking.BookingSection;

import checkprice.faq.CheckoutRow;

import concurrency.ErrorSink;
import concurrency.ExecutorOwner;
import concurrency.ResultHandler;

import app.valtanex.BaseValtaNexActivity;

import magazine.ListItemScreens;

import parkingaccess.ParkingAccessComposables;

import parkingmodels.ParkingAccessItem;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatementItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class BookingScreenLambda implements Function3 {
    public final int caseIndex;
    /**
     * Holds the object the chosen case works on. Its runtime class must match caseIndex, because
     * each case casts it and a mismatch throws ClassCastException.
     */
    public final Object target;

    public BookingScreenLambda(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int index = this.caseIndex;
        // Indexes 0 through 25 each have their own case, and any other value falls to the
        // ResultHandler branch, so an out-of-range index is handled as a cancellation.
        switch (index) {
            case 0:
                return BookingDateActivity.dateScreenContent((BookingDateActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 1:
                return BookingEditVehicleRegistrationPlateActivity.plateScreenContent((BookingEditVehicleRegistrationPlateActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 2:
                return BookingFeatureActivity.featureScreenContent((BookingFeatureActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 3:
                // Case 3 takes a BookingSection target, not an activity, and renders one lazy-list
                // item for it.
                return BookingAvailabilityItems.sectionItem((BookingSection) this.target, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 4:
                return BookingTicketActivity.renderTicketScreen((BookingTicketActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 5:
                return BookingTicketCanceledActivity.canceledScreenContent((BookingTicketCanceledActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 6:
                return BookingUserActivity.composeContent((BookingUserActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 7:
                // Case 7's target is a Modifier, handed to the spacer list item.
                return ItemSpacerComposables.spacerItem((Modifier) this.target, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 8:
                return BannerComposables.bannerItem((Banner) this.target, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 9:
                ((SwitchFunction) this.target).invoke((Throwable) first);
                return Unit.INSTANCE;
            case 10:
                return ClubeThankYouActivity.createDetailsContent((ClubeThankYouActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 11:
                return MagazineArticleActivity.articleScreenContent((MagazineArticleActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 12:
                return ListItemScreens.articleContent((MagazineArticle) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 13:
                return ListItemScreens.featuredMediaItem((MagazineFeaturedMedia) this.target, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 14:
                return MagazineHomeActivity.homeScreenContent((MagazineHomeActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 15:
                return MaintenanceFaqActivity.renderScreen((MaintenanceFaqActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 16:
                // The scope here is an AnimatedVisibilityScope, so this case must be invoked with
                // that scope rather than PaddingValues or a LazyItemScope.
                return BaseValtaNexActivity.composeAnimatedButton((BaseValtaNexActivity) this.target, (AnimatedVisibilityScope) first, (Composer) second, ((Integer) third).intValue());
            case 17:
                return CheckPriceActivity.faqContent((CheckPriceActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 18:
                return ParkingAccessCheckoutActivity.renderCheckoutBody((ParkingAccessCheckoutActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 19:
                return ParkingAccessDashboardActivity.dashboardScreenContent((ParkingAccessDashboardActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 20:
                return ParkingAccessComposables.accessItem((ParkingAccessItem) this.target, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 21:
                return ParkingAccessStatementActivity.statementItemContent((ParkingAccessStatementItem) this.target, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 22:
                return ParkingAccessStatementActivity.statementScreenContent((ParkingAccessStatementActivity) this.target, (PaddingValues) first, (Composer) second, ((Integer) third).intValue());
            case 23:
                return CheckoutRow.taxDebitOrderItem((TaxDebitOrder) this.target, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 24:
                return CheckoutRow.vehicleTaxesCheckoutItem((VehicleTaxesCheckout) this.target, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            case 25:
                // Case 25 casts the second argument to Unit, so any other value there throws; the
                // cause is read but not acted on.
                ExecutorOwner executorOwner = (ExecutorOwner) this.target;
                Throwable cause = (Throwable) first;
                Unit unit = (Unit) second;
                // The owner slot for this ExecutorOwner is cleared through ExecutorOwner.OWNER
                // before release(null) is called.
                ExecutorOwner.OWNER.set(executorOwner, null);
                executorOwner.release(null);
                return Unit.INSTANCE;
            default:
                ResultHandler resultHandler = (ResultHandler) this.target;
                Throwable cancelCause = (Throwable) first;
                Unit cancelValue = (Unit) second;
                // Cancellation is reported without its cause; the Throwable and value are cast but
                // not passed on.
                resultHandler.onCancellation();
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the case-25 form with the given owner as the target.
     */
    public BookingScreenLambda(ExecutorOwner executorOwner, ErrorSink errorSink) {
        this.caseIndex = 25;
        this.target = executorOwner;
    }
}
