/*
 * Wraps two strings as a lazy-list item function. The index chooses which textItem receives the
 * strings along with the scope, Composer and flag word, and that call's result is returned.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import magazine.ListItemScreens;

public final /* synthetic */ class LazyItemLambda
implements Function3 {
    public final /* synthetic */ int index;
    public final /* synthetic */ String first;
    public final /* synthetic */ String second;

    public /* synthetic */ LazyItemLambda(String first, String second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        int index = this.index;
        LazyItemScope lazyItemScope = (LazyItemScope)arg1;
        Composer composer = (Composer)arg2;
        // arg3 must be a non-null Integer; a Long or another Number type throws ClassCastException
        // here.
        int changed = (Integer)arg3;
        // Index 0 leaves the switch and reaches ConversationScreensKt.textItem. Every other value,
        // negatives included, takes the default branch to ListItemScreens.textItem.
        switch (index) {
            default: {
                return ListItemScreens.textItem(this.first, this.second, lazyItemScope, composer, changed);
            }
            case 0: 
        }
        return ConversationScreensKt.textItem(this.first, this.second, lazyItemScope, composer, changed);
    }
}
