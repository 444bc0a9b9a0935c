/*
 * Captures the arguments of one of four item composables, for lazy lists or lazy grids. It
 * forwards them with the scope, Composer and int flags passed to invoke, and returns the
 * composable's result. kind picks the target, and the untyped fields items, callback and label
 * hold different types per target.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import app.checkout.TagOrderViewModel;
import app.hero.HeroState;
import app.vehicle.sheet.FileTabsView;
import app.weldenix.ui.ItemSpacerComposables;
import br.com.dormerix.zonaazul.model.form.InsuranceQuote;
import magazine.ArticleFeedComposables;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ItemContent implements Function3 {
    public final float spacing;
    /**
     * A List for kinds 0 and 2, an InsuranceQuote for kind 1, a Function1 for any other kind.
     */
    public final Object items;
    /**
     * A Function1 for kind 2, a Modifier for kind 1, a TagOrderViewModel for kind 0, a HeroState
     * otherwise.
     */
    public final Object callback;
    /**
     * A String for kind 2, a Function0 for kind 1, a State for kind 0 and any other kind.
     */
    public final Object label;
    public final int kind;

    public ItemContent(List items, Function1 callback, String label, float spacing) {
        // This constructor fixes kind 2, the grid item, so invoke's first argument must then be a
        // LazyGridItemScope.
        this.kind = 2;
        this.items = items;
        this.callback = callback;
        this.label = label;
        this.spacing = spacing;
    }

    public ItemContent(float spacing, Object items, Object callback, Object label, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.items = items;
        this.callback = callback;
        this.label = label;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Composer composer = (Composer)object2;
        int n2 = ((Number)object3).intValue();
        switch (this.kind) {
            default: {
                // Every kind other than 0, 1 and 2 lands here, so kinds 3 and above and negatives
                // all render tabs.
                return FileTabsView.tabsItem(this.spacing, (Function1)this.items, (HeroState)this.callback, (State)this.label, (LazyItemScope)object, composer, n2);
            }
            case 2: {
                List list = (List)this.items;
                Function1 function1 = (Function1)this.callback;
                String text = (String)this.label;
                return ArticleFeedComposables.gridItem(list, function1, text, this.spacing, (LazyGridItemScope)object, composer, n2);
            }
            case 1: {
                InsuranceQuote insuranceQuote = (InsuranceQuote)this.items;
                Modifier modifier = (Modifier)this.callback;
                Function0 function0 = (Function0)this.label;
                return ItemSpacerComposables.spacer(this.spacing, insuranceQuote, modifier, function0, (LazyItemScope)object, composer, n2);
            }
            case 0: {
                List list = (List)this.items;
                TagOrderViewModel tagOrderViewModel = (TagOrderViewModel)this.callback;
                State state = (State)this.label;
                return EnumEntry.columnItems(this.spacing, list, tagOrderViewModel, state, (LazyItemScope)object, composer, n2);
            }
        }
    }
}
