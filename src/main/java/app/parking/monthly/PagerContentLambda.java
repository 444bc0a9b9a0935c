/*
 * Wraps a pager page renderer as a four-argument Kotlin function. The captured item list and
 * PagerState are combined with the pager scope, page number, Composer and changed flags that the
 * pager supplies for each page.
 */
package app.parking.monthly;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import app.ui.input.FuelingScreens;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class PagerContentLambda implements Function4 {
    public final int index;
    public final List items;
    public final PagerState pagerState;

    public PagerContentLambda(List items, PagerState pagerState, int index) {
        this.index = index;
        this.items = items;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Index 0 draws an onboarding page; any other index draws a fueling page from the same
        // arguments.
        switch (this.index) {
            case 0:
                return OnboardingComponents.onboardingPage(this.items, this.pagerState, (PagerScope) p1, ((Integer) p2).intValue(), (Composer) p3, ((Integer) p4).intValue());
            default:
                return FuelingScreens.fuelingPage(this.items, this.pagerState, (PagerScope) p1, ((Integer) p2).intValue(), (Composer) p3, ((Integer) p4).intValue());
        }
    }
}
