package app.ui.lambdas;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The tool bar's back of the FAQ screens (kind 6 MaintenanceFaqActivity, 9 CheckPriceActivity):
 * it goes through the screen's back dispatcher, so the screen's own back handling runs.
 */
public final class MaintenanceToolbarLambda implements Function0<Unit> {
    public final ComponentActivity activity;
    public final int kind;

    public MaintenanceToolbarLambda(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        return Unit.INSTANCE;
    }
}
