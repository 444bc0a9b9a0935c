/*
 * Lazy Function0 over InsurerFormActivity. Kind 0 returns its ViewModelStore and any other kind
 * its default CreationExtras, each looked up only when invoke runs.
 */
package app.insurer;

import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity;

import kotlin.jvm.functions.Function0;

public final class InsurerFormViewModelSupplier implements Function0 {
    public final int kind;
    public final InsurerFormActivity activity;

    public InsurerFormViewModelSupplier(InsurerFormActivity insurerFormActivity, int kind) {
        this.kind = kind;
        this.activity = insurerFormActivity;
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
