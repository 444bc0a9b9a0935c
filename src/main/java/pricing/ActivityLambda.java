/*
 * Routes one of CheckPriceActivity's composable bodies through a single Function2 type: the kind
 * fixed at construction picks which static content method invoke hands the composer and change
 * flags to.
 */
package pricing;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The composable parts of CheckPriceActivity, by kind: 0 the scaffold, 1 the tool bar, 2 the
 * theme that setContent draws.
 */
public final class ActivityLambda implements Function2<Composer, Integer, Unit> {
    public final CheckPriceActivity activity;
    public final int kind;

    public ActivityLambda(CheckPriceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 0:
                return CheckPriceActivity.scaffoldContent(activity, composer, changed);
            case 1:
                return CheckPriceActivity.toolBarContent(activity, composer, changed);
            // Any kind other than 0 or 1 draws the theme, so an out-of-range kind never fails.
            default:
                return CheckPriceActivity.themeContent(activity, composer, changed);
        }
    }
}
