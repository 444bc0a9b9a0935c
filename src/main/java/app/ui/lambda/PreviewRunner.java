/*
 * Re-runs one preview composable, selected by an integer kind, as a composable two-argument
 * function. invoke receives a composer and a boxed int. Only the composer is used; the stored
 * changed flags are sent on with bit 0 set through RecomposeScopeImplKt.updateChangedFlags. Each
 * kind maps to one preview function in the parking and UI packages. The only state is the two
 * final fields set at construction, so repeated invokes of one instance always select the same
 * preview.
 */
package app.ui.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.parking.monthly.ConfirmationBottomSheetComposable;
import app.parking.monthly.MonthlyPaymentSuccessComponents;
import app.parking.monthly.EmptyStateComponents;
import app.parking.monthly.MigrationSummaryKt;
import app.parking.monthly.MonthlyAddressComponents;
import app.parking.monthly.MonthlySelectCarComponents;
import app.parking.monthly.CancellationScreens;
import app.parking.monthly.MonthlyMigrationComponents;
import app.parking.monthly.CancellationSuccessComponents;
import app.parking.monthly.AccessDashboardComponents;
import app.parking.monthly.GridItemComposables;
import app.parking.monthly.CredentialDetailsComponents;

import dashboard.action.ComplementSheetComponents;

import app.ui.input.FuelingAnimationComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes one of the preview composables, chosen by {@code kind}.
 */
public final class PreviewRunner implements Function2 {

    /**
     * Selects the target preview. Values 0 to 28 each have their own case, and any other value,
     * negative ones included, falls to the default.
     */
    public final int kind;

    /**
     * Flags from the original call, kept so that each rerun passes them on.
     */
    public final int changed;

    /**
     * Parameter order is changed first and kind second, the reverse of the field declarations;
     * swapping them at a call site would select the wrong preview.
     */
    public PreviewRunner(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        // arg1 must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // Above, arg2 is only unboxed and its value discarded, so a null arg2 throws
        // NullPointerException before any preview runs, and the int passed in never affects the
        // flags sent on.
        switch (kind) {
            case 0:
                // changed | 1 sets bit 0, the force flag. For changed = 0 the preview receives
                // updateChangedFlags(1) and runs again instead of skipping.
                Constants.ParkingAccessComponentsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 1:
                // Cases 1 to 3 all call into CancellationScreens. Case 1 and case 27 both name
                // ComplementBottomSheetPreview but reach different classes.
                CancellationScreens.ComplementBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 2:
                CancellationScreens.ParkingMonthlyCancellationPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 3:
                CancellationScreens.ConfirmCancellationPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 4:
                CancellationSuccessComponents.ParkingMonthlyCancellationSuccessPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 5:
                // Cases 5 to 7 go to MigrationSummaryKt, cases 8 to 10 to the cancelled, dark and
                // light variants in CredentialDetailsComponents, and cases 11 to 13 to
                // EmptyStateComponents.
                MigrationSummaryKt.PaymentErrorBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 6:
                MigrationSummaryKt.ParkingMonthlyCardInfoPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 7:
                MigrationSummaryKt.ParkingMonthlyResumePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 8:
                CredentialDetailsComponents.ParkingMonthlyCredentialDetailsPreviewCancelled(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 9:
                CredentialDetailsComponents.ParkingMonthlyCredentialDetailsPreviewDark(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 10:
                CredentialDetailsComponents.ParkingMonthlyCredentialDetailsPreviewLight(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 11:
                EmptyStateComponents.EmptyStateCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 12:
                EmptyStateComponents.CredentialCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 13:
                EmptyStateComponents.ParkingMonthlyDashboardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 14:
                MonthlyAddressComponents.ParkingMonthlyEnterAddressActivityPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 15:
                MonthlyMigrationComponents.ParkingMonthlyMigrationSuccessPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 16:
                AccessDashboardComponents.ParkingAccessDashboardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 17:
                // Cases 17 and 18 share ConfirmationBottomSheetComposable, and cases 21 to 26 all
                // share GridItemComposables.
                ConfirmationBottomSheetComposable.ConfirmationBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 18:
                ConfirmationBottomSheetComposable.PaymentHistoryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 19:
                MonthlyPaymentSuccessComponents.ParkingMonthlyPaymentSuccessActivityPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 20:
                MonthlySelectCarComponents.ParkingMonthlySelectCarActivityPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 21:
                GridItemComposables.RestrictedAccessScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 22:
                GridItemComposables.CardStatusAlertPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 23:
                GridItemComposables.PlanReminderPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 24:
                GridItemComposables.NoPlansInfoScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 25:
                GridItemComposables.RestrictedWithTwoInfoCardsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 26:
                GridItemComposables.ParkingMonthlySelectPlanPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 27:
                ComplementSheetComponents.ComplementBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 28:
                // Case 28 selects the error variant of the fueling animation. Every kind without
                // its own case, not only 29, lands in the default and shows
                // FuelingAnimationPreview.
                FuelingAnimationComponents.FuelingAnimationErrorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                FuelingAnimationComponents.FuelingAnimationPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        // The result is always Unit because each preview emits its UI through the composer rather
        // than returning a value.
        return Unit.INSTANCE;
    }
}
