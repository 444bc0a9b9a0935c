/*
 * Supplies one of two AndroidX ViewModel inputs from an ActivationAutoFaqActivity on demand.
 * Variant 0 returns its ViewModelStore and any other variant its default creation extras. Each
 * call reads the activity again; nothing is cached.
 */
package ui.parking;

import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoFaqActivity;

import kotlin.jvm.functions.Function0;

public final class FaqViewModelStoreProvider implements Function0 {
    public final ActivationAutoFaqActivity activity;
    public final int variant;

    public FaqViewModelStoreProvider(ActivationAutoFaqActivity activationAutoFaqActivity, int i) {
        this.variant = i;
        this.activity = activationAutoFaqActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
