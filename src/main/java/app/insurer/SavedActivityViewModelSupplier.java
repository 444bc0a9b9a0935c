/*
 * Lazy Function0 over InsurerSavedActivity. Kind 0 returns its ViewModelStore and every other kind
 * its default CreationExtras, both read from the activity on each invoke rather than stored.
 */
package app.insurer;

import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity;

import kotlin.jvm.functions.Function0;

public final class SavedActivityViewModelSupplier implements Function0 {
    public final int kind;
    public final InsurerSavedActivity activity;

    public SavedActivityViewModelSupplier(InsurerSavedActivity insurerSavedActivity, int kind) {
        this.kind = kind;
        this.activity = insurerSavedActivity;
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
