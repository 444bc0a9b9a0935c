/*
 * Dispatches a Compose call that carries a Composer and an Integer to one of thirty composables,
 * each taking only a Composer and flags, chosen by the kind fixed at construction. Kinds 0 through
 * 28 each name one target, and any other value reaches the booking availability preview. Every
 * branch casts the same two arguments, derives its flags from the captured changedBits, and
 * returns Unit.INSTANCE. Instances therefore differ only in which target they render.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import booking.BookingAvailabilityViewKt;

import forms.FieldDateKt;
import forms.FieldModelKt;
import forms.FieldRadioImageButtonKt;
import forms.FieldRadioKt;
import forms.FieldSelectCheckButtonsKt;
import forms.FieldSelectKt;
import forms.FieldSetKt;

import insurance.AssistanceCategoryViewKt;
import insurance.InsuranceItemViewKt;
import insurance.InsurerDashboardViewKt;
import insurance.InsurerSavedViewKt;
import insurance.ServicesDetailViewKt;

import loading.LoadingComposablesKt;

import registration.ColumnViewKt;
import app.screens.ConversationScreensKt;

import activity.base.AccountScreens;
import activity.base.ChangeEmailComponents;
import screens.DeviceTypeScreens;
import screens.ErrorStateComposablesKt;
import screens.InfoItemsComposablesKt;
import screens.PayStatementViewKt;
import screens.PlanListComposablesKt;
import screens.ReferralCodeViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewDispatchLambda implements Function2 {
    /**
     * Set only in the constructor and read on every invoke, so one instance always renders the
     * same target.
     */
    public final int kind;
    public final int changedBits;

    /**
     * The arguments come in the order changedBits then kind, which is the reverse of the field
     * declarations; swapping them silently renders a different preview or the default one.
     */
    public PreviewDispatchLambda(int changedBits, int kind) {
        this.kind = kind;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each branch casts p0 to Composer and unboxes p1, so a null second argument throws
        // NullPointerException and a non-Composer first argument throws ClassCastException before
        // any target runs.
        switch (kind) {
            case 0: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                // Kind 0 applies the same "| 1" and updateChangedFlags step as every
                // other case.
                StylePreviewKt.StylePreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Kinds 0 through 4 call classes that are not imported, which by Java rules places
            // them in this same app.ui package; the remaining kinds reach other packages.
            case 1: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                // For example, changedBits 0 reaches updateChangedFlags as 1 and changedBits 4 as
                // 5, while an odd value passes through the OR unchanged.
                PlanReminderViewKt.TextComposePreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                VehicleHeaderViewKt.VehiclePlatePreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Kinds 3 and 4 both call into BalanceViewKt, so moving or renaming that class affects
            // two branches.
            case 3: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                BalanceViewKt.ViewComposePreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Not a preview: ViewComposeSingletons also composes this BalanceHeaderView inside its
            // balance column, passing flags 0, whereas here it gets the updated changedBits.
            case 4: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                BalanceViewKt.BalanceHeaderView(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                ColumnViewKt.FormRegisterPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Kind 6 reaches app.screens, which is a different package from app.ui despite the
            // shared prefix.
            case 6: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                ConversationScreensKt.UploadOptionsPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Kinds 7 through 13 form one contiguous block over the forms package. Inserting a new
            // case inside the block would shift every later kind, so any construction site passing
            // a later kind would then render a different target.
            case 7: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                FieldRadioImageButtonKt.FieldCreditCardIssuerPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                FieldDateKt.FieldDatePreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                FieldRadioKt.FieldRadioPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                FieldSelectCheckButtonsKt.RoundedCheckPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                FieldSelectKt.FieldSelectPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                FieldSetKt.FieldSetPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                FieldModelKt.FieldVehicleModelPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Kind 14 is the only branch that reaches the loading package.
            case 14: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                LoadingComposablesKt.LoadingAnimatedSlidePreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Kinds 15 through 19 form a contiguous run over the insurance package.
            case 15: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                AssistanceCategoryViewKt.HiredAssistanceScreenPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                InsuranceItemViewKt.InsuranceListPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                InsurerDashboardViewKt.InsurerDashboardPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                InsurerSavedViewKt.InsurerSavedPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                ServicesDetailViewKt.ServicesDetailScreenPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Kinds 20, 21, 23, 24, 25, 26 and 28 all target classes in the screens package.
            case 20: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                ErrorStateComposablesKt.Preview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                PlanListComposablesKt.PreviewList(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Kinds 22 and 27 are the only branches that call classes in activity.base.
            case 22: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                ChangeEmailComponents.ChangeEmailSuccessPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                InfoItemsComposablesKt.ElectricRechargingPointsDetailPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Kinds 24 and 25 both call into PayStatementViewKt.
            case 24: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                PayStatementViewKt.PayVehicleStatementProgressBarPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                PayStatementViewKt.EstaparPayVehicleStatementAwaitingPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                ReferralCodeViewKt.ReferralCodePreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                AccountScreens.ValidateAccountEmailPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Kind 28 is the highest explicit case. A new target numbered 29 needs its own case
            // ahead of default, because 29 currently resolves to the booking preview.
            case 28: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                DeviceTypeScreens.ValidateDeviceTypePreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 28, such as 29 or -1, lands here, so an out-of-range kind
            // renders the booking availability preview instead of failing.
            default: {
                Composer p0c = (Composer) p0;
                int p1i = ((Integer) p1).intValue();
                BookingAvailabilityViewKt.BookingAvailabilityPreview(p0c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
