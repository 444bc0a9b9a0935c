/*
 * Re-invokes the loading view composable with its captured state, color and default mask each time
 * Compose calls it with a Composer and an Integer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingLambda implements Function2 {
    public final MutableState state;
    public final long color;
    public final int changedBits;
    public final int defaultBits;

    public LoadingLambda(MutableState state, long color, int changedBits, int defaultBits) {
        this.state = state;
        this.color = color;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer p0c = (Composer) p0;
        int p1i = ((Integer) p1).intValue();
        // The flags come from the captured changedBits, not from the Integer argument; for
        // example, changedBits 6 enters updateChangedFlags as 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        CardComposablesKt.LoadingViewCompose_iJQMabo(state, color, p0c, updateChangedFlags, defaultBits);
        return Unit.INSTANCE;
    }
}
