/*
 * Holds two shared ComposableLambda instances for content placed in a BoxScope, each built once at
 * class initialization from a numeric key and a ScopedComposableDispatcher index. The public
 * content methods delegate to private bodies. Each body null-checks the scope and skips when
 * shouldExecute allows it. Otherwise it opens and closes a trace section without composing any
 * child content.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import lambdas.ScopedComposableDispatcher;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class SlideToUnlockSingletons {
    /**
     * The key passed here reappears in the matching body's traceEventStart, so changing one
     * without the other makes the trace event carry a different key from its lambda.
     */
    public static final ComposableLambda slideToUnlockLambda = ComposableLambdaKt.composableLambdaInstance(956048144, false, new ScopedComposableDispatcher(26));
    public static final ComposableLambda altSlideToUnlockLambda = ComposableLambdaKt.composableLambdaInstance(-399662969, false, new ScopedComposableDispatcher(27));

    public static Unit slideToUnlockContent(BoxScope boxScope, Composer composer, int i) {
        return slideToUnlockBody(boxScope, composer, i);
    }

    public static Unit altSlideToUnlockContent(BoxScope boxScope, Composer composer, int i) {
        return altSlideToUnlockBody(boxScope, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static Unit slideToUnlockBody(BoxScope boxScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(boxScope, "<this>");
        // The mask 17 keeps bits 0 and 4 of i. With i = 16 the first argument is false and the
        // force bit is 0, so the composer may skip. With i = 0 or i = 17 the first argument is
        // true.
        if (!composer.shouldExecute((i & 17) != 16, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(956048144, i, -1, "com.example.app.compose.ui.ComposableSingletons$SlideToUnlockKt.lambda$956048144.<anonymous> (SlideToUnlock.kt:505)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static Unit altSlideToUnlockBody(BoxScope boxScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(boxScope, "<this>");
        if (!composer.shouldExecute((i & 17) != 16, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-399662969, i, -1, "com.example.app.compose.ui.ComposableSingletons$SlideToUnlockKt.lambda$-399662969.<anonymous> (SlideToUnlock.kt:515)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
