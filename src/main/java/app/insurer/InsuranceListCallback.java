/*
 * A single Function0 class that stands in for three no-argument actions of InsuranceListActivity,
 * chosen by the kind fixed at construction. On each invoke it switches on kind. Kind 0 returns a
 * new ActivityViewModelFactory for the activity, and kind 1 fires the activity's back-pressed
 * dispatcher.
 */
package app.insurer;

import br.com.dormerix.zonaazul.activity.insurer.insurance.InsuranceListActivity;

import app.nav.ActivityViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InsuranceListCallback implements Function0 {
    public final int kind;
    public final InsuranceListActivity activity;

    public InsuranceListCallback(InsuranceListActivity insuranceListActivity, int kind) {
        this.kind = kind;
        this.activity = insuranceListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        InsuranceListActivity insuranceListActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = InsuranceListActivity.defaultValue;
                return new ActivityViewModelFactory(insuranceListActivity, 19);
            case 1:
                int i3 = InsuranceListActivity.defaultValue;
                insuranceListActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            // Every kind other than 0 and 1 ends up here, for example 2 or -1, and logs the
            // INSURER/INSURANCE event, returning Unit just as case 1 does.
            default:
                int i4 = InsuranceListActivity.defaultValue;
                insuranceListActivity.logEvent("INSURER", "INSURANCE");
                return unit;
        }
    }
}
