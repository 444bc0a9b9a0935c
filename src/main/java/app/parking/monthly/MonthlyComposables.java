/*
 * Defines five composable singletons: two semibold 16 sp section labels read from string
 * resources, and three toolbars that share one body with a literal title and two remembered
 * callbacks. Each ComposableLambda is created once at class load with its own key, and its render
 * method uses that same key for its trace event. The public invoke methods give callers outside
 * the class a way to reach the private bodies. Every body follows the same steps: skip check,
 * optional trace start, the UI call, trace end.
 */
package app.parking.monthly;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.config.ValueSupplier;
import components.ToolBarKt;

import br.com.jalravo.ssa.R;

import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class MonthlyComposables {
    /**
     * Each key here must match the traceEventStart key of its render method; for example,
     * 1459365513 appears both here and in renderPaymentHistoryLabel.
     */
    public static final ComposableLambda paymentHistoryLabel = ComposableLambdaKt.composableLambdaInstance(1459365513, false, new ComposableRouter(9));
    public static final ComposableLambda termsOfUseLabel = ComposableLambdaKt.composableLambdaInstance(1575717490, false, new ComposableRouter(10));
    public static final ComposableLambda planToolbarRemembered = ComposableLambdaKt.composableLambdaInstance(1721407523, false, new ComposableRouter(11));
    /**
     * The negative key is passed unchanged to traceEventStart in renderPlanToolbarAlt, just as the
     * positive ones are in their bodies.
     */
    public static final ComposableLambda planToolbarAlt = ComposableLambdaKt.composableLambdaInstance(-241739009, false, new ComposableRouter(12));
    public static final ComposableLambda planToolbarDefault = ComposableLambdaKt.composableLambdaInstance(348935240, false, new ComposableRouter(13));

    /**
     * Each invoke method only forwards its arguments. They are listed in a different order from
     * the fields, so pair them by name.
     */
    public static Unit invokePlanToolbarAlt(Composer composer, int changed) {
        return renderPlanToolbarAlt(composer, changed);
    }

    public static Unit invokePaymentHistoryLabel(Composer composer, int changed) {
        return renderPaymentHistoryLabel(composer, changed);
    }

    public static Unit invokePlanToolbarDefault(Composer composer, int changed) {
        return renderPlanToolbarDefault(composer, changed);
    }

    public static Unit invokePlanToolbarRemembered(Composer composer, int changed) {
        return renderPlanToolbarRemembered(composer, changed);
    }

    public static Unit invokeTermsOfUseLabel(Composer composer, int changed) {
        return renderTermsOfUseLabel(composer, changed);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit renderPaymentHistoryLabel(Composer composer, int changed) {
        // If changed is 2, the low two bits equal 2 and the force bit is clear, so the composer
        // may skip, and skipToGroupEnd keeps the last text. If changed is 1, the bits are 1, not
        // 2, and the body runs.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Start and end sit behind the same check, so during a trace every started event is closed
        // before the method returns.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1459365513, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyCredentialDetailsActivityKt.lambda$1459365513.<anonymous> (ParkingMonthlyCredentialDetailsActivity.kt:799)");
        }
        Modifier.Companion companion = Modifier.Companion;
        // The text comes from a resource lookup through the composer, so it follows the current
        // configuration. The toolbar bodies below pass a literal title instead.
        String stringResource = StringResources_androidKt.stringResource(R.string.zul_parking_monthly_payment_history, composer, 0);
        AppTheme appTheme = AppTheme.INSTANCE;
        // The label is start-aligned, 16 sp and semibold in the theme's title text colour. The
        // colour is read through the composer, so it comes from the theme active in this
        // composition.
        TextKt.Text__4IGK_g(stringResource, companion, appTheme.getColors(composer, 0).getTitleText(), TextUnitKt.getSp(16), null, FontWeight.Companion.getSemiBold(), null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getStart_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130512);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit renderTermsOfUseLabel(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1575717490, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyCredentialDetailsActivityKt.lambda$1575717490.<anonymous> (ParkingMonthlyCredentialDetailsActivity.kt:893)");
        }
        Modifier.Companion companion = Modifier.Companion;
        // Matches the payment history label except for the resource and the trace key, so a style
        // change must be made in both bodies.
        String stringResource = StringResources_androidKt.stringResource(R.string.global_terms_of_use, composer, 0);
        AppTheme appTheme = AppTheme.INSTANCE;
        TextKt.Text__4IGK_g(stringResource, companion, appTheme.getColors(composer, 0).getTitleText(), TextUnitKt.getSp(16), null, FontWeight.Companion.getSemiBold(), null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getStart_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130512);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit renderPlanToolbarRemembered(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1721407523, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyCredentialDetailsActivityKt.lambda$1721407523.<anonymous> (ParkingMonthlyCredentialDetailsActivity.kt:1152)");
        }
        // On first composition rememberedValue returns Empty and a new callback is stored. Later
        // runs return that stored one, so the toolbar receives the same object each time.
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new ValueSupplier(28);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        // This second slot is read right after the first. Remembered slots are matched by
        // position, so the number and order of these reads must stay the same on every run.
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new ValueSupplier(28);
            composer.updateRememberedValue(rememberedValue2);
        }
        // The title is a literal, so it is the same in every locale. The callback before the label
        // HELP and the one after it come from the two remembered slots read above.
        ToolBarKt.ToolBar_OWbAXeM("Plano e Pagamento", 0L, 0L, null, function0, null, "HELP", (Function0) rememberedValue2, null, null, composer, 14180358, 814);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit renderPlanToolbarDefault(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(348935240, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyCredentialDetailsActivityKt.lambda$348935240.<anonymous> (ParkingMonthlyCredentialDetailsActivity.kt:1346)");
        }
        // Same body as renderPlanToolbarRemembered apart from the trace key, so the two stay alike
        // only if they are edited together.
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new ValueSupplier(28);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new ValueSupplier(28);
            composer.updateRememberedValue(rememberedValue2);
        }
        ToolBarKt.ToolBar_OWbAXeM("Plano e Pagamento", 0L, 0L, null, function0, null, "HELP", (Function0) rememberedValue2, null, null, composer, 14180358, 814);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    private static final Unit renderPlanToolbarAlt(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-241739009, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyCredentialDetailsActivityKt.lambda$-241739009.<anonymous> (ParkingMonthlyCredentialDetailsActivity.kt:1258)");
        }
        // The third copy of the toolbar body; only the trace key differs from the other two.
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new ValueSupplier(28);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new ValueSupplier(28);
            composer.updateRememberedValue(rememberedValue2);
        }
        ToolBarKt.ToolBar_OWbAXeM("Plano e Pagamento", 0L, 0L, null, function0, null, "HELP", (Function0) rememberedValue2, null, null, composer, 14180358, 814);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
