/*
 * Adapts one of three bottom-sheet composables in DeleteBottomSheetKt to a Compose content
 * function of (Composer, Int). The caller fixes the sheet kind, the scope, the sheet state and the
 * changed mask at construction. Each invoke forwards them with the Composer it receives.
 */
package app.ui;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import qv.f0_2;

public final class BottomSheetLambda implements Function2 {
    /**
     * Picks the sheet to draw: 0 is the booking warning, 1 the balance help, and any other value
     * the time picker.
     */
    public final int $r8$classId;
    public final f0_2 f$0;
    public final ModalBottomSheetState f$1;
    /**
     * Changed mask from the enclosing composition, re-sent on every invoke.
     */
    public final int f$2;

    public BottomSheetLambda(f0_2 coroutineScope, ModalBottomSheetState modalBottomSheetState, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = coroutineScope;
        this.f$1 = modalBottomSheetState;
        this.f$2 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        int i2 = this.f$2;
        // Only the Composer argument is used; the second argument is unboxed and its value
        // dropped.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Setting the lowest bit before updateChangedFlags gives the restarted call the
                // mask Compose expects; the same expression is used in all three branches.
                DeleteBottomSheetKt.BottomSheetWarningBooking(this.f$0, this.f$1, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            case 1:
                DeleteBottomSheetKt.BottomSheetHelpBalance(this.f$0, this.f$1, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            default:
                DeleteBottomSheetKt.BottomSheetTimePicker(this.f$0, this.f$1, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
