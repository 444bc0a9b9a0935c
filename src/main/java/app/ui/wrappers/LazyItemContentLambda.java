/*
 * Lets one class serve six lazy-list item contents from NavHostComposables. The constructor
 * captures layout values, list data, shared state and an index. invoke forwards all of these,
 * along with the item scope, Composer and flags, to the item composable that the index selects.
 * Every branch receives the same captured arguments in the same order, so a new item needs a case
 * here and a NavHostComposables method with the same parameter list.
 */
package app.ui.wrappers;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function3;

import qv.f0_2;

import viewmodel.ActionRegistry;

public final class LazyItemContentLambda implements Function3 {
    /**
     * 0 is header, 1 is title, 2 is fields, 3 is actions and 4 is footer; any other value falls to
     * the progress item.
     */
    public final int index;
    public final float padding;
    public final List items;
    public final f0_2 scope;
    public final LazyListState listState;
    public final ActionRegistry registry;
    public final float spacing;
    public final State state;

    /**
     * The index is the last constructor parameter even though it is the first field. The other
     * arguments are stored as given.
     */
    public LazyItemContentLambda(float padding, List list, f0_2 scope, LazyListState lazyListState, ActionRegistry actionRegistry, float spacing, State state, int index) {
        this.index = index;
        this.padding = padding;
        this.items = list;
        this.scope = scope;
        this.listState = lazyListState;
        this.registry = actionRegistry;
        this.spacing = spacing;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object itemScope, Object composer, Object changed) {
        // The three invoke arguments arrive as Object and are cast to LazyItemScope, Composer and
        // Integer, so any other types throw ClassCastException.
        switch (this.index) {
            case 0:
                return NavHostComposables.headerItem(this.padding, this.items, this.scope, this.listState, this.registry, this.spacing, this.state, (LazyItemScope) itemScope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return NavHostComposables.titleItem(this.padding, this.items, this.scope, this.listState, this.registry, this.spacing, this.state, (LazyItemScope) itemScope, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return NavHostComposables.fieldsItem(this.padding, this.items, this.scope, this.listState, this.registry, this.spacing, this.state, (LazyItemScope) itemScope, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return NavHostComposables.actionsItem(this.padding, this.items, this.scope, this.listState, this.registry, this.spacing, this.state, (LazyItemScope) itemScope, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return NavHostComposables.footerItem(this.padding, this.items, this.scope, this.listState, this.registry, this.spacing, this.state, (LazyItemScope) itemScope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return NavHostComposables.progressItem(this.padding, this.items, this.scope, this.listState, this.registry, this.spacing, this.state, (LazyItemScope) itemScope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
