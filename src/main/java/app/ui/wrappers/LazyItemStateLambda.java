/*
 * Captures layout sizes, list data, scope objects and two states for three lazy-list item
 * contents, and picks one by index when invoked with an item scope, a Composer and flags. Indexes
 * 0 and 1 call NavHostComposables editableItem and confirmationItem with an ActionRegistry. Any
 * other index calls ActionButtonItems.actionItem with an ItemActionRegistry. The shared viewModel
 * field is typed as g1_2, and each branch casts it back to the registry type it needs.
 */
package app.ui.wrappers;

import actions.ActionButtonItems;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.g1_2;

import java.util.List;

import kotlin.jvm.functions.Function3;

import qv.f0_2;

import viewmodel.ActionRegistry;
import viewmodel.ItemActionRegistry;

public final class LazyItemStateLambda implements Function3 {
    public final int index;
    public final float padding;
    public final float spacing;
    public final List items;
    public final f0_2 scope;
    public final LazyListState listState;
    /**
     * Must be an ActionRegistry for indexes 0 and 1 and an ItemActionRegistry for any other index,
     * or the cast in invoke throws ClassCastException.
     */
    public final g1_2 viewModel;
    public final State state;
    public final MutableState mutableState;

    /**
     * Fixes the index at 1, so this constructor always produces the confirmation item. Assigning
     * the ActionRegistry to the g1_2 field compiles only because ActionRegistry is a subtype of
     * g1_2.
     */
    public LazyItemStateLambda(float padding, float spacing, List list, f0_2 scope, LazyListState lazyListState, ActionRegistry actionRegistry, State state, MutableState mutableState) {
        this.index = 1;
        this.padding = padding;
        this.spacing = spacing;
        this.items = list;
        this.scope = scope;
        this.listState = lazyListState;
        this.viewModel = actionRegistry;
        this.state = state;
        this.mutableState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object itemScope, Object composer, Object changed) {
        switch (this.index) {
            case 0:
                ActionRegistry actionRegistry = (ActionRegistry) this.viewModel;
                return NavHostComposables.editableItem(this.padding, this.spacing, ((Integer) changed).intValue(), (LazyItemScope) itemScope, this.listState, (Composer) composer, this.mutableState, this.state, this.items, this.scope, actionRegistry);
            case 1:
                ActionRegistry actionRegistry2 = (ActionRegistry) this.viewModel;
                return NavHostComposables.confirmationItem(this.padding, this.spacing, ((Integer) changed).intValue(), (LazyItemScope) itemScope, this.listState, (Composer) composer, this.mutableState, this.state, this.items, this.scope, actionRegistry2);
            default:
                ItemActionRegistry itemActionRegistry = (ItemActionRegistry) this.viewModel;
                // actionItem takes its arguments in a different order from the two
                // NavHostComposables items, with the scope, Composer and flags last.
                return ActionButtonItems.actionItem(this.padding, this.items, this.scope, this.listState, itemActionRegistry, this.state, this.spacing, this.mutableState, (LazyItemScope) itemScope, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    public LazyItemStateLambda(float padding, List list, f0_2 scope, LazyListState lazyListState, g1_2 viewModel, State state, float spacing, MutableState mutableState, int index) {
        this.index = index;
        this.padding = padding;
        this.items = list;
        this.scope = scope;
        this.listState = lazyListState;
        this.viewModel = viewModel;
        this.state = state;
        this.spacing = spacing;
        this.mutableState = mutableState;
    }
}
