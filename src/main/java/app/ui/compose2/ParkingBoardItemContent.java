/*
 * Item content for a lazy indexed list of parking boards. An item is shown only while its index is
 * at most the selected index, with an AppLinkRouter.spacer call after each shown item except the
 * selected one. The selected index is read from a state object, so changing it recomposes the
 * items.
 */
package app.ui.compose2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.ParkingSpaceBoard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import routing.AppLinkRouter;

public final class ParkingBoardItemContent implements Function4 {
    public final List boards;
    public final MutableIntState selectedIndex;

    public ParkingBoardItemContent(List list, MutableIntState mutableIntState) {
        this.boards = list;
        this.selectedIndex = mutableIntState;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        // When the caller passes no information for a parameter, its bits are filled from
        // composer.changed: 4 for changed and 2 for same, with 32 and 16 used for the index.
        if ((i2 & 6) == 0) {
            i2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((i2 & 48) == 0) {
            i2 |= composer.changed(i) ? 32 : 16;
        }
        // The body is skipped only when the flags masked with 147 equal 146, meaning the force bit
        // is clear and the same-value bits are set.
        if (composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index must be valid for boards or get throws; the board is fetched even when it
            // ends up hidden.
            ParkingSpaceBoard parkingSpaceBoard = (ParkingSpaceBoard) this.boards.get(i);
            composer.startReplaceGroup(178323091);
            // Only items up to the selected index are shown, with spacing between them
            if (i <= this.selectedIndex.getIntValue()) {
                composer.startReplaceGroup(178349037);
                ParkingKt.ParkingPlaceItem(parkingSpaceBoard, composer, 0);
                // Example: selected index 2 shows items 0, 1 and 2, with the spacer call after 0
                // and 1 only.
                if (i < this.selectedIndex.getIntValue()) {
                    composer.startReplaceGroup(-1795359899);
                    AppLinkRouter.spacer(20, 6, composer, Modifier.Companion);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(174797770);
                    composer.endReplaceGroup();
                }
            } else {
                // The first endReplaceGroup below closes this group, or the one opened above in
                // the shown branch; the second closes the outer group, keeping both branches
                // balanced.
                composer.startReplaceGroup(174797770);
            }
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Bridge for the generic Function4 call: unboxes the index and flags and returns Unit.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
