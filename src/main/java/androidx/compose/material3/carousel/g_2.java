/*
 * Wraps one float and one captured object so a single Function2 can either pass two float
 * arguments into a density-based carousel call or render sized text through a composer.
 */
package androidx.compose.material3.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;

import app.ui.CustomComposables;

/**
 * Two-argument function that dispatches to one of several lambda bodies selected by {@link #a}.
 */
public final class g_2 implements Function2 {

    public final int a;
    public final Object c;
    public final float b;

    /**
     * Parameter order (value, kind, target) differs from field order: value goes to b, kind to a
     * and target to c.
     */
    public g_2(float value, int kind, Object target) {
        this.a = kind;
        this.c = target;
        this.b = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                // Both arguments must be boxed Floats. They are unboxed and passed along with the
                // stored float b.
                float floatValue = ((Float) p1).floatValue();
                float floatValue2 = ((Float) p2).floatValue();
                return CarouselKt.l((Density) this.c, this.b, floatValue, floatValue2);
            default:
                // Any kind other than 0 lands here, with c cast to String and p2 unboxed as the
                // composer's int.
                return CustomComposables.sizedText((String) this.c, this.b, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
