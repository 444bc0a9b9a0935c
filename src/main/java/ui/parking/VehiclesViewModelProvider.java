/*
 * Supplies ViewModel inputs from an ActivationAutoVehiclesActivity on demand. Variant 0 returns
 * its ViewModelStore and any other number its default creation extras.
 */
package ui.parking;

import br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.ActivationAutoVehiclesActivity;

import kotlin.jvm.functions.Function0;

public final class VehiclesViewModelProvider implements Function0 {
    public final ActivationAutoVehiclesActivity activity;
    public final int variant;

    public VehiclesViewModelProvider(ActivationAutoVehiclesActivity activationAutoVehiclesActivity, int i) {
        this.variant = i;
        this.activity = activationAutoVehiclesActivity;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so each call reads the activity again; values such as 1, 5 or -1 all
        // return the extras.
        switch (this.variant) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
