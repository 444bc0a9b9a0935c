/*
 * Replays one of two help-related composable bodies with arguments captured at construction.
 * Variant 0 forwards a Modifier, Strings, a List and two callbacks to
 * CancellationScreens.screenContent. Variant 1 forwards a HelpCenterActivity with its MutableState
 * holders, LazyListState and FocusManager to HelpCenterActivity.helpCenterContent. Every field
 * except title is typed Object and is cast back in invoke according to the variant.
 */
package app.parking.monthly;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HelpCenterContent implements Function2 {
    public final int variant;
    public final Object focus;
    public final Object focusManager;
    public final Object listState;
    public final Object owner;
    public final Object selection;
    public final Object state;
    public final String title;

    /**
     * Variant 0 reuses the fields by position: listState holds a Function1, focus holds a String
     * and focusManager holds a Function0, which match the argument slots of screenContent.
     */
    public HelpCenterContent(Modifier owner, String title, String state, List selection, Function1 listState, String focus, Function0 focusManager) {
        this.variant = 0;
        this.owner = owner;
        this.title = title;
        this.state = state;
        this.selection = selection;
        this.listState = listState;
        this.focus = focus;
        this.focusManager = focusManager;
    }

    /**
     * Variant 1 stores the fields under their own types. The three MutableState holders and the
     * list state are passed on as the same references, not as copies.
     */
    public HelpCenterContent(HelpCenterActivity owner, MutableState state, MutableState focus, MutableState selection, LazyListState listState, String title, FocusManager focusManager) {
        this.variant = 1;
        this.owner = owner;
        this.state = state;
        this.focus = focus;
        this.selection = selection;
        this.listState = listState;
        this.title = title;
        this.focusManager = focusManager;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches return whatever the target returns rather than Unit.INSTANCE, and any
        // variant other than 0 takes the help center branch.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                Modifier modifier = (Modifier) this.owner;
                Function0 function0 = (Function0) this.focusManager;
                return CancellationScreens.screenContent(modifier, this.title, (String) this.state, (List) this.selection, (Function1) this.listState, (String) this.focus, function0, composer, intValue);
            }
            default: {
                HelpCenterActivity helpCenterActivity = (HelpCenterActivity) this.owner;
                MutableState state = (MutableState) this.state;
                MutableState focus = (MutableState) this.focus;
                MutableState selection = (MutableState) this.selection;
                LazyListState lazyListState = (LazyListState) this.listState;
                String str = this.title;
                FocusManager focusManager = (FocusManager) this.focusManager;
                return HelpCenterActivity.helpCenterContent(helpCenterActivity, state, focus, selection, lazyListState, str, focusManager, (Composer) composerArg, ((Integer) changedArg).intValue());
            }
        }
    }
}
