/*
 * Mirrors AssistanceCheckoutCallback for the hired-assistance screen. Kind 0 builds an
 * ActivityViewModelFactory with argument 9, kind 1 forwards a back press to the activity's
 * dispatcher, and any other kind opens help with INSURER and INSURANCE.
 */
package app.lambdas;

import app.nav.ActivityViewModelFactory;

import br.com.dormerix.zonaazul.activity.insurer.assistance.HiredAssistanceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HiredAssistanceCallback implements Function0 {
    public final int kind;
    public final HiredAssistanceActivity activity;

    public HiredAssistanceCallback(HiredAssistanceActivity hiredAssistanceActivity, int i) {
        this.kind = i;
        this.activity = hiredAssistanceActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        HiredAssistanceActivity hiredAssistanceActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = HiredAssistanceActivity.DEFAULT_STATE;
                // The 9 is passed through unchanged; AssistanceCheckoutCallback passes 8 in this
                // position.
                return new ActivityViewModelFactory(hiredAssistanceActivity, 9);
            case 1:
                int i3 = HiredAssistanceActivity.DEFAULT_STATE;
                hiredAssistanceActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            // Any kind above 1, or a negative kind, opens help.
            default:
                int i4 = HiredAssistanceActivity.DEFAULT_STATE;
                hiredAssistanceActivity.openHelp("INSURER", "INSURANCE");
                return unit;
        }
    }
}
