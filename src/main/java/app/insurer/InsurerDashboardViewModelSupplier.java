/*
 * Lazy Function0 for InsurerDashboardActivity's view-model lookup. Kind 0 yields the activity's
 * ViewModelStore and every other kind its default CreationExtras, and both are fetched fresh on
 * each invoke rather than captured when the supplier is built.
 */
package app.insurer;

import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity;

import kotlin.jvm.functions.Function0;

public final class InsurerDashboardViewModelSupplier implements Function0 {
    public final int kind;
    public final InsurerDashboardActivity activity;

    public InsurerDashboardViewModelSupplier(InsurerDashboardActivity insurerDashboardActivity, int kind) {
        this.kind = kind;
        this.activity = insurerDashboardActivity;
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
