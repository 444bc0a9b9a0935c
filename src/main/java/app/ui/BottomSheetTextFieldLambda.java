/*
 * Adapts the text-field bottom sheet composable in DeleteBottomSheetKt to a Compose content
 * function of (Composer, Int). Seventeen values are captured at construction: the sheet state,
 * strings, a ContentType, ints, a flag, two callbacks and a no-arg action. Each invoke replays
 * them in index order, from f$0 to f$13, with the Composer inserted after f$13. The last three
 * ints are masks, each handled differently at the call.
 */
package app.ui;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.autofill.ContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetTextFieldLambda implements Function2 {
    /**
     * Field declarations are not in index order, but each f$N holds the constructor argument in
     * position N and is passed in position N.
     */
    public final ModalBottomSheetState f$0;
    public final String f$1;
    public final Function1 f$10;
    public final String f$11;
    public final Function0 f$12;
    public final Function1 f$13;
    public final int f$14;
    public final int f$15;
    public final int f$16;
    public final String f$2;
    public final ContentType f$3;
    public final String f$4;
    public final String f$5;
    public final int f$6;
    public final boolean f$7;
    public final int f$8;
    public final int f$9;

    /**
     * The parameter order is the order of the composable's parameters, so adding a parameter means
     * shifting every later index here, in the fields and in the call.
     */
    public BottomSheetTextFieldLambda(ModalBottomSheetState modalBottomSheetState, String str, String str2, ContentType contentType, String str3, String str4, int i, boolean z, int i2, int i3, Function1 function1, String str5, Function0 function0, Function1 function12, int i4, int i5, int i6) {
        this.f$0 = modalBottomSheetState;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = contentType;
        this.f$4 = str3;
        this.f$5 = str4;
        this.f$6 = i;
        this.f$7 = z;
        this.f$8 = i2;
        this.f$9 = i3;
        this.f$10 = function1;
        this.f$11 = str5;
        this.f$12 = function0;
        this.f$13 = function12;
        this.f$14 = i4;
        this.f$15 = i5;
        this.f$16 = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = this.f$5;
        ((Number) obj2).intValue();
        // f$14 gets its lowest bit set before updateChangedFlags, f$15 is only normalised, and
        // f$16 goes through raw; the second argument of invoke is ignored.
        DeleteBottomSheetKt.BottomSheetTextField_JBhKpdw(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, str, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.f$14 | 1), RecomposeScopeImplKt.updateChangedFlags(this.f$15), this.f$16);
        return Unit.INSTANCE;
    }
}
