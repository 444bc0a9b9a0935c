/*
 * Holds two composable singletons: a toolbar whose title comes from a string resource, and an
 * empty-state card. Each ComposableLambda is created once at class load with a fixed key, and the
 * public invoke methods reach the private render bodies. Each body runs in the same order: a skip
 * check, then an optional trace start using that same key, then remembered callbacks, then the UI
 * call, then the matching trace end.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.config.ValueSupplier;
import components.ToolBarKt;

import br.com.jalravo.ssa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class DashboardComposables {
    /**
     * Each key must stay equal to the one its render body passes to traceEventStart. The second
     * argument, false, turns tracking off.
     */
    public static final ComposableLambda titleBarLambda = ComposableLambdaKt.composableLambdaInstance(2138933301, false, new ComposableRouter(14));
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(364493199, false, new ComposableRouter(15));

    public static Unit invokeEmptyState(Composer composer, int changed) {
        return renderEmptyState(composer, changed);
    }

    public static Unit invokeTitleBar(Composer composer, int changed) {
        return renderTitleBar(composer, changed);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit renderTitleBar(Composer composer, int changed) {
        // If changed is 2, the low two bits equal 2 and the force bit is clear, so the composer
        // may skip, and skipToGroupEnd keeps the previous output. If changed is 1, the bits are 1,
        // not 2, and the body runs.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Start and end are guarded by the same check, so during a trace each started event gets
        // its end.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2138933301, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyDashboardActivityKt.lambda$2138933301.<anonymous> (ParkingMonthlyDashboardActivity.kt:962)");
        }
        String stringResource = StringResources_androidKt.stringResource(R.string.zul_parking_monthly_title, composer, 0);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // Empty marks the first composition. Storing the new instance means later recompositions
        // get the same callback object back instead of a fresh one.
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new ValueSupplier(29);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        // Remembered slots are matched by position, so the number and order of these reads must
        // stay the same on every run. Inserting a read between them would shift which value each
        // slot holds.
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new ValueSupplier(29);
            composer.updateRememberedValue(rememberedValue2);
        }
        ToolBarKt.ToolBar_OWbAXeM(stringResource, 0L, 0L, null, function0, null, "HELP", (Function0) rememberedValue2, null, null, composer, 14180352, 814);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit renderEmptyState(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(364493199, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyDashboardActivityKt.lambda$364493199.<anonymous> (ParkingMonthlyDashboardActivity.kt:1019)");
        }
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // Same first-composition check as the toolbar: the card's callback is built once and then
        // reused.
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new ValueSupplier(29);
            composer.updateRememberedValue(rememberedValue);
        }
        EmptyStateComponents.EmptyStateCard(null, (Function0) rememberedValue, composer, 48, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
