/*
 * Renders one indexed row of a lazy list. It looks up the BasicOption at the given index in the
 * captured list and draws a ServiceDetailCard followed by a 12-unit spacer. The boxed
 * four-argument invoke unwraps its arguments and delegates to the typed overload, which decides
 * from the change bits whether to draw the row or skip it.
 */
package app.lambdas;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.pager.scroll.ServicesKt;
import app.ui.ComposeInterop;

import br.com.dormerix.zonaazul.model.BasicOption;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ServiceOptionItem implements Function4 {
    /**
     * Read by position on every call, so the index must stay below this list's size or get throws.
     */
    public final List options;

    public ServiceOptionItem(List list) {
        this.options = list;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        // When the caller gives no change bits for the scope (i2 & 6 == 0), the code adds 4 if the
        // Composer reports the scope as changed and 2 otherwise.
        int i4 = (i2 & 6) == 0 ? i2 | (composer.changed(lazyItemScope) ? 4 : 2) : i2;
        if ((i2 & 48) == 0) {
            // The index gets the same treatment one slot up: 32 if changed, 16 if not.
            i4 |= composer.changed(i) ? 32 : 16;
        }
        // Drawing may be skipped only when i4 & 147 equals 146. Example: i2 = 128 with both
        // arguments unchanged gives 128 | 2 | 16 = 146, so the first argument is false. With i2 =
        // 0 the result is 18, and the row is drawn.
        if (composer.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i4, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The cast assumes every list element is a BasicOption.
            BasicOption basicOption = (BasicOption) this.options.get(i);
            composer.startReplaceGroup(1151262501);
            ServicesKt.ServiceDetailCard(basicOption, composer, 0);
            // The spacer sits inside the same replace group as the card, so each row carries its
            // own trailing gap.
            SpacerKt.Spacer(ComposeInterop.height(Modifier.Companion, 12), composer, 6);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Taken when shouldExecute returns false, so the previously composed row is kept as it is.
        composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Both Integers are read through Number, which also accepts other numeric boxes.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
