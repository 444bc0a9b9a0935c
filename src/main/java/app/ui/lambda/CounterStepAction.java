/*
 * Moves a shared integer counter down or up by one, then copies the new value into a text field
 * state and notifies an optional callback. The counter, text state and callback are shared with
 * whoever built the action, and each invoke updates them in that order. The counter has no bounds:
 * decrementing 0 gives -1, and incrementing Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
 */
package app.ui.lambda;

import android.util.Log;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextRangeKt;

import app.ui.ComposeInterop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CounterStepAction implements Function0 {
    // 0 decrements the counter, any other value increments it.
    public final int classId;
    /**
     * Read and written through its boxed MutableState view in invoke, so each step boxes the new
     * value.
     */
    public final MutableIntState counter;
    public final Function1 onChange;
    /**
     * Gets a new text field value after each step, which replaces any selection with a caret at
     * the end.
     */
    public final MutableState textState;

    public CounterStepAction(MutableIntState mutableIntState, Function1 function1, MutableState mutableState, int i) {
        this.classId = i;
        this.counter = mutableIntState;
        this.onChange = function1;
        this.textState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                MutableState mutableState = (MutableState) this.counter;
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() - 1));
                // The caret is placed after the last digit. For example, a counter of -12 gives
                // the text "-12" with TextRange(3). The value has no composition.
                this.textState.setValue(ComposeInterop.textFieldValue(String.valueOf(((Number) mutableState.getValue()).intValue()), TextRangeKt.TextRange(String.valueOf(((Number) mutableState.getValue()).intValue()).length())));
                Function1 function1 = this.onChange;
                // The decrement path logs the callback before the null check and the new value
                // after calling it; the increment path logs nothing.
                Log.i(" >> COUNTER>>", " >>>RELEASE: " + function1);
                // With no callback, the counter and text are still updated; only the notification
                // is skipped.
                if (function1 == null) {
                    return Unit.INSTANCE;
                }
                function1.invoke(mutableState.getValue());
                Log.i(" >> COUNTER>>", "RELEASE: " + mutableState.getValue());
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = (MutableState) this.counter;
                mutableState2.setValue(Integer.valueOf(((Number) mutableState2.getValue()).intValue() + 1));
                this.textState.setValue(ComposeInterop.textFieldValue(String.valueOf(((Number) mutableState2.getValue()).intValue()), TextRangeKt.TextRange(String.valueOf(((Number) mutableState2.getValue()).intValue()).length())));
                Function1 function12 = this.onChange;
                if (function12 == null) {
                    return Unit.INSTANCE;
                }
                function12.invoke(mutableState2.getValue());
                return Unit.INSTANCE;
        }
    }
}
