/*
 * Restarts one of four composables that each take a title, a subtitle and one action, using the
 * stored flags and defaults. Kinds 0, 1 and 2 draw the payment method info, pending issues and
 * plan reminder bottom sheets, in that order. Each of them sets bit 0 of the flags through
 * updateChangedFlags and returns Unit. Every other kind passes the stored values and the incoming
 * changed value, unmodified, to a dialog function and returns its result.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.intercom.android.sdk.m5.conversation.ui.components.UploadSizeLimitDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Function0 onAction;
    /**
     * Stored from the original call. Cases 0 to 2 replay these with bit 0 set, while the default
     * branch passes them raw.
     */
    public final int changedFlags;
    public final int defaults;

    public SheetContentLambda(String title, String subtitle, Function0 onAction, int changedFlags, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        switch (this.kind) {
            // Unlike cases 0 to 2, this branch forwards intValue and does not set bit 0 itself.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return UploadSizeLimitDialogKt.a(this.title, this.subtitle, this.onAction, this.changedFlags, this.defaults, composer, intValue);
            }
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // For example, changedFlags 0 becomes 1 before updateChangedFlags, which forces
                // the sheet to run again.
                MigrationSummaryKt.PaymentMethodInfoBottomSheet(this.title, this.subtitle, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                MonthlySelectCarComponents.HasPendingIssuesBottomSheet(this.title, this.subtitle, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                GridItemComposables.PlanReminderBottomSheet(this.title, this.subtitle, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
