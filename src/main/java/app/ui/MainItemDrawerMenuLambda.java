/*
 * Adapts the drawer menu item composable to a Compose content function of (Composer, Int). The
 * menu item, three long values, the click action and two int masks are captured at construction
 * and forwarded with the Composer on each invoke.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainItemDrawerMenuLambda implements Function2 {
    public final DrawerMenuItem f$0;
    /**
     * The three longs are passed in the same order as captured.
     */
    public final long f$1;
    public final long f$2;
    public final long f$3;
    public final Function0 f$4;
    public final int f$5;
    public final int f$6;

    public MainItemDrawerMenuLambda(DrawerMenuItem menuItem, long j, long j2, long j3, Function0 function0, int i, int i2) {
        this.f$0 = menuItem;
        this.f$1 = j;
        this.f$2 = j2;
        this.f$3 = j3;
        this.f$4 = function0;
        this.f$5 = i;
        this.f$6 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // f$5 gets its lowest bit set and is normalised, f$6 goes through unchanged, and the
        // second invoke argument is only unboxed.
        ComponentsKt.MainItemDrawerMenu_kHRmlRk(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$5 | 1), this.f$6);
        return Unit.INSTANCE;
    }
}
