/*
 * Renders the indexed row of a lazy list of submenu dashboard entries: the item composable is
 * followed by a fixed spacer. The row's click callback is remembered and rebuilt only when the
 * click handler or the item changes. The four-argument invoke unboxes its arguments and forwards
 * them to the typed composable, which decides from the changed bits whether to draw the row or
 * skip it.
 */
package app.ui.input;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.ui.ComposeInterop;
import app.ui.ProductAndMenuComposables;

import br.com.dormerix.zonaazul.model.SubmenuDashboard;

import dashboard.action.ClickCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class SubmenuDashboardItemsContent implements Function4 {
    /**
     * Each element must be a SubmenuDashboard. The lazy list passes the index that is used to look
     * it up.
     */
    public final List items;
    public final Function1 onItemClick;

    public SubmenuDashboardItemsContent(List items, Function1 onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Composable
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // The scope's bits (mask 6) are filled in only when the caller left them unknown: 4 means
        // the scope changed and 2 means it is unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same rule applies to the index, in bits 32 (changed) and 16 (unchanged).
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // If the masked value equals 146 (bits 2, 16 and 128 set and the low force bit clear), the
        // row may be skipped. For example, an index that changed adds 32, the comparison fails and
        // the row is drawn.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // An index outside the list throws IndexOutOfBoundsException.
            SubmenuDashboard submenuDashboard = (SubmenuDashboard) this.items.get(index);
            composer.startReplaceGroup(-1161580929);
            Function1 function1 = this.onItemClick;
            // Both checks always run, because a bitwise OR does not short-circuit, so each changed
            // call is recorded even when the first one returns true.
            boolean invalid = composer.changed(function1) | composer.changedInstance(submenuDashboard);
            Object remembered = composer.rememberedValue();
            // The Empty sentinel marks the first composition, when nothing has been remembered
            // yet.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ClickCallback(1, function1, submenuDashboard);
                composer.updateRememberedValue(remembered);
            }
            // The remembered callback is always the one built above, which makes this cast safe
            // for this group.
            ProductAndMenuComposables.ItemSubMenuDashboard(submenuDashboard, (Function0) remembered, composer, 0, 0);
            // Every row gets the same spacer with a height of 10, including the last one.
            SpacerKt.Spacer(ComposeInterop.height(Modifier.Companion, 10), composer, 6);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Reached when the inputs are unchanged, so the previously emitted row is kept as is.
        composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
