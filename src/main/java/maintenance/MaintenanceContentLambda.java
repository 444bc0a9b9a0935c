/*
 * Acts as one Function2 class for three composable slots of the maintenance FAQ screen. Its kind
 * selects which static render method of the activity to call, and the composer and changed flags
 * are passed straight through.
 */
package maintenance;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.maintenance.MaintenanceFaqActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The composable parts of MaintenanceFaqActivity, by kind: 0 the tool bar, 1 the theme that
 * setContent draws, 2 the scaffold.
 */
public final class MaintenanceContentLambda implements Function2<Composer, Integer, Unit> {
    public final MaintenanceFaqActivity activity;
    public final int kind;

    public MaintenanceContentLambda(MaintenanceFaqActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 0:
                return MaintenanceFaqActivity.renderToolbar(activity, composer, changed);
            case 2:
                return MaintenanceFaqActivity.renderScaffold(activity, composer, changed);
            // Every kind other than 0 or 2 lands here, so kind 1 and any unexpected value both
            // draw the theme.
            default:
                return MaintenanceFaqActivity.renderTheme(activity, composer, changed);
        }
    }
}
