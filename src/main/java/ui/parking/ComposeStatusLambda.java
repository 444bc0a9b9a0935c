/*
 * Adapts an ActivationAutoStatusDetailActivity into a two-argument Compose callback. Variant 0
 * draws its root content and any other variant its toolbar, each given the activity, the Composer
 * and the unboxed flags.
 */
package ui.parking;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoStatusDetailActivity;

import kotlin.jvm.functions.Function2;

public final class ComposeStatusLambda implements Function2 {
    public final ActivationAutoStatusDetailActivity activity;
    public final int variant;

    public ComposeStatusLambda(ActivationAutoStatusDetailActivity activationAutoStatusDetailActivity, int i) {
        this.variant = i;
        this.activity = activationAutoStatusDetailActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast and unboxed before a branch is chosen, so a null flag throws
        // NullPointerException whichever variant is set.
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        ActivationAutoStatusDetailActivity activationAutoStatusDetailActivity = this.activity;
        switch (i) {
            case 0:
                return ActivationAutoStatusDetailActivity.rootContent(activationAutoStatusDetailActivity, composer, intValue);
            default:
                return ActivationAutoStatusDetailActivity.toolbarContent(activationAutoStatusDetailActivity, composer, intValue);
        }
    }
}
