/*
 * Routes three-argument content lambdas for many screens through one class. The kind selects a
 * target, and receiver holds the object that target needs: an activity, a model item or a list.
 * Most kinds cast the first argument to PaddingValues, LazyItemScope or AnimatedVisibilityScope,
 * pass it on with the Composer and the boxed Integer, and return the target's result unchanged.
 * Kind 7 instead adds a parameter placeholder to an r_2 receiver and returns Unit. Each branch
 * casts the receiver without a check, so a receiver whose runtime type does not match the kind
 * throws ClassCastException when invoked.
 */
package app.lambdas;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.checkout.BalanceHeader;
import app.forms.ActionHandler;
import app.forms.Dismissable;
import booking.compose.BookingAvailabilityComponents;
import booking.compose.StatusItemsKt;
import regularize.RegularizeComponents;
import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity;
import br.com.dormerix.zonaazul.activity.BalanceListActivity;
import br.com.dormerix.zonaazul.activity.ChangeEmailSuccessActivity;
import br.com.dormerix.zonaazul.activity.ElectricRechargingPointsDetailsActivity;
import br.com.dormerix.zonaazul.activity.EstaparPayRequestVehicleValetActivity;
import br.com.dormerix.zonaazul.activity.EstaparPayVehicleValetActivity;
import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity;
import br.com.dormerix.zonaazul.activity.ReferralCodeActivity;
import br.com.dormerix.zonaazul.activity.SplashActivity;
import br.com.dormerix.zonaazul.activity.SubMenuHelpActivity;
import br.com.dormerix.zonaazul.activity.ValidateAccountEmailActivity;
import br.com.dormerix.zonaazul.activity.ValidateDeviceTypeActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity;
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsuranceListActivity;
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity;
import br.com.dormerix.zonaazul.activity.parking.regularize.RegularizeActivity;
import br.com.dormerix.zonaazul.activity.tag.TagDisputeSuccessActivity;
import br.com.dormerix.zonaazul.activity.tag.TollTagStatementActivity;
import br.com.dormerix.zonaazul.model.PaymentToast;
import br.com.dormerix.zonaazul.model.Regularization;
import br.com.dormerix.zonaazul.model.booking.BookingAvailability;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance;

import com.google.firebase.messaging.r_2;

import params.ParameterSource;
import params.PathParameterSource;

import kotlinx.serialization.KSerializer;

import app.logging.Logger;

import params.ParameterLocation;

