/*
 * Supplies ViewModel inputs from an ActivationAutoStatusDetailActivity on demand. Variant 0
 * returns the activity's ViewModelStore and any other number its default creation extras, read
 * afresh on each call.
 */
package ui.parking;

import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoStatusDetailActivity;

import kotlin.jvm.functions.Function0;

public final class StatusDetailViewModelProvider implements Function0 {
    public final ActivationAutoStatusDetailActivity activity;
    public final int variant;

    public StatusDetailViewModelProvider(ActivationAutoStatusDetailActivity activationAutoStatusDetailActivity, int i) {
        this.variant = i;
        this.activity = activationAutoStatusDetailActivity;
    }

    @Override
    public final Object invoke() {
        // A variant such as 2 or -1 also returns the creation extras.
        switch (this.variant) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
