/*
 * Renders one selector row of the date-time picker in a lazy list. The row shares the day, time
 * and mode MutableStates and a read-only label State captured at construction. caseIndex 0 renders
 * dateSelectorItem and any other index renders dateTimeSelectorItem. Both rows receive the same
 * state objects, so a value written through either row is what the other reads.
 */
package booking.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class BookingDateTimeSelectorLambda implements Function3 {
    public final MutableState dayState;
    public final boolean expandedPeriodSelector;
    public final State labelState;
    public final MutableState modeState;
    public final MutableState timeState;
    public final int caseIndex;

    /**
     * The states must be given in the order day, time, mode, then the read-only label; swapping
     * arguments wires the wrong state into the selector.
     */
    public BookingDateTimeSelectorLambda(boolean expanded, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, State state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.expandedPeriodSelector = expanded;
        this.dayState = mutableState;
        this.timeState = mutableState2;
        this.modeState = mutableState3;
        this.labelState = state;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int index = this.caseIndex;
        LazyItemScope lazyItemScope = (LazyItemScope) first;
        Composer composer = (Composer) second;
        int intValue = ((Integer) third).intValue();
        // The LazyItemScope, Composer and unboxed flags are forwarded after the captured states in
        // both branches.
        switch (index) {
            case 0:
                return BookingDateScreens.dateSelectorItem(this.expandedPeriodSelector, this.dayState, this.timeState, this.modeState, this.labelState, lazyItemScope, composer, intValue);
            default:
                return BookingDateScreens.dateTimeSelectorItem(this.expandedPeriodSelector, this.dayState, this.timeState, this.modeState, this.labelState, lazyItemScope, () -> kotlin.Unit.INSTANCE, composer, intValue);
        }
    }
}
