/*
 * Function0 that lets InsurerDashboardActivity hand out any of three no-argument actions as one
 * class, picked by the immutable kind. Each invoke runs the chosen action against the held
 * activity. It returns Unit after the back and help actions and the new factory object otherwise.
 */
package app.insurer;

import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity;

import app.nav.ActivityViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind order differs from InsuranceListCallback: 0 is back navigation, 1 opens help under
 * INSURER/INSURANCE, and any other value builds the view-model factory.
 */
public final class InsurerDashboardCallback implements Function0 {
    public final int kind;
    public final InsurerDashboardActivity activity;

    public InsurerDashboardCallback(InsurerDashboardActivity insurerDashboardActivity, int kind) {
        this.kind = kind;
        this.activity = insurerDashboardActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        InsurerDashboardActivity insurerDashboardActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = InsurerDashboardActivity.defaultValue;
                insurerDashboardActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            case 1:
                int i3 = InsurerDashboardActivity.defaultValue;
                insurerDashboardActivity.openHelp("INSURER", "INSURANCE");
                return unit;
            // This default branch catches every kind except 0 and 1, such as 2, 7 or -1, and
            // builds a fresh factory on each invoke, with nothing cached.
            default:
                int i4 = InsurerDashboardActivity.defaultValue;
                return new ActivityViewModelFactory(insurerDashboardActivity, 20);
        }
    }
}
