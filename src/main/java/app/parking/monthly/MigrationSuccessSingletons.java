/*
 * Builds the monthly parking migration success screen from three composable lambdas that are
 * created once, when the class is initialised. screenLambda lays out a Scaffold in the theme's
 * background color and passes toolBarLambda and contentLambda as its slots. The toolbar body shows
 * a titled ToolBar with remembered back and help callbacks, and the content body shows
 * ParkingMonthlyMigrationSuccess. The public toolBar, content and screen methods forward to the
 * private renderers.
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

import theme.AppTheme;
import components.ToolBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable lambdas of the monthly parking migration success screen.
public abstract class MigrationSuccessSingletons {
    /**
     * Each instance is created with tracking off (the false argument). Its key is the same number
     * that its renderer passes to traceEventStart.
     */
    public static final ComposableLambda toolBarLambda = ComposableLambdaKt.composableLambdaInstance(978600999, false, new ComposerLambda(16));
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(465687520, false,
            new androidx.compose.foundation.contextmenu.b_2(11));
    public static final ComposableLambda screenLambda = ComposableLambdaKt.composableLambdaInstance(1829594786, false, new ComposerLambda(17));

    public static Unit toolBar(Composer composer, int changed) {
        return renderToolBar(composer, changed);
    }

    public static Unit content(PaddingValues values, Composer composer, int changed) {
        return renderContent(values, composer, changed);
    }

    public static Unit screen(Composer composer, int changed) {
        return renderScreen(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderScreen(Composer composer, int changed) {
        // The body runs when shouldExecute allows it. shouldExecute is given whether the low two
        // change bits differ from 2, plus bit 0 of changed. For changed = 2 the first argument is
        // false, and the composer may skip to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1829594786, changed, -1,
                        "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyMigrationSuccessActivityKt.lambda$1829594786.<anonymous> (ParkingMonthlyMigrationSuccessActivity.kt:176)");
            }
            // The background color is read during composition, so the Scaffold uses whatever color
            // AppTheme reports in this composition.
            long background = AppTheme.INSTANCE.getColors(composer, 0).getBackground();
            ScaffoldKt.Scaffold_27mzLpw(null, null, (Function2) toolBarLambda, null, null, null, 0, false, null, false, null,
                    0.0F, 0L, 0L, 0L, background, 0L, (Function3) contentLambda, composer, 384, 12582912, 98299);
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
    private static final Unit renderContent(PaddingValues values, Composer composer, int changed) {
        // getClass() throws NullPointerException when values is null, so a null padding fails here
        // before anything is composed.
        values.getClass();
        // This lambda takes PaddingValues first, so its change bits are tested with the mask 0x11.
        // For example, changed = 16 gives false, while changed = 17 or 0 gives true.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(465687520, changed, -1,
                        "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyMigrationSuccessActivityKt.lambda$465687520.<anonymous> (ParkingMonthlyMigrationSuccessActivity.kt:184)");
            }
            ParkingMonthlyMigrationSuccessKt.ParkingMonthlyMigrationSuccess(null, null, composer, 0, 3);
            // traceEventEnd runs under the same isTraceInProgress check as traceEventStart, which
            // keeps the start and end calls paired.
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
    private static final Unit renderToolBar(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(978600999, changed, -1,
                        "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyMigrationSuccessActivityKt.lambda$978600999.<anonymous> (ParkingMonthlyMigrationSuccessActivity.kt:177)");
            }
            // Remembered slots are read by position, so the back and help callbacks must stay in
            // this order. On first composition the slot holds Composer.Companion's empty marker
            // and a new callback is stored. Later compositions reuse the stored instance, so
            // ToolBar receives the same object each time.
            Object backCallback = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (backCallback == companion.getEmpty()) {
                backCallback = new ToolBarCallback(0);
                composer.updateRememberedValue(backCallback);
            }
            Function0 function = (Function0) backCallback;
            Object helpCallback = composer.rememberedValue();
            if (helpCallback == companion.getEmpty()) {
                helpCallback = new ToolBarCallback(0);
                composer.updateRememberedValue(helpCallback);
            }
            ToolBarKt.ToolBar_OWbAXeM("Parkly Mensal", 0L, 0L, null, function, null, "HELP", (Function0) helpCallback, null, null,
                    composer, 14180358, 814);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
