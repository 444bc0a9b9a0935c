/*
 * Lets one class stand for two composable bodies of the FAQ screen, picked by kind and forwarded
 * with the activity and config to the activity's static render methods.
 */
package equity;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity;
import br.com.dormerix.zonaazul.model.FaqConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The composable parts of CarEquityFaqActivity over its FAQ, by kind: 0 the theme that setContent
 * draws, 1 the scaffold.
 */
public final class ActivityContentLambda implements Function2<Composer, Integer, Unit> {
    public final CarEquityFaqActivity activity;
    public final FaqConfig config;
    public final int kind;

    public ActivityContentLambda(CarEquityFaqActivity activity, FaqConfig config, int kind) {
        this.activity = activity;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Only kind 0 selects the theme; every other value, not just 1, falls through to the
        // scaffold.
        if (kind == 0) {
            return CarEquityFaqActivity.renderTheme(activity, config, composer, changed);
        }
        return CarEquityFaqActivity.renderScaffold(activity, config, composer, changed);
    }
}
