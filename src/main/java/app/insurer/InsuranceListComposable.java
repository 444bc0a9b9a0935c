/*
 * Function2 adapter that routes Compose content back to InsuranceListActivity. invoke casts its
 * arguments to a Composer and an Integer and unboxes the int. It then forwards both, with the
 * activity, to screenContent when kind is 0 or to topBarContent for any other kind, and returns
 * that call's result.
 */
package app.insurer;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.insurer.insurance.InsuranceListActivity;

import kotlin.jvm.functions.Function2;

public final class InsuranceListComposable implements Function2 {
    public final int kind;
    public final InsuranceListActivity activity;

    public InsuranceListComposable(InsuranceListActivity insuranceListActivity, int kind) {
        this.kind = kind;
        this.activity = insuranceListActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // A null second argument throws NullPointerException when it is unboxed.
        int intValue = ((Integer) obj2).intValue();
        InsuranceListActivity insuranceListActivity = this.activity;
        switch (i) {
            case 0:
                return InsuranceListActivity.screenContent(insuranceListActivity, composer, intValue);
            default:
                return InsuranceListActivity.topBarContent(insuranceListActivity, composer, intValue);
        }
    }
}
