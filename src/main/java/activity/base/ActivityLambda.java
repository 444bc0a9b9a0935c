/*
 * Turns BalanceListActivity's composable parts into Function2 values. Each instance keeps the
 * activity and a kind, and invoke passes the composer and change flags to the activity's static
 * method for that kind.
 */
package activity.base;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.BalanceListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The composable parts of BalanceListActivity, by kind: 0 the tool bar, 1 the scaffold that
 * setContent draws.
 */
public final class ActivityLambda implements Function2<Composer, Integer, Unit> {
    public final BalanceListActivity activity;
    public final int kind;

    public ActivityLambda(BalanceListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (kind == 0) {
            return BalanceListActivity.invokeToolbar(activity, composer, changed);
        }
        // Any kind other than 0 draws the scaffold.
        return BalanceListActivity.invokeScaffold(activity, composer, changed);
    }
}
