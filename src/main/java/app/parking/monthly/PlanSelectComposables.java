/*
 * Holds shared Compose lambda instances for the plan selection screen and the static functions
 * that render them. Each public render method only forwards to a private body. Every body follows
 * one pattern: ask the composer whether to run, open a trace section when tracing is on, emit its
 * content and close the trace, or else skip to the group end. Six bodies draw the same toolbar
 * titled "Selecione um plano" with a HELP action. The scaffold body places the 808 toolbar lambda
 * as the top bar and the card status alert lambda as the content, over a transparent background.
 */
package app.parking.monthly;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import routing.AppLinkRouter;
import app.ui.AlertLevel;
import components.ToolBarKt;
import ui.StatusAlerts;

// Compose singleton lambdas for the monthly plan selection screen.
public abstract class PlanSelectComposables {
    /**
     * Created once at class initialisation with tracking turned off. The integer key matches the
     * key that the body with the same number passes to traceEventStart, so keep the two in step if
     * either changes.
     */
    public static final ComposableLambda selectPlanToolbarLambda729 = ComposableLambdaKt.composableLambdaInstance(
            600842119,
            false,
            new ComposableRouter(24));
    /**
     * Keyed -1178262458, the same key the 782 body uses when it starts its trace section.
     */
    public static final ComposableLambda selectPlanToolbarLambda782 = ComposableLambdaKt.composableLambdaInstance(
            -1178262458,
            false,
            new ComposableRouter(25));
    /**
     * Also used as the top bar of scaffoldLambda807, so any change to the 808 toolbar also shows
     * up inside that scaffold.
     */
    public static final ComposableLambda selectPlanToolbarLambda808 = ComposableLambdaKt.composableLambdaInstance(
            1557169511,
            false,
            new ComposableRouter(26));
    /**
     * Its body takes PaddingValues as well as the composer, so Scaffold receives it as its content
     * slot (a Function3) rather than as a bar.
     */
    public static final ComposableLambda cardStatusAlertLambda817 = ComposableLambdaKt.composableLambdaInstance(
            -478120946,
            false,
            new androidx.compose.foundation.contextmenu.b_2(18));
    /**
     * Wraps the whole scaffold. It reads selectPlanToolbarLambda808 and cardStatusAlertLambda817
     * only when composed, and by then every static field has been set.
     */
    public static final ComposableLambda scaffoldLambda807 = ComposableLambdaKt.composableLambdaInstance(
            -1814795252,
            false,
            new ComposableRouter(27));
    /**
     * Keyed 249477654, matching the 847 body's trace key.
     */
    public static final ComposableLambda selectPlanToolbarLambda847 = ComposableLambdaKt.composableLambdaInstance(
            249477654,
            false,
            new ComposableRouter(28));
    /**
     * Keyed -410728674, matching the 878 body's trace key.
     */
    public static final ComposableLambda selectPlanToolbarLambda878 = ComposableLambdaKt.composableLambdaInstance(
            -410728674,
            false,
            new ComposableRouter(29));
    /**
     * Keyed -1431851497, matching the 920 body's trace key, although its block is built from a
     * different class than the other toolbar fields use.
     */
    public static final ComposableLambda selectPlanToolbarLambda920 = ComposableLambdaKt.composableLambdaInstance(
            -1431851497,
            false,
            new StringMatching(0));

    /**
     * The public entry points forward straight to the private bodies, so code outside the class
     * reaches the bodies only through these methods.
     */
    public static Unit renderSelectPlanToolbar808(Composer composer, int i) {
        return renderSelectPlanToolbar808Body(composer, i);
    }

    public static Unit renderCardStatusAlert817(PaddingValues paddingValues, Composer composer, int i) {
        return renderCardStatusAlert817Body(paddingValues, composer, i);
    }

    public static Unit renderSelectPlanToolbar878(Composer composer, int i) {
        return renderSelectPlanToolbar878Body(composer, i);
    }

    public static Unit renderSelectPlanToolbar782(Composer composer, int i) {
        return renderSelectPlanToolbar782Body(composer, i);
    }

    public static Unit renderSelectPlanToolbar729(Composer composer, int i) {
        return renderSelectPlanToolbar729Body(composer, i);
    }

    public static Unit renderScaffold807(Composer composer, int i) {
        return renderScaffold807Body(composer, i);
    }

    public static Unit renderSelectPlanToolbar920(Composer composer, int i) {
        return renderSelectPlanToolbar920Body(composer, i);
    }

