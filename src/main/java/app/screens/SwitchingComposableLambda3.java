/*
 * Binds one shared State to one of three content functions and exposes it as a three-argument
 * function taking a receiver scope or padding, a Composer and an Integer flag word. The index
 * picks both the target and how arg1 is cast, so callers must pass the receiver type that matches
 * the index.
 */
package app.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.dashboard.PaddingScreens;

import kotlin.jvm.functions.Function3;

import actions.ActionButtonItems;

public final /* synthetic */ class SwitchingComposableLambda3
implements Function3 {
    public final /* synthetic */ int index;
    public final /* synthetic */ State state;

    public /* synthetic */ SwitchingComposableLambda3(State state, int index) {
        this.index = index;
        this.state = state;
    }

    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Index 1 takes the RowScope branch, and index 0 skips to the LazyItemScope code after the
        // switch. Any other value, negatives included, reaches the PaddingValues branch.
        switch (this.index) {
            default: {
                PaddingValues paddingValues = (PaddingValues)arg1;
                Composer composer = (Composer)arg2;
                int changed = (Integer)arg3;
                return PaddingScreens.paddingContent(this.state, paddingValues, composer, changed);
            }
            case 1: {
                RowScope rowScope = (RowScope)arg1;
                Composer composer = (Composer)arg2;
                int changed = (Integer)arg3;
                return ActionButtonItems.rowContent(this.state, rowScope, composer, changed);
            }
            case 0: 
        }
        // Reached only for index 0; an arg1 that is not a LazyItemScope fails here with
        // ClassCastException.
        LazyItemScope lazyItemScope = (LazyItemScope)arg1;
        Composer composer = (Composer)arg2;
        int changed = (Integer)arg3;
        return ColumnComponents.itemContent(this.state, lazyItemScope, composer, changed);
    }
}
