/*
 * Bundles three no-argument callbacks for the assistance checkout screen into one class, with the
 * kind given at construction choosing the behaviour. Kind 0 builds an ActivityViewModelFactory for
 * the activity. Kind 1 forwards a back press to the activity's dispatcher. Any other kind opens
 * help with fixed INSURER and INSURANCE arguments.
 */
package app.lambdas;

import app.nav.ActivityViewModelFactory;

import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AssistanceCheckoutCallback implements Function0 {
    public final int kind;
    public final AssistanceCheckoutActivity activity;

    public AssistanceCheckoutCallback(AssistanceCheckoutActivity assistanceCheckoutActivity, int i) {
        this.kind = i;
        this.activity = assistanceCheckoutActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        AssistanceCheckoutActivity assistanceCheckoutActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = AssistanceCheckoutActivity.DEFAULT_STATE;
                // The 8 is passed through unchanged; HiredAssistanceCallback passes 9 in the same
                // position.
                return new ActivityViewModelFactory(assistanceCheckoutActivity, 8);
            case 1:
                int i3 = AssistanceCheckoutActivity.DEFAULT_STATE;
                assistanceCheckoutActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            // An out-of-range kind still lands here and opens help rather than failing.
            default:
                int i4 = AssistanceCheckoutActivity.DEFAULT_STATE;
                assistanceCheckoutActivity.openHelp("INSURER", "INSURANCE");
                return unit;
        }
    }
}
