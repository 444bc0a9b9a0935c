/*
 * Adapts the mixed-style text composable in TextComponents to a Compose content function of
 * (Composer, Int). Seventeen values are captured at construction: a Modifier, the text, ints, two
 * FontWeights and colour or size longs. Each invoke replays them in index order, f$0 to f$13, with
 * the Composer added after f$13. The last three ints are masks handled at the call.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import components.TextComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextMixedStyleLambda implements Function2 {
    public final Modifier f$0;
    public final String f$1;
    public final int f$2;
    public final long f$3;
    public final int f$4;
    public final FontWeight f$5;
    public final long f$6;
    public final long f$7;
    public final int f$8;
    public final FontWeight f$9;
    public final long f$10;
    public final int f$11;
    public final long f$12;
    public final int f$13;
    public final int f$14;
    public final int f$15;
    public final int f$16;

    /**
     * Parameter position N is stored in f$N and passed in position N, so a new parameter means
     * renumbering every later field and argument.
     */
    public TextMixedStyleLambda(Modifier modifier, String str, int i, long j, int i2, FontWeight fontWeight, long j2, long j3, int i3, FontWeight fontWeight2, long j4, int i4, long j5, int i5, int i6, int i7, int i8) {
        this.f$0 = modifier;
        this.f$1 = str;
        this.f$2 = i;
        this.f$3 = j;
        this.f$4 = i2;
        this.f$5 = fontWeight;
        this.f$6 = j2;
        this.f$7 = j3;
        this.f$8 = i3;
        this.f$9 = fontWeight2;
        this.f$10 = j4;
        this.f$11 = i4;
        this.f$12 = j5;
        this.f$13 = i5;
        this.f$14 = i6;
        this.f$15 = i7;
        this.f$16 = i8;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer is used; the second argument is unboxed and ignored.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // f$14 gets its lowest bit set and is normalised, f$15 is normalised as is, and f$16, the
        // last argument, is passed raw.
        TextComponents.TextMixedStyle_kUOb92I(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$14 | 1), RecomposeScopeImplKt.updateChangedFlags(this.f$15), this.f$16);
        return Unit.INSTANCE;
    }
}