import textutils.StringBuilderFactory;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposeScreenContent implements Function3 {
    /**
     * Fixed at construction; a value outside 0..28 falls through to the BookingDashboardActivity
     * branch.
     */
    public final int kind;
    /**
     * Declared as Object because each kind needs a different receiver type, and the constructor
     * does not check it.
     */
    public final Object receiver;

    public ComposeScreenContent(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        switch (i) {
            case 0:
                // Kinds 0, 3, 6, 27 and 28 are lazy-list item bodies, so their first argument must
                // be a LazyItemScope.
                return PaymentItemsKt.assistanceItem((Assistance) this.receiver, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                // Scaffold kinds pass on the PaddingValues the scaffold gives its body, and the
                // Integer stays boxed, unlike in the single-screen content classes that unbox it.
                return RegularizeActivity.scaffoldContent((RegularizeActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return RegularizeComponents.regularizationContent((Regularization) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return RegularizeComponents.paymentToastItem((PaymentToast) this.receiver, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return TagDisputeSuccessActivity.scaffoldContent((TagDisputeSuccessActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return TollTagStatementActivity.scaffoldContent((TollTagStatementActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return TollTagStatementActivity.statementItem((BalanceHeader) this.receiver, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            // Kind 7 has a different shape. The receiver is an r_2, and the arguments are an
            // Integer handed to the descriptor's optional-element check, a String name and a ParameterSource.
            case 7: {
                r_2 builder = (r_2) this.receiver;
                int intValue2 = ((Integer) obj).intValue();
                String str = (String) obj2;
                ParameterSource parameterSource = (ParameterSource) obj3;
                // These getClass() calls throw NullPointerException for a null name or source
                // before the receiver is changed.
                str.getClass();
                parameterSource.getClass();
                // A parameter is PATH only when the source is not a PathParameterSource and the
                // descriptor element at the given index is required. A PathParameterSource or an
                // optional element yields QUERY. Example: a required element at index 2 from a
                // non-path source gives PATH.
                ParameterLocation parameterLocation = !(parameterSource instanceof PathParameterSource) && !((KSerializer) builder.c).getDescriptor().isElementOptional(intValue2) ? ParameterLocation.PATH : ParameterLocation.QUERY;
                if (parameterLocation == ParameterLocation.PATH) {
                    // The placeholder built by StringBuilderFactory.wrap from "{", the name and
                    // '}' is appended after a "/" to builder.d. That value is cast to String, so d
                    // must already hold a String.
                    String segment = StringBuilderFactory.wrap('}', "{", str);
                    builder.d = (String) builder.d + "/" + segment;
                } else if (parameterLocation == ParameterLocation.QUERY) {
                    // For the name "page", builder.a receives "page" and the literal "{page}".
                    builder.a(str, "{" + str + "}");
                } else {
                    // The conditional above yields only PATH or QUERY, so the shown code does not
                    // take this branch. If it were taken, the branch would log and return null
                    // instead of Unit.
                    Logger.unexpectedBranch();
                    return null;
                }
                // Kind 7 returns Unit after changing the receiver, unlike the render kinds, which
                // return whatever their target returns.
                return Unit.INSTANCE;
            }
            case 8:
                return InsuranceListActivity.scaffoldContent((InsuranceListActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return InsurerSavedActivity.scaffoldContent((InsurerSavedActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                // Kinds 10 and 11 take an AnimatedVisibilityScope as their first argument.
                return ActionHandler.animatedContent((ActionHandler) this.receiver, (AnimatedVisibilityScope) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return Dismissable.animatedContent((Dismissable) this.receiver, (AnimatedVisibilityScope) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return BalanceDashboardActivity.invokeBalanceLayout((BalanceDashboardActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return BalanceListActivity.invokeBalanceList((BalanceListActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return ChangeEmailSuccessActivity.scaffoldContent((ChangeEmailSuccessActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                return ElectricRechargingPointsDetailsActivity.scaffoldContent((ElectricRechargingPointsDetailsActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return EstaparPayRequestVehicleValetActivity.scaffoldContent((EstaparPayRequestVehicleValetActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                return EstaparPayVehicleValetActivity.scaffoldContent((EstaparPayVehicleValetActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                return FineAppealCarouselActivity.scaffoldContent((FineAppealCarouselActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                return ReferralCodeActivity.scaffoldContent((ReferralCodeActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                return SplashActivity.scaffoldContent((SplashActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return SubMenuHelpActivity.scaffoldContent((SubMenuHelpActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return ValidateAccountEmailActivity.scaffoldContent((ValidateAccountEmailActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                return ValidateDeviceTypeActivity.scaffoldContent((ValidateDeviceTypeActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 24:
                return BookingAvailabilityActivity.scaffoldContent((BookingAvailabilityActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 25:
                // Kinds 2 and 25 pass a model object rather than an activity to a component
                // function, together with the scaffold padding.
                return BookingAvailabilityComponents.availabilityContent((BookingAvailability) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                return BookingAvailabilityDetailActivity.scaffoldContent((BookingAvailabilityDetailActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 27:
                return StatusItemsKt.fareItem((BookingFare) this.receiver, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 28:
                // The receiver is a raw ArrayList passed whole, and its element type is not
                // checked here.
                return StatusItemsKt.faresItem((ArrayList) this.receiver, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                // Kind 29 and every other unlisted value, negatives included, reach
                // BookingDashboardActivity.
                return BookingDashboardActivity.scaffoldContent((BookingDashboardActivity) this.receiver, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
