/*
 * A Compose restart lambda that calls one of two composables again with the arguments captured
 * when it was built. The constructor used sets the mode. The two constructors take the same values
 * in a different parameter order, which is the only way to tell them apart.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.intercom.android.sdk.tickets.TicketProgressBannerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BillingDayItemLambda implements Function2 {

    public final int mode;
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final Function0 action;
    public final int changedFlags;
    public final int defaultsFlags;

    /**
     * This parameter order gives mode 0 and matches the argument order that BillingDayItem
     * expects.
     */
    public BillingDayItemLambda(Modifier modifier, String text, boolean enabled, Function0 action, int changedFlags, int defaultsFlags) {
        this.mode = 0;
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    public BillingDayItemLambda(String text, Function0 action, boolean enabled, Modifier modifier, int changedFlags, int defaultsFlags) {
        this.mode = 1;
        this.text = text;
        this.action = action;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 1:
                // The (int) cast unboxes the incoming Integer. Mode 1 passes the composer's own
                // flags through, while mode 0 ignores them.
                return TicketProgressBannerKt.b(text, action, enabled, modifier, changedFlags, defaultsFlags, (Composer) p1, (int) p2);
            default:
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int c0 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int c1 = defaultsFlags;
                BillingDayComponents.BillingDayItem(modifier, text, enabled, action, composer, c0, c1);
                return Unit.INSTANCE;
        }
    }
}
