/*
 * Supplies the activity's ViewModelStore (kind 0) or its default view-model creation extras (any
 * other kind) as no-argument callbacks.
 */
package app.lambdas;

import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity;

import kotlin.jvm.functions.Function0;

public final class AssistanceCheckoutStoreProvider implements Function0 {
    public final int kind;
    public final AssistanceCheckoutActivity activity;

    public AssistanceCheckoutStoreProvider(AssistanceCheckoutActivity assistanceCheckoutActivity, int i) {
        this.kind = i;
        this.activity = assistanceCheckoutActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each call reads the activity again, so no stale store is cached.
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
