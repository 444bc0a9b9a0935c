/*
 * Holds the arguments for one of three lazy-list item composables and forwards them to the one
 * chosen by kind. It adds the LazyItemScope, Composer and int flags that invoke receives, and
 * returns that composable's result. The untyped fields list, dependency and state change meaning
 * by kind, and invoke casts them to the types each target expects.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;

import app.actions.ActionRegistry;
import app.ui.wrappers.PasswordUserComposables;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class GridItemContent implements Function3 {
    public final float spacing;
    /**
     * A FocusRequester for kind 0, a List for every other kind.
     */
    public final Object list;
    /**
     * A Function1 for kind 0, a SimpleDateFormat for kind 1, an ActionRegistry for any other kind.
     */
    public final Object dependency;
    /**
     * A MutableState for kind 0 and the default, an ActionRegistry for kind 1.
     */
    public final Object state;
    public final State state2;
    public final int kind;

    public GridItemContent(float spacing, List list, ActionRegistry dependency, State state2, MutableState state) {
        // Kind 2 has no case label, so this constructor always reaches the default branch,
        // passwordFields.
        this.kind = 2;
        this.spacing = spacing;
        this.list = list;
        this.dependency = dependency;
        this.state2 = state2;
        this.state = state;
    }

    /**
     * state2 comes before list, dependency and state here. The objects passed must fit the chosen
     * kind or invoke throws ClassCastException.
     */
    public GridItemContent(float spacing, int kind, State state2, Object list, Object dependency, Object state) {
        this.kind = kind;
        this.spacing = spacing;
        this.list = list;
        this.dependency = dependency;
        this.state = state;
        this.state2 = state2;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        LazyItemScope scope = (LazyItemScope)object;
        Composer composer = (Composer)object2;
        int n2 = ((Number)object3).intValue();
        switch (this.kind) {
            default: {
                List items = (List)this.list;
                ActionRegistry actionRegistry = (ActionRegistry)this.dependency;
                MutableState mutableState = (MutableState)this.state;
                return PasswordUserComposables.passwordFields(this.spacing, items, actionRegistry, this.state2, mutableState, scope, composer, n2);
            }
            case 1: {
                List items = (List)this.list;
                SimpleDateFormat dateFormat = (SimpleDateFormat)this.dependency;
                ActionRegistry actionRegistry = (ActionRegistry)this.state;
                return PasswordUserComposables.passwordItems(this.spacing, items, dateFormat, actionRegistry, this.state2, scope, composer, n2);
            }
            case 0: {
                FocusRequester focusRequester = (FocusRequester)this.list;
                Function1 function1 = (Function1)this.dependency;
                MutableState mutableState = (MutableState)this.state;
                // For kind 0, state2 is cast to MutableState, so it must be mutable even though
                // the field is typed State.
                return TagPortabilityUi.emailField(this.spacing, focusRequester, function1, mutableState, (MutableState)this.state2, scope, composer, n2);
            }
        }
    }
}
