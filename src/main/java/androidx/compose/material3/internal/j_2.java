/*
 * Builds (Composer, Integer) callbacks that re-run one of three composables with a stored boolean,
 * a Function0 and two flag ints. Case 0 forwards the incoming int to its target unchanged. The
 * other branches discard that int, recompute the changed flags from the stored value, and return
 * Unit.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.state2.FormScreenHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose function that dispatches to one of several composables selected by {@link #a}.
 */
public final class j_2 implements Function2 {

    public final int a;
    public final boolean b;
    public final Function0 c;
    /**
     * Changed flags captured when the callback was built; branches 1 and 2 set the low bit before
     * using them.
     */
    public final int d;
    /**
     * Defaults bitmask, passed through unchanged in every branch.
     */
    public final int e;

    /**
     * Argument order differs from field order: new j_2(ch, df, k, fn, flag) stores k in a, flag in
     * b, fn in c, ch in d and df in e.
     */
    public j_2(int changed, int defaultFlags, int kind, Function0 function, boolean flag) {
        this.a = kind;
        this.b = flag;
        this.c = function;
        this.d = changed;
        this.e = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // This branch passes the raw stored flags and the incoming int without the
                // OR-and-update step the other branches apply.
                return BackHandler_androidKt.b(this.b, this.c, this.d, this.e, composer, intValue);
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // The p2 value above is unboxed only for its cast and then discarded. OR-ing in 1
                // sets bit 0 (d = 6 becomes 7) before the value is normalized by
                // updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                int backDefaults = this.e;
                f.f_2.BackHandler(this.b, this.c, composer2, updateChangedFlags, backDefaults);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                int formDefaults = this.e;
                // Every kind other than 0 and 1 reaches this branch, which handles flags exactly
                // as case 1 does.
                FormScreenHost.ValtaNexContent(this.b, this.c, composer3, updateChangedFlags2, formDefaults);
                return Unit.INSTANCE;
        }
    }
}
