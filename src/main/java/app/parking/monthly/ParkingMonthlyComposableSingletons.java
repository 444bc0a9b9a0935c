/*
 * Holds two composable lambdas for the monthly parking cancellation screen, each created once when
 * the class loads. Each public method hands off to a private composable body. That body skips
 * itself when the composer says it can, and otherwise draws either a spacer inside a lazy list
 * item or a placeholder text, sending trace events while tracing is on.
 */
package app.parking.monthly;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import theme.AppTheme;

import routing.AppLinkRouter;

import kotlin.Unit;

public abstract class ParkingMonthlyComposableSingletons {

    /**
     * The integer keys given here are the same ones passed to traceEventStart in the matching
     * bodies. Each key identifies its lambda to the runtime.
     */
    public static final ComposableLambda lazyItemContentLambda = ComposableLambdaKt.composableLambdaInstance(-930788383, false, new androidx.compose.foundation.contextmenu.b_2(2));
    public static final ComposableLambda placeholderTextLambda = ComposableLambdaKt.composableLambdaInstance(202768830, false, new androidx.compose.ui.text.d_2(29));

    public static Unit lazyItemContent(LazyItemScope p1, Composer p2, int p3) {
        return lazyItemContentBody(p1, p2, p3);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit lazyItemContentBody(LazyItemScope LazyColumn, Composer $composer, int $changed) {
        // Calling getClass on the receiver throws a NullPointerException if the list scope is
        // null, before any drawing happens.
        LazyColumn.getClass();
        // The body runs only when shouldExecute accepts the changed flags. Otherwise
        // skipToGroupEnd keeps the output from the previous composition.
        if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-930788383, $changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyCancellationActivityKt.lambda$-930788383.<anonymous> (ParkingMonthlyCancellationActivity.kt:328)");
            }
            // traceEventEnd is tied to the value placeholderSpacer returns, not to
            // isTraceInProgress as in the other body.
            if (AppLinkRouter.placeholderSpacer(100, 6, $composer, Modifier.Companion)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit placeholderText(Composer p1, int p2) {
        return placeholderTextBody(p1, p2);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit placeholderTextBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(202768830, $changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyCancellationActivityKt.lambda$202768830.<anonymous> (ParkingMonthlyCancellationActivity.kt:430)");
            }
            // Draws a fixed prompt string in the theme's placeholder color, with the other
            // arguments left at their defaults. The trailing integers are the change and default
            // masks that the Text call reads, and the second argument to getColors is 0.
            TextKt.Text__4IGK_g("Toque aqui para digitar...", null, AppTheme.INSTANCE.getColors($composer, 0).getPlaceholder(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