    public static Unit renderSelectPlanToolbar847(Composer composer, int i) {
        return renderSelectPlanToolbar847Body(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderSelectPlanToolbar808Body(Composer composer, int i) {
        // Bits 0 and 1 of i carry the force and change state. When they equal 2 (for example i =
        // 2), the composer may skip. Any i with the lowest bit set, such as 3, makes (i & 3) != 2
        // true, so a forced call always asks to run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // traceEventStart and traceEventEnd must stay paired, so both are guarded by the same
            // isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1557169511, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlySelectPlanActivityKt.lambda$1557169511.<anonymous> (ParkingMonthlySelectPlanActivity.kt:808)");
            }
            // The first remembered slot holds the first toolbar callback. It is created only on
            // first composition, when the slot is empty, and then reused, so ToolBar sees the same
            // instance on every recomposition.
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            // Slots are matched by the order of the reads, so this second read must stay after the
            // first, or each stored instance would be returned to the other variable.
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue2);
            }
            // Passes the title, the first callback, the "HELP" label and the second callback. The
            // trailing integers are flag values for this call and must stay consistent with which
            // arguments are supplied.
            ToolBarKt.ToolBar_OWbAXeM("Selecione um plano", 0L, 0L, null, function0, null, "HELP", (Function0) rememberedValue2, null, null, composer, 14180358, 814);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached when the composer decides nothing changed. The previously emitted toolbar is
            // kept instead of calling ToolBar again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderSelectPlanToolbar847Body(Composer composer, int i) {
        // Same as the 808 body apart from its trace key and label. Editing one toolbar body leaves
        // the other five as they are.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(249477654, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlySelectPlanActivityKt.lambda$249477654.<anonymous> (ParkingMonthlySelectPlanActivity.kt:847)");
            }
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue2);
            }
            ToolBarKt.ToolBar_OWbAXeM("Selecione um plano", 0L, 0L, null, function0, null, "HELP", (Function0) rememberedValue2, null, null, composer, 14180358, 814);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderSelectPlanToolbar729Body(Composer composer, int i) {
        // Identical to the 808 toolbar body except for its trace key, 600842119.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(600842119, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlySelectPlanActivityKt.lambda$600842119.<anonymous> (ParkingMonthlySelectPlanActivity.kt:729)");
            }
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue2);
            }
            ToolBarKt.ToolBar_OWbAXeM("Selecione um plano", 0L, 0L, null, function0, null, "HELP", (Function0) rememberedValue2, null, null, composer, 14180358, 814);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderSelectPlanToolbar782Body(Composer composer, int i) {
        // Same toolbar as the 808 body; only the trace key -1178262458 and its label differ.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1178262458, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlySelectPlanActivityKt.lambda$-1178262458.<anonymous> (ParkingMonthlySelectPlanActivity.kt:782)");
            }
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue2);
            }
            ToolBarKt.ToolBar_OWbAXeM("Selecione um plano", 0L, 0L, null, function0, null, "HELP", (Function0) rememberedValue2, null, null, composer, 14180358, 814);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderSelectPlanToolbar920Body(Composer composer, int i) {
        // Same toolbar as the 808 body; only the trace key -1431851497 and its label differ.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1431851497, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlySelectPlanActivityKt.lambda$-1431851497.<anonymous> (ParkingMonthlySelectPlanActivity.kt:920)");
            }
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue2);
            }
            ToolBarKt.ToolBar_OWbAXeM("Selecione um plano", 0L, 0L, null, function0, null, "HELP", (Function0) rememberedValue2, null, null, composer, 14180358, 814);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderScaffold807Body(Composer composer, int i) {
        // Uses the same skip test as the toolbars: when the low two bits of i equal 2, the
        // composer may skip the whole scaffold.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1814795252, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlySelectPlanActivityKt.lambda$-1814795252.<anonymous> (ParkingMonthlySelectPlanActivity.kt:807)");
            }
            // A transparent background lets whatever lies behind the Scaffold show through,
            // instead of Scaffold's default background colour.
            long transparent_0d7_KjU = Color.Companion.getTransparent_0d7_KjU();
            // Only the third argument (the top bar), the background colour and the final content
            // lambda are set. The remaining arguments are null, zero or false placeholders, and
            // the trailing integers are the call's flag values.
            ScaffoldKt.Scaffold_27mzLpw(null, null, (Function2) selectPlanToolbarLambda808, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, transparent_0d7_KjU, 0L, (Function3) cardStatusAlertLambda817, composer, 384, 12779520, 98299);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderSelectPlanToolbar878Body(Composer composer, int i) {
        // Same toolbar as the 808 body; only the trace key -410728674 and its label differ.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-410728674, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlySelectPlanActivityKt.lambda$-410728674.<anonymous> (ParkingMonthlySelectPlanActivity.kt:878)");
            }
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new ButtonClickHandler(3);
                composer.updateRememberedValue(rememberedValue2);
            }
            ToolBarKt.ToolBar_OWbAXeM("Selecione um plano", 0L, 0L, null, function0, null, "HELP", (Function0) rememberedValue2, null, null, composer, 14180358, 814);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderCardStatusAlert817Body(PaddingValues paddingValues, Composer composer, int i) {
        // With a PaddingValues parameter, the test masks bits 0 and 4 (17). For i = 16 the
        // composer may skip. For i = 17, or any value with bit 4 clear, the body runs. The padding
        // itself is never read.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-478120946, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlySelectPlanActivityKt.lambda$-478120946.<anonymous> (ParkingMonthlySelectPlanActivity.kt:817)");
            }
            // Shows a success-level card saying the current month is already paid and the amount
            // below applies only from the next month. The trailing 3504 and 17 are the call's flag
            // values.
            StatusAlerts.CardStatusAlert(null, "O mês atual já está pago", "Você só vai pagar o valor abaixo à partir do próximo mês.", AlertLevel.SUCCESS, false, composer, 3504, 17);
            // Unlike the other bodies, closing the trace here depends on the boolean returned by
            // AppLinkRouter.layoutSpacerAndCheckTrace, which receives 24, 6, the composer and
            // Modifier.Companion. traceEventEnd runs only when that call returns true.
            if (AppLinkRouter.layoutSpacerAndCheckTrace(24, 6, composer, Modifier.Companion)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the previously emitted alert card stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
