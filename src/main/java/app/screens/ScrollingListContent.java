/*
 * Captures a scrolling list's state: two float offsets, items, options, list state, view model and
 * a State. invoke forwards it, with the scope, Composer and int it receives, to scrollingList for
 * kind 0 or to scrollingListItem for any other kind. Both targets get the same arguments in the
 * same order.
 */
package app.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.checkout.TagOrderViewModel;

import java.util.List;

import kotlin.jvm.functions.Function3;
import qv.f0_2;

public final class ScrollingListContent implements Function3 {
    public final float offsetStart;
    public final float offsetEnd;
    public final List items;
    public final f0_2 options;
    public final LazyListState listState;
    public final TagOrderViewModel handler;
    public final State scrollOffset;
    public final int kind;

    /**
     * The two constructors differ in where the second float sits: right after the first gives kind
     * 1, after the view model gives kind 0.
     */
    public ScrollingListContent(float f, float f2, List list, f0_2 options, LazyListState lazyListState, TagOrderViewModel tagOrderViewModel, State state) {
        this.kind = 1;
        this.offsetStart = f;
        this.offsetEnd = f2;
        this.items = list;
        this.options = options;
        this.listState = lazyListState;
        this.handler = tagOrderViewModel;
        this.scrollOffset = state;
    }

    public ScrollingListContent(float f, List list, f0_2 options, LazyListState lazyListState, TagOrderViewModel tagOrderViewModel, float f2, State state) {
        this.kind = 0;
        this.offsetStart = f;
        this.items = list;
        this.options = options;
        this.listState = lazyListState;
        this.handler = tagOrderViewModel;
        this.offsetEnd = f2;
        this.scrollOffset = state;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        object = (LazyItemScope)object;
        object2 = (Composer)object2;
        int n = ((Number)object3).intValue();
        // The unboxed int goes in as the third argument of either call, after the two offsets.
        return this.kind != 0 ? EnumEntry.scrollingListItem(this.offsetStart, this.offsetEnd, (int)n, (LazyItemScope)object, this.listState, (Composer)object2, this.scrollOffset, this.items, this.handler, this.options) : EnumEntry.scrollingList(this.offsetStart, this.offsetEnd, (int)n, (LazyItemScope)object, this.listState, (Composer)object2, this.scrollOffset, this.items, this.handler, this.options);
    }
}
