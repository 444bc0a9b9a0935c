/*
 * Provides a lazy-list item that emits a spacer and then the installed-package debug view from
 * LabsDebugKt. It is offered both as a shared static ComposableLambda and as a public method that
 * takes the LazyItemScope.
 */
package app.labs;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.weldenix.ui.ComposableContentFactory;

import kotlin.Unit;

import routing.AppLinkRouter;

public abstract class ConfigurationsSingletons {

    /**
     * Built once at class load with tracking off, so every list that uses it reuses one instance.
     */
    public static final ComposableLambda installedInfoLambda = ComposableLambdaKt.composableLambdaInstance(
            -1204711185, false, new ComposableContentFactory(15));

    /**
     * Lazy list item that calls PackageInstalledInfoDebug().
     */
    public static Unit drawInstalledInfo(final LazyItemScope item,
                                         final Composer composer,
                                         final int changed) {
        return installedInfoContent(item, composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit installedInfoContent(final LazyItemScope item,
                                                  final Composer composer,
                                                  final int changed) {
        // Unlike the two-bit checks elsewhere, this mask tests bits 0 and 4. Changed 16 gives 16 &
        // 17 = 16 and skips, while changed 0 or 17 runs the body.
        if (composer.shouldExecute((changed & 0b0001_0001) != 0b0001_0000, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1204711185, changed,
                        -1, "br.com.dormerix.zonaazul.activity.labs" +
                        ".ComposableSingletons$LabsConfigurationsActivityKt" +
                        ".lambda$-1204711185.<anonymous> (LabsConfigurationsActivity.kt:299)");
            }

            // The spacer is emitted first, so the debug info always sits below it. The item scope
            // itself is not used for layout here.
            AppLinkRouter.spacer(20, 6, composer, Modifier.Companion);
            LabsDebugKt.PackageInstalledInfoDebug(composer, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
