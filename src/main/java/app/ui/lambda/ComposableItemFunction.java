/*
 * Runs one of twenty-one composables that take only a Modifier, once invoked with a Composer and
 * an Integer. classId chooses the target, and all cases share the Modifier, the changed bits and
 * the defaults mask. Fifteen cases (1 and 3 to 16) pass the raw changed, defaults and incoming
 * Integer and return the callee's result. The other six set the low bit of changed, pass it
 * through updateChangedFlags, and return Unit.
 */
package app.ui.lambda;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.parking.monthly.EmptyStateComponents;

import io.intercom.android.sdk.m5.components.ConversationItemKt;
import io.intercom.android.sdk.m5.components.IntercomChevronKt;
import io.intercom.android.sdk.m5.components.avatar.AvatarIconKt;
import io.intercom.android.sdk.m5.conversation.ui.ConversationLoadingScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.BubbleMessageRowKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.NewMessagesRowKt;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterEmptyScreenKt;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterLoadingScreenKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.BrowseAllHelpTopicsComponentKt;
import io.intercom.android.sdk.tickets.TicketDetailContentKt;
import io.intercom.android.sdk.tickets.TicketDetailsLoadingScreenKt;
import io.intercom.android.sdk.tickets.list.ui.TicketsLoadingScreenKt;
import io.intercom.android.sdk.ui.component.IntercomDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.BalanceComposables;

import activity.base.EstaparPayComposables;

import checkprice.faq.PaymentComposables;

/**
 * All fields are final and set once, so each instance stands for one fixed call.
 */
public final class ComposableItemFunction implements Function2 {
    // Selects which composable invoke calls.
    public final int classId;
    /**
     * Either passed as is or with bit 0 set before updateChangedFlags: for example, 6 stays 6 in
     * the direct cases and becomes 7 in the others.
     */
    public final int changed;
    /**
     * Not checked here; it is passed to the target as is, together with the composer, flags and
     * defaults.
     */
    public final Modifier modifier;
    public final int defaults;

    /**
     * classId is the last parameter, and any value other than 0 to 19 selects the payment pending
     * alert.
     */
    public ComposableItemFunction(Modifier modifier, int i, int i2, int i3) {
        this.classId = i3;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Every case unboxes the Integer, so it must be non-null, but only the direct-forwarding cases
     * use its value.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 of changed is forced on before updateChangedFlags, and the incoming
                // Integer is ignored in this style.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Constants.ItemGenericWithSubtitle(this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Direct style: the raw changed, defaults, the composer and the unboxed Integer
                // are passed, and the callee's return value becomes the result of invoke.
                return AndroidCursorHandle_androidKt.e(this.modifier, this.changed, this.defaults, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same style as case 0, with the pending order card as the target.
                EmptyStateComponents.PendingOrderCard(this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Cases 3 to 16 repeat the direct style with different Intercom component
                // functions; only the callee changes.
                return ConversationItemKt.c(this.modifier, this.changed, this.defaults, composer4, intValue3);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return IntercomChevronKt.a(this.modifier, this.changed, this.defaults, composer5, intValue4);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return AvatarIconKt.a(this.modifier, this.changed, this.defaults, composer6, intValue5);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return ConversationLoadingScreenKt.a(this.modifier, this.changed, this.defaults, composer7, intValue6);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return BubbleMessageRowKt.b(this.modifier, this.changed, this.defaults, composer8, intValue7);
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return NewMessagesRowKt.a(this.modifier, this.changed, this.defaults, composer9, intValue8);
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                return HelpCenterEmptyScreenKt.a(this.modifier, this.changed, this.defaults, composer10, intValue9);
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                return HelpCenterLoadingScreenKt.a(this.modifier, this.changed, this.defaults, composer11, intValue10);
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                // Cases 11 and 12 call two different functions of BrowseAllHelpTopicsComponentKt
                // with the same argument shape.
                return BrowseAllHelpTopicsComponentKt.b(this.modifier, this.changed, this.defaults, composer12, intValue11);
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                return BrowseAllHelpTopicsComponentKt.d(this.modifier, this.changed, this.defaults, composer13, intValue12);
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                return TicketDetailContentKt.f(this.modifier, this.changed, this.defaults, composer14, intValue13);
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                return TicketDetailsLoadingScreenKt.b(this.modifier, this.changed, this.defaults, composer15, intValue14);
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                // Cases 14 and 15 call separate loading screens, one for ticket details and one
                // for the tickets list, with identical arguments.
                return TicketsLoadingScreenKt.a(this.modifier, this.changed, this.defaults, composer16, intValue15);
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                return IntercomDividerKt.a(this.modifier, this.changed, this.defaults, composer17, intValue16);
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                // From here to the end, the Unit-returning style is used again, as in cases 0 and
                // 2.
                BalanceComposables.BalanceView(this.modifier, composer18, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                EstaparPayComposables.EstaparPayValetWrapper(this.modifier, composer19, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Case 19 and the default case both call PaymentComposables and differ only in the
                // function called.
                PaymentComposables.ProcessingLoading(this.modifier, composer20, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Catches classId 20 and every other unmatched value.
            default:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                PaymentComposables.PaymentPendingAlert(this.modifier, composer21, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
