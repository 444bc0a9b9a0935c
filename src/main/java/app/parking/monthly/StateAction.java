/*
 * Turns a MutableState and a one-argument callback into a no-argument action. invoke either reads
 * the state and passes its value to the callback, or first flips a Boolean state and then reports
 * the new value. The two constructors differ only in parameter order and fill the same fields, so
 * either can build any kind.
 */
package app.parking.monthly;

import androidx.compose.runtime.MutableState;

import io.intercom.android.sdk.survey.ui.questiontype.choice.SingleChoiceQuestionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateAction implements Function0 {

    public final int kind;

    public final MutableState state;

    public final Function1 listener;

    public StateAction(MutableState mutableState, Function1 callback, int kind) {
        this.kind = kind;
        this.state = mutableState;
        this.listener = callback;
    }

    public StateAction(Function1 callback, MutableState mutableState, int kind) {
        this.kind = kind;
        this.listener = callback;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.state;
        Function1 callback = this.listener;
        // Wherever a branch writes the state, it reads it back afterwards, so the callback sees
        // the updated value.
        switch (this.kind) {
            // Unlike most branches, this one has no null check, so kind 0 needs a non-null
            // callback and a state holding a String.
            case 0:
                String text = (String) mutableState.getValue();
                callback.invoke(text);
                return Unit.INSTANCE;
            case 1:
                return SingleChoiceQuestionKt.d(mutableState, callback);
            case 2:
                // Kind 2 toggles only when a callback exists. Kinds 3, 7 and 10 toggle regardless
                // and notify only if a callback exists. For example, a state of false becomes true
                // and the callback receives true.
                if (callback != null) {
                    mutableState.setValue(Boolean.valueOf(true ^ ((Boolean) mutableState.getValue()).booleanValue()));
                    callback.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
            case 3:
                // The toggle unboxes the current value, so the state must hold a non-null Boolean.
                mutableState.setValue(Boolean.valueOf(true ^ ((Boolean) mutableState.getValue()).booleanValue()));
                if (callback != null) {
                    callback.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
            case 4:
                if (callback != null) {
                    callback.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
            case 5:
                if (callback != null) {
                    callback.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
            case 6:
                if (callback != null) {
                    callback.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
            case 7:
                mutableState.setValue(Boolean.valueOf(true ^ ((Boolean) mutableState.getValue()).booleanValue()));
                if (callback != null) {
                    callback.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
            case 8:
                if (callback != null) {
                    // Kind 8 turns an Integer state into decimal text, so 42 becomes "42", and it
                    // forwards null when the state holds null.
                    Integer number = (Integer) mutableState.getValue();
                    String label = number != null ? number.toString() : null;
                    callback.invoke(label);
                }
                return Unit.INSTANCE;
            case 9:
                if (callback != null) {
                    callback.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(Boolean.valueOf(true ^ ((Boolean) mutableState.getValue()).booleanValue()));
                if (callback != null) {
                    callback.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
            // Kinds 4, 5, 6 and 9, and any value above 10 or below 0, share this pass-through
            // behavior with no write to the state.
            default:
                if (callback != null) {
                    callback.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
        }
    }
}
