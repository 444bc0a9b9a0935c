/*
 * Dispatches a call taking a Composer and a boxed Integer to one of thirty composable targets,
 * chosen by a fixed mode and using a receiver and flags captured at construction. Modes 0 to 6 and
 * 10 to 17 pass the receiver, flags, composer and the changed int to a static helper and return
 * whatever it returns. The other modes call a composable directly with only the receiver, the
 * composer and adjusted flags, ignore the changed value and return Unit. The receiver must be of
 * the type its mode casts to, or invoke throws ClassCastException.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.parking.monthly.MigrationSummaryKt;

import br.com.dormerix.zonaazul.model.LabelValue;
import br.com.dormerix.zonaazul.model.TollTagDashboard;
import br.com.dormerix.zonaazul.model.form.DetailSection;
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection;
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;

import app.insurance.ui.PlanCardKt;
import app.insurance.ui.PagerItemsKt;

import io.intercom.android.sdk.helpcenter.articles.ArticleViewState;
import io.intercom.android.sdk.m5.components.ErrorState;
import io.intercom.android.sdk.m5.components.IntercomPrimaryButton;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterLoadingScreen;
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponent;
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponentKt;
import io.intercom.android.sdk.m5.home.data.HomeCards;
import io.intercom.android.sdk.m5.home.ui.components.ExternalLinkCardKt;
import io.intercom.android.sdk.m5.inbox.ui.InboxScreenKt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileActionSheetKt;

import dialogs.CoroutineBlockOwner;
import dialogs.DialogHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.BulletTextComponents;

import app.screens.ConversationScreensKt;

import app.forms.InputFieldState;
import app.forms.ActionHandler;
import app.forms.OptionsState;
import app.forms.TextFieldState;
import app.forms.StartEndTracker;
import app.forms.Dismissable;
import forms.FormSection;
import forms.FormBlock;
import forms.FormPanel;

/**
 * All fields are final, so one instance can be invoked repeatedly and always reaches the same
 * target with the same receiver and flags.
 */
public final class d_2 implements Function2 {
    /**
     * Object the selected target draws; it is typed only as Object because its class differs per
     * mode, and it is cast at call time.
     */
    public final Object receiver;
    /**
     * Flags captured at creation; the helper modes pass them unchanged, while the direct-call
     * modes first set bit 0 as shown in invoke.
     */
    public final int flags;
    /**
     * Picks the target; values 0 to 28 select an explicit case, and every other value, including
     * negatives, runs the FormPanel default.
     */
    public final int mode;

    /**
     * No check ties mode to the receiver's type, so a mismatch shows up only when invoke casts the
     * receiver.
     */
    public d_2(Object receiver, int flags, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The changed argument always arrives boxed; the helper modes unbox and forward it, and
        // the other modes read it and then discard it.
        switch (this.mode) {
            case 0:
                // Helper form: flags and changed stay separate arguments, and this lambda yields
                // the helper's own return value rather than Unit.
                return InfiniteTransition.a((InfiniteTransition) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return BoxKt.a((Modifier) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return LazySaveableStateHolderKt.c((Function3) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return CoreTextFieldKt.j((TextFieldSelectionManager) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return TextLinkScope.m((TextLinkScope) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return MigrationSummaryKt.i((MigrateSummaryResponse) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                ((Integer) changed).intValue();
                // Direct form: bit 0 is ORed into the stored flags before updateChangedFlags
                // adjusts them, so stored flags 6 become 7, and flags that are already odd, such
                // as 5, stay 5.
                PlanCardKt.QuoteDetailSectionItem((InsurerDetailSection) this.receiver, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) changed).intValue();
                PlanCardKt.QuoteDetailSection((DetailSection) this.receiver, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) changed).intValue();
                PlanCardKt.QuotePaymentOption((InsurerPaymentOption) this.receiver, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Mode 10 uses the helper form even though it sits between direct-call modes, so a
            // mode's number does not show which calling shape it uses.
            case 10:
                return PagerItemsKt.d((PagerState) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 11:
                return IntercomPrimaryButton.b((IntercomPrimaryButton) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 12:
                return HelpCenterLoadingScreen.a((HelpCenterLoadingScreen) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 13:
                return TeamPresenceComponent.a((TeamPresenceComponent) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 14:
                return TeamPresenceComponentKt.d((ArticleViewState.TeamPresenceState) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 15:
                return ExternalLinkCardKt.b((HomeCards.HomeExternalLinkData) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 16:
                return InboxScreenKt.d((ErrorState) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                return FileActionSheetKt.e((Answer.MediaAnswer.FileUploadStatus) this.receiver, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                ((Integer) changed).intValue();
                CoroutineBlockOwner.DialogHost((DialogHostState) this.receiver, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) changed).getClass();
                BulletTextComponents.CheckTextBullet((LabelValue) this.receiver, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 20:
                ((Integer) changed).intValue();
                ConversationScreensKt.TagDashboardScreenPreview((TollTagDashboard) this.receiver, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 21:
                ((Integer) changed).getClass();
                ((InputFieldState) this.receiver).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 22:
                ((Integer) changed).getClass();
                ((ActionHandler) this.receiver).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 23:
                ((Integer) changed).getClass();
                ((FormSection) this.receiver).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 24:
                ((Integer) changed).getClass();
                ((OptionsState) this.receiver).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 25:
                ((Integer) changed).getClass();
                ((TextFieldState) this.receiver).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 26:
                ((Integer) changed).getClass();
                ((FormBlock) this.receiver).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 27:
                ((Integer) changed).getClass();
                ((StartEndTracker) this.receiver).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 28:
                ((Integer) changed).getClass();
                ((Dismissable) this.receiver).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Catch-all: any mode without its own case, not only 29, casts the receiver to
            // FormPanel, so a stray mode fails here with ClassCastException unless the receiver is
            // one.
            default:
                ((Integer) changed).getClass();
                ((FormPanel) this.receiver).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
