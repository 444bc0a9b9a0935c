/*
 * Wraps one of two composable calls as a Function2 of a Composer and an Integer, so the call can
 * be stored and run later with the same captured Integer, changed flags and defaults. invoke only
 * unboxes the incoming Integer, does not use its value, and returns Unit.
 */
package app.ui.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.actions.HelpCategoryItemKt;

public final class BalanceAndMessagesFunction implements Function2 {
    // Selects which composable invoke calls.
    public final int classId;
    public final int changed;
    public final int defaults;
    public final Integer value;

    /**
     * classId comes last even though it is declared first; 0 selects the balance composable and
     * any other value selects the messages bar.
     */
    public BalanceAndMessagesFunction(Integer num, int i, int i2, int i3) {
        this.classId = i3;
        this.value = num;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Constants.ParkingAccessUserBalance(this.value, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HelpCategoryItemKt.MessagesBar(this.value, composer2, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
