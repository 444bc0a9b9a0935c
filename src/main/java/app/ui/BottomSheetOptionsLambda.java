/*
 * Adapts one of four option-list bottom sheets to a Compose content function of (Composer, Int).
 * The sheets are the generic options sheet and the vehicle version, type and state pickers.
 * $r8$classId selects the sheet, and the captured title string, item list, selection callback and
 * two int masks are forwarded on each invoke. The two constructors fill the same fields but take
 * their arguments in a different order.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.vehicle.sheet.ComboTagItem;

public final class BottomSheetOptionsLambda implements Function2 {
    /**
     * 0 is BottomSheetOptions, 1 the vehicle version picker, 2 the vehicle type picker, any other
     * value the vehicle state picker.
     */
    public final int $r8$classId;
    public final String f$0;
    public final List f$1;
    public final Function1 f$2;
    public final int f$3;
    public final int f$4;

    /**
     * Fixes the selector to 2, so an instance built here draws the vehicle type sheet, whose
     * composable takes the list before the string.
     */
    public BottomSheetOptionsLambda(List list, String str, Function1 function1, int i, int i2) {
        this.$r8$classId = 2;
        this.f$1 = list;
        this.f$0 = str;
        this.f$2 = function1;
        this.f$3 = i;
        this.f$4 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        List list = this.f$1;
        String str = this.f$0;
        // Computed once before the switch because every branch passes the same normalised mask,
        // with the lowest bit set, as its first int.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
        Function1 function1 = this.f$2;
        // Passed through unchanged as the last argument, after the normalised mask.
        int i2 = this.f$4;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                DeleteBottomSheetKt.BottomSheetOptions(str, list, function1, composer, updateChangedFlags, i2);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ComboTagItem.BottomSheetSelectVehicleVersion(str, list, function1, composer2, updateChangedFlags, i2);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // The only branch that passes the list before the string, matching this
                // composable's parameter order.
                ComboTagItem.BottomSheetVehicleType(list, str, function1, composer3, updateChangedFlags, i2);
                break;
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                ComboTagItem.BottomSheetSelectVehicleState(str, list, function1, composer4, updateChangedFlags, i2);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The general constructor: the caller picks the sheet through the last argument, and the
     * string precedes the list here.
     */
    public BottomSheetOptionsLambda(String str, List list, Function1 function1, int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.f$0 = str;
        this.f$1 = list;
        this.f$2 = function1;
        this.f$3 = i;
        this.f$4 = i2;
    }
}
