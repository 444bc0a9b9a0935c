/*
 * Recomposes one of two bottom sheets as a function of a Composer and an Integer. The constructor
 * captures the sheet's three strings, a dismiss callback and two flag words. invoke picks the
 * sheet by kind and forwards the captured values, so a restart reuses exactly the arguments first
 * given.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.DeleteBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetAdapter implements Function2 {
    public final int kind;
    public final String title;
    public final String message;
    public final String actionLabel;
    public final Function1 onDismiss;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * kind comes last in the argument list yet chooses the sheet: 0 gives ComplementBottomSheet
     * and any other value gives BottomSheetDelete.
     */
    public BottomSheetAdapter(String str, String str2, String str3, Function1 function1, int i, int i2, int i3) {
        this.kind = i3;
        this.title = str;
        this.message = str2;
        this.actionLabel = str3;
        this.onDismiss = function1;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind selects which bottom sheet is recomposed
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the low bit of the stored flags before they are refreshed, so the
                // rerun counts as forced; stored flags 6 become 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CancellationScreens.ComplementBottomSheet(this.title, this.message, this.actionLabel, this.onDismiss, composer, updateChangedFlags, this.defaultFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DeleteBottomSheetKt.BottomSheetDelete(this.title, this.message, this.actionLabel, this.onDismiss, composer2, updateChangedFlags2, this.defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
