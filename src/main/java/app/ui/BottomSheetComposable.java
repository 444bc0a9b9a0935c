/*
 * Wraps the arguments of one of two sheet-rendering calls in a Function2 that the runtime invokes
 * with a Composer and change flags. The mode chosen at construction picks the call, and the same
 * sheet state and scope go to either call.
 */
package app.ui;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity;

import kotlin.jvm.functions.Function2;

final public class BottomSheetComposable implements Function2 {
    public Object invoke(Object p1, Object p2) {
        final Composer $composer = (Composer)p1;
        // The second argument must be a Number; anything else throws ClassCastException before any
        // rendering.
        final int $changed = ((Number)p2).intValue();
        switch (mode) {
            case 0:
                return SheetComposables.bottomSheetContent(content, sheetState, $composer, $changed);
            default:
                return BalanceDashboardActivity.invokeBottomSheet(content, sheetState, $composer, $changed);
        }

    }

    public BottomSheetComposable(int mode, ModalBottomSheetState sheetState, kotlinx.coroutines.CoroutineScope content) {
        this.mode = mode;
        this.content = content;
        this.sheetState = sheetState;
    }

    public final int mode;
    public final kotlinx.coroutines.CoroutineScope content;
    public final ModalBottomSheetState sheetState;

}
