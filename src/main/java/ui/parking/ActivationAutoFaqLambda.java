/*
 * Adapts an ActivationAutoFaqActivity into a two-argument Compose callback. Variant 0 renders its
 * content and any other variant renders its toolbar, each given the activity, the Composer and the
 * unboxed flags.
 */
package ui.parking;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoFaqActivity;

import kotlin.jvm.functions.Function2;

public final class ActivationAutoFaqLambda implements Function2 {
    public final ActivationAutoFaqActivity activity;
    public final int variant;

    public ActivationAutoFaqLambda(ActivationAutoFaqActivity activationAutoFaqActivity, int i) {
        this.variant = i;
        this.activity = activationAutoFaqActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast and flag unboxing happen before the switch. A wrong type or a null
        // flag therefore fails even though only one branch uses them.
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        ActivationAutoFaqActivity activationAutoFaqActivity = this.activity;
        switch (i) {
            case 0:
                return ActivationAutoFaqActivity.renderContent(activationAutoFaqActivity, composer, intValue);
            default:
                return ActivationAutoFaqActivity.renderToolbar(activationAutoFaqActivity, composer, intValue);
        }
    }
}
