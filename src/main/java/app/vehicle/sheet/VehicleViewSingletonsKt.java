/*
 * Holds two shared composable lambda instances, plus the bodies for a toolbar and a list item.
 * toolbarContent and itemContent are the public entry points and only forward to the private
 * bodies. Each body runs its content when shouldExecute allows it and otherwise skips to the end
 * of its group.
 */
package app.vehicle.sheet;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.labs.IndexedInvoker;
import routing.AppLinkRouter;
import components.ToolBarKt;
import app.ui.lambdas.ComposableAction;
import app.ui.wrappers.SwitchComposeLambda;

import br.com.jalravo.ssa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class VehicleViewSingletonsKt {
    /**
     * Each instance is created once with a fixed key and with tracking turned off, so every caller
     * shares the same lambda object.
     */
    public static final ComposableLambda toolbarLambda = ComposableLambdaKt.composableLambdaInstance(676308932, false, new SwitchComposeLambda(28));
    public static final ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(1756772827, false, new ComposableAction(8));

    public static Unit toolbarContent(Composer composer, int i) {
        return toolbarBody(composer, i);
    }

    public static Unit itemContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        return itemBody(lazyItemScope, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit toolbarBody(Composer $composer, int $changed) {
        // Bits 0 and 1 of changed are tested together. The first argument is false only when they
        // equal 2, that is, bit 1 set and bit 0 clear.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1756772827, $changed, -1, "br.com.dormerix.zonaazul.activity.vehicle.view.ComposableSingletons$VehicleViewKt.lambda$1756772827.<anonymous> (VehicleView.kt:920)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.login_title, $composer, 0);
            // The IndexedInvoker is remembered, so it is created only on the first composition at
            // this position. Later recompositions reuse it, and ToolBar receives the same
            // Function0 each time instead of a new one.
            Object rememberedValue = $composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new IndexedInvoker(27);
                $composer.updateRememberedValue(rememberedValue);
            }
            ToolBarKt.ToolBar_OWbAXeM(stringResource, 0L, 0L, null, (Function0) rememberedValue, null, null, null, null, null, $composer, 24576, 1006);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit itemBody(LazyItemScope itemScope, Composer $composer, int $changed) {
        // Here the mask is 17, so the first argument is false only when the masked value is 16,
        // that is, bit 4 set and bit 0 clear.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(676308932, $changed, -1, "br.com.dormerix.zonaazul.activity.vehicle.view.ComposableSingletons$VehicleViewKt.lambda$676308932.<anonymous> (VehicleView.kt:118)");
            }
            if (AppLinkRouter.spacer(20, 6, $composer, Modifier.Companion)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
