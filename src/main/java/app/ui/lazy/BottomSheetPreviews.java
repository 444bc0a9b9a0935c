/*
 * A single Function2 class serves as thirty separate composable lambdas, chosen by variant.
 * Variants 0 to 15 run a preview composable with the stored changed flags plus bit 0 and return
 * Unit. Variants 16 to 29 pass the stored value, the composer and the incoming int to functions of
 * Intercom SDK components and return whatever those return. The first group only unboxes the
 * incoming argument and otherwise ignores it.
 */
package app.ui.lazy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.actions.HelpCategoryItemKt;

import app.insurance.ui.PlanCardKt;
import app.insurance.ui.PagerItemsKt;
import app.insurance.ui.PortoFormSectionKt;
import app.insurance.ui.QuoteFormSectionKt;
import app.insurance.ui.InsuranceLandingScreens;
import app.insurance.ui.InsuranceQuoteComposables;
import app.insurance.ui.QuoteChatComposables;

import io.intercom.android.sdk.helpcenter.articles.ReactionsComponentKt;
import io.intercom.android.sdk.m5.components.AvatarGroupKt;
import io.intercom.android.sdk.m5.components.AvatarTriangleGroupKt;
import io.intercom.android.sdk.m5.components.BotAndHumansFacePileKt;
import io.intercom.android.sdk.m5.components.ConversationEndedCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetPreviews implements Function2 {
    /**
     * Flags captured when the lambda is built. The first group ORs in 1 before each call, while
     * the second group passes the flags unchanged as its first argument.
     */
    public final int changed;
    public final int variant;

    /**
     * The arguments come in the order changed, then variant, the reverse of the order the fields
     * are assigned.
     */
    public BottomSheetPreviews(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    /**
     * variant is final, so one instance always routes to the same target on every call.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        // This is only a cast: a non-Integer argument fails here before any branch runs, while a
        // null passes the cast and fails at the later intValue call.
        Integer num = (Integer) changedObject;
        switch (variant) {
            case 0:
                // The unboxed value is discarded; the call still throws NullPointerException on a
                // null argument.
                num.intValue();
                // changed | 1 sets bit 0, as Compose's own restart lambdas do, so the callee runs
                // its body instead of skipping. updateChangedFlags then adjusts the flags; with
                // changed 0 the argument becomes updateChangedFlags(1).
                ButtonClickHandler.ActivationAutoDeleteBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                ButtonClickHandler.SelectPaymentMethodBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                ButtonClickHandler.ActivationAutoConfirmationBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                ButtonClickHandler.ActivationAutoConfirmBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                LabsDebugKt.ActivationAutoVehiclesScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                LabsDebugKt.ActivationAutoDetailScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                LabsDebugKt.ActivationAutoScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                HelpCategoryItemKt.HelpCenterPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                HelpCategoryItemKt.HelpCenterGeneralPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                InsuranceLandingScreens.InsurerInformLandingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                QuoteChatComposables.InsurerQuoteChatRequestedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                PortoFormSectionKt.InsuranceQuoteCreatePortoCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                QuoteFormSectionKt.InsurerQuoteDirectDebitPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                InsuranceQuoteComposables.InsuranceQuotePortoCardMoreInfoPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                PlanCardKt.InsurerQuoteResultDetailPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                PagerItemsKt.InsurerVehicleModelDetailPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                // From here on, each branch returns the called function's result as is and passes
                // the incoming int through instead of discarding it.
                return ReactionsComponentKt.d(this.changed, composer, num.intValue());
            case 17:
                return ReactionsComponentKt.c(this.changed, composer, num.intValue());
            case 18:
                return ReactionsComponentKt.f(this.changed, composer, num.intValue());
            case 19:
                return AvatarGroupKt.c(this.changed, composer, num.intValue());
            case 20:
                return AvatarGroupKt.b(this.changed, composer, num.intValue());
            case 21:
                return AvatarTriangleGroupKt.c(this.changed, composer, num.intValue());
            case 22:
                return AvatarTriangleGroupKt.a(this.changed, composer, num.intValue());
            case 23:
                return AvatarTriangleGroupKt.d(this.changed, composer, num.intValue());
            case 24:
                return BotAndHumansFacePileKt.e(this.changed, composer, num.intValue());
            case 25:
                return BotAndHumansFacePileKt.b(this.changed, composer, num.intValue());
            case 26:
                return ConversationEndedCardKt.e(this.changed, composer, num.intValue());
            case 27:
                return ConversationEndedCardKt.a(this.changed, composer, num.intValue());
            case 28:
                return ConversationEndedCardKt.d(this.changed, composer, num.intValue());
            // Any variant above 28 or below 0 lands here, so an unknown variant never throws and
            // instead renders this last target; variants 29 and 99 behave the same.
            default:
                return ConversationEndedCardKt.b(this.changed, composer, num.intValue());
        }
    }
}
