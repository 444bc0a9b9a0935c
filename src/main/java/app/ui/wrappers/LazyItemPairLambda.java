/*
 * A two-way version of the item-content wrapper. It captures padding, the item list, an
 * ActionRegistry and a State. On invoke it passes them with the item scope, Composer and flags to
 * NavHostComposables.listItem for index 0, or to summaryItem for any other index.
 */
package app.ui.wrappers;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function3;

import viewmodel.ActionRegistry;

public final class LazyItemPairLambda implements Function3 {
    public final int index;
    public final float padding;
    public final List items;
    public final ActionRegistry registry;
    public final State state;

    public LazyItemPairLambda(float padding, List list, ActionRegistry actionRegistry, State state, int index) {
        this.index = index;
        this.padding = padding;
        this.items = list;
        this.registry = actionRegistry;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object itemScope, Object composer, Object changed) {
        // Only 0 is handled specially; every other index, including negative ones, renders the
        // summary item.
        switch (this.index) {
            case 0:
                return NavHostComposables.listItem(this.padding, this.items, this.registry, this.state, (LazyItemScope) itemScope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return NavHostComposables.summaryItem(this.padding, this.items, this.registry, this.state, (LazyItemScope) itemScope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
