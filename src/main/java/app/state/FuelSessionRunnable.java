/*
 * Runnable that, when run, reads the session's id and launches a FuelSessionBlock for that id and
 * the checkout view model through CoroutineLauncher, passing h1.d of the view model as the first
 * argument.
 */
package app.state;

import androidx.lifecycle.h1;

import br.com.dormerix.zonaazul.model.FuelSession;

import concurrent.CoroutineLauncher;

import fueling.FuelSessionBlock;

public final class FuelSessionRunnable implements Runnable {
    public final int variant;
    public final FuelSession session;
    public final FuelingCheckoutViewModel viewModel;

    public FuelSessionRunnable(FuelingCheckoutViewModel fuelingCheckoutViewModel, FuelSession fuelSession, int variant) {
        this.variant = variant;
        this.viewModel = fuelingCheckoutViewModel;
        this.session = fuelSession;
    }

    @Override
    public final void run() {
        // Variant 0 and every other variant build the same block with false, the view model, the
        // id, null and 1, so the variant does not change the outcome here. The id is read at run
        // time, not at construction.
        switch (this.variant) {
            case 0:
                Long id = this.session.getId();
                FuelingCheckoutViewModel fuelingCheckoutViewModel = this.viewModel;
                CoroutineLauncher.launch(h1.d(fuelingCheckoutViewModel), null, null, new FuelSessionBlock(false, fuelingCheckoutViewModel, id, null, 1), 3);
                return;
            default:
                Long sessionId = this.session.getId();
                FuelingCheckoutViewModel checkoutViewModel = this.viewModel;
                CoroutineLauncher.launch(h1.d(checkoutViewModel), null, null, new FuelSessionBlock(false, checkoutViewModel, sessionId, null, 1), 3);
                return;
        }
    }
}
