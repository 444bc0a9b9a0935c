/*
 * Captures every argument of a code-entry text field composable so it can be called again later as
 * a two-argument Compose callback. Variant 0 replays FuelingScreens.CodeInputTextFields and any
 * other value replays OtpAuthItems.OTPInputTextFields. Both receive the same stored modifier,
 * flags, callbacks, values list and two MutableState holders. Only the Composer from the call is
 * used; the second invoke argument is ignored.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.wrappers.OtpAuthItems;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputFieldsLambda implements Function2 {
    public final MutableState errorState;
    public final Function2 content;
    public final int changedFlags;
    public final Function1 onChange;
    public final int extraFlags;
    public final Modifier modifier;
    public final int variant;
    public final List values;
    public final int flags;
    public final MutableState state;

    public InputFieldsLambda(Modifier modifier, int i, Function2 function2, Function1 function1, List list, MutableState mutableState, MutableState mutableState2, int i2, int i3, int i4) {
        this.variant = i4;
        this.modifier = modifier;
        this.flags = i;
        this.content = function2;
        this.onChange = function1;
        this.values = list;
        this.state = mutableState;
        this.errorState = mutableState2;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The stored changedFlags has its lowest bit set before passing through
                // updateChangedFlags, so a stored 6 goes in as 7. extraFlags is passed on
                // unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuelingScreens.CodeInputTextFields(this.modifier, this.flags, this.content, this.onChange, this.values, this.state, this.errorState, (Composer) obj, updateChangedFlags, this.extraFlags);
                break;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OtpAuthItems.OTPInputTextFields(this.modifier, this.flags, this.content, this.onChange, this.values, this.state, this.errorState, (Composer) obj, updateChangedFlags2, this.extraFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
