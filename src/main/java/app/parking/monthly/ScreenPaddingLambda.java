/*
 * Routes one captured object into one of thirty Compose content functions, so that many activities
 * and list items share a single Function3 implementation. The index chosen at construction decides
 * both the target function and the type that target is cast to, usually the owning activity, a
 * model item or a boxed Integer. Most branches treat the three arguments as a scope or
 * PaddingValues, a Composer and a changed-flags int. Index 20 instead takes three strings and
 * calls a method on the activity.
 */
package app.parking.monthly;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.insurance.ui.PlanCardKt;
import app.insurance.ui.PortoFormSectionKt;
import app.insurance.ui.QuoteFormSectionKt;
import app.ui.actions.HelpCategoryItemKt;
import app.ui.input.FuelingScreens;
import app.ui.lazy.ActivationAutoPages;

import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreatePortoCardActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteDirectDebitActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuotePortoCardMoreInfoActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteResultDetailActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleModelDetailActivity;
import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCredentialDetailsActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyOnboardingActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentSuccessActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity;
import br.com.dormerix.zonaazul.model.FuelingHome;
import br.com.dormerix.zonaazul.model.TaxesDetails;
import br.com.dormerix.zonaazul.model.Terms;
import br.com.dormerix.zonaazul.model.form.FormPorto;
import br.com.dormerix.zonaazul.model.form.FormQuote;
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout;
import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem;
import br.com.dormerix.zonaazul.model.parking.monthly.Credential;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingMonthlyMigration;
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoLanding;
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.DetailHighlights;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ScreenPaddingLambda implements Function3 {
    public final int index;
    /**
     * The runtime type of target must match the cast in the branch its index selects. A mismatch
     * only shows up when invoke runs, as a ClassCastException.
     */
    public final Object target;

    /**
     * The constructor stores target without checking it, so type agreement with the index is left
     * to invoke.
     */
    public ScreenPaddingLambda(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Each branch returns whatever its target returns, except index 20, which always returns
        // Unit.
        int index = this.index;
        Object target = this.target;
        // Branches differ in what p1 must be: PaddingValues for whole-screen bodies, LazyItemScope
        // for list items, and FlowRowScope, RowScope or AnimatedVisibilityScope for particular
        // layouts.
        switch (index) {
            case 0:
                // Cases 0 to 12 cover monthly parking content. Most pass the activity itself,
                // while 2, 5, 6 and 11 pass a model or an Integer.
                return ParkingMonthlyBillingDayActivity.billingDayContent((ParkingMonthlyBillingDayActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                return ParkingMonthlyCancellationActivity.cancellationContent((ParkingMonthlyCancellationActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 2:
                // The LazyItemScope cast means this branch fills a lazy-list item, not a padded
                // screen.
                return MigrationSummaryKt.summaryItem((MigrateSummaryResponse) target, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                return ParkingMonthlyCredentialDetailsActivity.credentialDetailsContent((ParkingMonthlyCredentialDetailsActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 4:
                return ParkingMonthlyDashboardActivity.bodyContent((ParkingMonthlyDashboardActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 5:
                return EmptyStateComponents.migrationContent((ParkingMonthlyMigration) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 6:
                // With a FlowRowScope receiver, the credential is drawn inside a flow row.
                return EmptyStateComponents.credentialChips((Credential) target, (FlowRowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 7:
                return ParkingMonthlyMigrationSuccessActivity.screenContent((ParkingMonthlyMigrationSuccessActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 8:
                return ParkingMonthlyOnboardingActivity.onboardingContent((ParkingMonthlyOnboardingActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 9:
                return ParkingMonthlyPaymentSuccessActivity.paymentSuccessContent((ParkingMonthlyPaymentSuccessActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 10:
                return ParkingMonthlySelectCarActivity.selectCarContent((ParkingMonthlySelectCarActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 11:
                // Here target is a boxed Integer rather than a model, and it is passed as-is to
                // carListItem.
                return MonthlySelectCarComponents.carListItem((Integer) target, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 12:
                return ParkingMonthlySelectPlanActivity.paddedContent((ParkingMonthlySelectPlanActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 13:
                // Cases 13 to 18 serve fueling, automatic-activation and help-center content.
                return FuelingScreens.fuelingHomeItem((FuelingHome) target, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 14:
                return FuelingScreens.taxesDetailsItem((TaxesDetails) target, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 15:
                // This is the only branch that takes a RowScope receiver.
                return ActivationAutoPages.termsRow((Terms) target, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 16:
                return ActivationAutoPages.landingItem((ActivationAutoLanding) target, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 17:
                return ActivationAutoPages.highlightsItem((DetailHighlights) target, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 18:
                // It takes an AnimatedVisibilityScope, so it runs as the content of an animated
                // visibility block.
                return HelpCategoryItemKt.categoryItemContent((HelpCategoryItem) target, (AnimatedVisibilityScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 19:
                // Cases 19 to 28 and the default branch belong to insurance and assistance
                // screens.
                return InsurerInformLandingActivity.bodyContent((InsurerInformLandingActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 20:
                // This branch does not render content. It treats the three arguments as strings,
                // calls handleQuoteSelection on the activity and returns Unit.
                InsurerQuoteActivity insurerQuoteActivity = (InsurerQuoteActivity) target;
                String firstValue = (String) p1;
                String secondValue = (String) p2;
                String thirdValue = (String) p3;
                int requestCode = InsurerQuoteActivity.REQUEST_CODE;
                // The getClass calls throw NullPointerException when the first or second string is
                // null. The third string may be null and is passed on as-is.
                firstValue.getClass();
                secondValue.getClass();
                insurerQuoteActivity.handleQuoteSelection(firstValue, secondValue, thirdValue);
                return Unit.INSTANCE;
            case 21:
                return InsurerQuoteCreatePortoCardActivity.bodyContent((InsurerQuoteCreatePortoCardActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 22:
                return PortoFormSectionKt.portoFormItem((FormPorto) target, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 23:
                return InsurerQuoteDirectDebitActivity.invokeContent((InsurerQuoteDirectDebitActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 24:
                // Unlike case 22, the quote form takes PaddingValues, so it renders as a padded
                // body rather than a list item.
                return QuoteFormSectionKt.quoteFormContent((FormQuote) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 25:
                return InsurerQuotePortoCardMoreInfoActivity.onCreateBodyContent((InsurerQuotePortoCardMoreInfoActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 26:
                return InsurerQuoteResultDetailActivity.renderBody((InsurerQuoteResultDetailActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            case 27:
                // Each pre-checkout entry is drawn as a lazy-list item.
                return PlanCardKt.preCheckoutItem((InsurerPreCheckout) target, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 28:
                return InsurerQuoteVehicleModelDetailActivity.modelDetailContent((InsurerQuoteVehicleModelDetailActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                // Index 29 and any value outside 0 to 28 reach this branch. Target must then be an
                // AssistanceCheckoutActivity, or the cast throws.
                return AssistanceCheckoutActivity.renderContent((AssistanceCheckoutActivity) target, (PaddingValues) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
