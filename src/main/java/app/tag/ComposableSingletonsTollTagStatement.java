/*
 * Supplies one cached composable lambda for a lazy list item. Its body is skipped when unchanged;
 * otherwise it opens a trace section and passes the system window insets to a helper whose result
 * decides whether the section is closed. The public tollTagStatementContent forwards to the
 * private body.
 */
package app.tag;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.ui.lazy.ComposableDispatcher;
import booking.compose.BundleUtils;
import routing.AppLinkRouter;

import kotlin.Unit;

public abstract class ComposableSingletonsTollTagStatement {
    /**
     * Built once when the class is initialized, and untracked; the key 565501266 matches the trace
     * call in the body.
     */
    public static final ComposableLambda tollTagStatementLambda = ComposableLambdaKt.composableLambdaInstance(565501266, false, new ComposableDispatcher(21));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit tollTagStatementBody(LazyItemScope item, Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(565501266, $changed, -1, "br.com.dormerix.zonaazul.activity.tag.ComposableSingletons$TollTagStatementActivityKt.lambda$565501266.<anonymous> (TollTagStatementActivity.kt:481)");
        }
        Modifier.Companion companion = Modifier.Companion;
        // BundleUtils.insetsSpacer receives the insets from AppLinkRouter.systemInsets, zero, the
        // composer and Modifier.Companion. traceEventEnd runs only when it returns true, not under
        // the isTraceInProgress check used for the start.
        if (BundleUtils.insetsSpacer(AppLinkRouter.systemInsets(WindowInsets.Companion, $composer, 6, $composer, 0), 0, $composer, companion)) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit tollTagStatementContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        return tollTagStatementBody(lazyItemScope, composer, i);
    }
}
