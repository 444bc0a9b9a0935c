/*
 * Runs one of five composables, back handlers or themes, from a stored boolean, a Function2
 * content slot and two flag ints. Kind 0 forwards the call's int and the raw stored flags to its
 * target. Every other kind unboxes and discards the incoming int, sets the low bit of the stored
 * changed flags, passes the result of updateChangedFlags with the untouched defaults, and returns
 * Unit.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import k7.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.ThemeKt;

/**
 * Recompose function that dispatches to one of several composables selected by {@link #a}.
 */
public final class k_2 implements Function2 {

    public final int a;
    public final boolean b;
    public final Function2 c;
    public final int d;
    public final int e;

    /**
     * Constructor order is (flag, content, changed, defaultFlags, kind), so the selector comes
     * last here, unlike the other dispatch types in this package.
     */
    public k_2(boolean flag, Function2 content, int changed, int defaultFlags, int kind) {
        this.a = kind;
        this.b = flag;
        this.c = content;
        this.d = changed;
        this.e = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // This is the only branch that receives the caller's int; the stored flags go
                // through without adjustment.
                return BackHandler_androidKt.a(this.b, this.c, this.d, this.e, composer, intValue);
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // d | 1 sets bit 0, so with d = 0 the target receives updateChangedFlags(1).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                int backDefaults = this.e;
                f.q_2.PredictiveBackHandler(this.b, this.c, composer2, updateChangedFlags, backDefaults);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                int predictiveDefaults = this.e;
                // This a_2 is the type imported from k7, not the carousel Function3 class with the
                // same simple name.
                a_2.PredictiveBackHandler(this.b, this.c, composer3, updateChangedFlags2, predictiveDefaults);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                int textThemeDefaults = this.e;
                // Case 3 and the default differ only in which theme composable they call; kind 4
                // and any value outside 0 to 3 reach MainTheme.
                ThemeKt.TextTheme(this.b, this.c, composer4, updateChangedFlags3, textThemeDefaults);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                int mainThemeDefaults = this.e;
                ThemeKt.MainTheme(this.b, this.c, composer5, updateChangedFlags4, mainThemeDefaults);
                return Unit.INSTANCE;
        }
    }
}
