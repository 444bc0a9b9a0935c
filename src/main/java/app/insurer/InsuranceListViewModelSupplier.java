/*
 * Lazy Function0 supplier for InsuranceListActivity's view-model plumbing. Kind 0 returns the
 * ViewModelStore and any other kind returns the default CreationExtras, and each is read from the
 * activity at invoke time, not at construction.
 */
package app.insurer;

import br.com.dormerix.zonaazul.activity.insurer.insurance.InsuranceListActivity;

import kotlin.jvm.functions.Function0;

public final class InsuranceListViewModelSupplier implements Function0 {
    public final int kind;
    public final InsuranceListActivity activity;

    public InsuranceListViewModelSupplier(InsuranceListActivity insuranceListActivity, int kind) {
        this.kind = kind;
        this.activity = insuranceListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
