/*
 * Routes each invoke call to one fixed target function chosen by kind, so that one Function2 class
 * covers many two-argument callbacks. Kind 0 renders the parking access preview content through
 * ParkingAccessSingletons.showContent. Kinds 1 to 28 and the default cast the two arguments to the
 * types their targets take, then hand them to functions in Compose foundation, material3 and ui
 * text classes. The only state is the kind set at construction, and the chosen function's result
 * is returned as an Object.
 */
package app.ui.lambda;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Runs one of several shared two-argument callbacks, chosen by {@code kind}.
 */
public final class SaverDispatcher implements Function2 {
    /**
     * Fixed at construction; ParkingAccessSingletons builds its content lambda with 0. Any value
     * outside 0 to 28 reaches the default case.
     */
    public final int kind;

    public SaverDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Each case casts arg1 and arg2 to its target's parameter types. A mismatched argument
        // throws ClassCastException before the target runs, so a caller must pair each kind with
        // matching arguments.
        switch (kind) {
            // The Integer cast is auto-unboxed into showContent's int flags, so a null arg2 throws
            // NullPointerException here.
            case 0: return ParkingAccessSingletons.showContent((Composer) arg1, (Integer) arg2);
            // From this case on, arg1 is cast to SaverScope and arg2 to the state or value type
            // named in the cast; case 4 is the only exception.
            case 1: return androidx.compose.foundation.lazy.LazyListState.b((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.foundation.lazy.LazyListState) arg2);
            case 2: return ((androidx.compose.foundation.lazy.LazyListState.Companion) null).c((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.foundation.lazy.LazyListState) arg2);
            case 3: return ((androidx.compose.foundation.lazy.LazyListState.Companion) null).a((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.foundation.lazy.LazyListState) arg2);
            // Unlike its neighbours, this case takes a LazyGridItemSpanScope as arg1 and an
            // Integer as arg2.
            case 4: return androidx.compose.foundation.lazy.grid.LazyGridIntervalContent.j((androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope) arg1, (Integer) arg2);
            case 5: return androidx.compose.foundation.lazy.grid.LazyGridState.a((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.foundation.lazy.grid.LazyGridState) arg2);
            case 6: return ((androidx.compose.foundation.lazy.grid.LazyGridState.Companion) null).b((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.foundation.lazy.grid.LazyGridState) arg2);
            case 7: return ((androidx.compose.foundation.lazy.grid.LazyGridState.Companion) null).a((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.foundation.lazy.grid.LazyGridState) arg2);
            // Cases 8 to 12 take the staggered grid state, the selection registrar, the two
            // carousel states and the pull-to-refresh state, each with its own type.
            case 8: return androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState.a((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState) arg2);
            case 9: return androidx.compose.foundation.text.selection.SelectionRegistrarImpl.d((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.foundation.text.selection.SelectionRegistrarImpl) arg2);
            case 10: return androidx.compose.material3.carousel.CarouselPagerState.g((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.material3.carousel.CarouselPagerState) arg2);
            case 11: return androidx.compose.material3.carousel.CarouselState.c((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.material3.carousel.CarouselState) arg2);
            case 12: return androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl.a((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl) arg2);
            // Cases 13 to 28 and the default all call into androidx.compose.ui.text.SaversKt and
            // differ only in the type of arg2, such as AnnotatedString, TextRange or FontWeight.
            case 13: return androidx.compose.ui.text.SaversKt.n((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.AnnotatedString) arg2);
            case 14: return androidx.compose.ui.text.SaversKt.p((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.style.TextDecoration) arg2);
            case 15: return androidx.compose.ui.text.SaversKt.g((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.style.TextGeometricTransform) arg2);
            case 16: return androidx.compose.ui.text.SaversKt.e((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.style.TextIndent) arg2);
            case 17: return androidx.compose.ui.text.SaversKt.W((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.font.FontWeight) arg2);
            case 18: return androidx.compose.ui.text.SaversKt.Y((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.LinkAnnotation.Url) arg2);
            case 19: return androidx.compose.ui.text.SaversKt.Z((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.style.BaselineShift) arg2);
            // arg2 is cast to a raw java.util.List here, so the cast does not check the element
            // types.
            case 20: return androidx.compose.ui.text.SaversKt.g0((androidx.compose.runtime.saveable.SaverScope) arg1, (java.util.List) arg2);
            case 21: return androidx.compose.ui.text.SaversKt.X((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.TextRange) arg2);
            case 22: return androidx.compose.ui.text.SaversKt.v((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.graphics.Shadow) arg2);
            case 23: return androidx.compose.ui.text.SaversKt.C((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.style.TextAlign) arg2);
            case 24: return androidx.compose.ui.text.SaversKt.h0((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.style.TextDirection) arg2);
            case 25: return androidx.compose.ui.text.SaversKt.c((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.style.Hyphens) arg2);
            case 26: return androidx.compose.ui.text.SaversKt.m((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.font.FontStyle) arg2);
            case 27: return androidx.compose.ui.text.SaversKt.i((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.font.FontSynthesis) arg2);
            case 28: return androidx.compose.ui.text.SaversKt.N((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.unit.TextUnit) arg2);
            // Any kind other than 0 to 28 lands here and expects a LinkAnnotation.Clickable as
            // arg2.
            default: return androidx.compose.ui.text.SaversKt.t((androidx.compose.runtime.saveable.SaverScope) arg1, (androidx.compose.ui.text.LinkAnnotation.Clickable) arg2);
        }
    }

}
