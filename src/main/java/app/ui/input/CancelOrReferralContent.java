/*
 * Wraps either the fueling cancel sheet or the referral code view as a replayable Compose content
 * lambda. Both receive a one-argument result callback together with the stored flags.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import activity.base.ReferralCodeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CancelOrReferralContent implements Function2 {
    public final int kind;
    /**
     * A one-argument callback that is passed through unchanged to whichever composable kind
     * selects.
     */
    public final Function1 onResult;
    public final int changedFlags;
    public final int defaultFlags;

    public CancelOrReferralContent(int changedFlags, int defaultFlags, int kind, Function1 onResult) {
        this.kind = kind;
        this.onResult = onResult;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only kind 0 reaches the cancel sheet. Any other value shows the referral code view.
        switch (this.kind) {
            case 0: {
                // The low bit is set before updateChangedFlags, the same step every replay in this
                // package takes, so the restarted call is not skipped.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuelingScreens.FuelingCancelBottomSheet(this.onResult, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ReferralCodeView.ReferralCodeView(this.onResult, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
