/*
 * Draws the bold 14 sp text "Fechar" in the theme's primary colour as row content, shared through
 * a single cached ComposableLambda. closeButton is the entry point and forwards straight to the
 * private content function.
 */
package app.tag;

import androidx.compose.foundation.layout.RowScope;
import app.ui.interop.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;

import theme.AppTheme;
import app.ui.lazy.ComposableRowDispatcher;

public abstract class CloseButtonComposables {
    /**
     * The key -1493885209 matches the trace key in the content function, false is the tracked
     * argument, and ComposableRowDispatcher(17) is the block being wrapped.
     */
    public static final ComposableLambda closeButtonLambda = ComposableLambdaKt.composableLambdaInstance(
            -1493885209,
            false,
            new ComposableRowDispatcher(17));

    public static Unit closeButton(RowScope rowScope, Composer composer, int i) {
        return closeButtonContent(rowScope, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit closeButtonContent(RowScope rowScope, Composer composer, int i) {
        rowScope.getClass();
        // The body is skipped only when i & 0x11 equals 16, meaning bit 16 is set and bit 1 clear.
        // In that case skipToGroupEnd runs instead, which keeps the composer's groups in step.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1493885209, i, -1, "br.com.dormerix.zonaazul.activity.tag.ComposableSingletons$TagDisputeSuccessActivityKt.lambda$-1493885209.<anonymous> (TagDisputeSuccessActivity.kt:162)");
            }
            // Size and weight are fixed here; only the colour is read from the theme through the
            // current composer.
            long sp = TextUnitKt.getSp(14);
            FontWeight bold = FontWeight.Companion.getBold();
            TextKt.Text__4IGK_g("Fechar", null, AppTheme.INSTANCE.getColors(composer, 0).getPrimary(), sp, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping still returns Unit, so callers cannot tell a skipped call from a drawn one.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
