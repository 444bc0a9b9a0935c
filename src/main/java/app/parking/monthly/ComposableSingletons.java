/*
 * Holds three Compose lambdas that are built once when the class loads and reused by every
 * composition. The scaffold body lays out a Material Scaffold with a transparent background and
 * passes it topBarLambda as the top bar and contentLambda as the content. The public static
 * methods forward to private bodies that follow Compose's calling convention: they take the
 * composer and the changed flags and return Unit. The toolbar body reads the title string resource
 * and keeps two click handlers in the composer's remembered slots before drawing the toolbar.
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
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import components.ToolBarKt;

import br.com.jalravo.ssa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ComposableSingletons {

    /**
     * Each ComposableLambda gets a fixed key. The matching body passes the same key to
     * traceEventStart: -227887021 here and in toolbarContentBody, 1953976268 for contentLambda,
     * and -1535508978 for scaffoldLambda.
     */
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-227887021, false, new ComposableContent(18));

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1953976268, false, new androidx.compose.foundation.contextmenu.b_2(12));

    public static final ComposableLambda scaffoldLambda = ComposableLambdaKt.composableLambdaInstance(-1535508978, false, new ComposableContent(19));

    public static Unit paddedContent(PaddingValues values, Composer composer, int changed) {
        return paddedContentBody(values, composer, changed);
    }

    public static Unit scaffoldContent(Composer composer, int changed) {
        return scaffoldContentBody(composer, changed);
    }

    public static Unit toolbarContent(Composer composer, int changed) {
        return toolbarContentBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit paddedContentBody(PaddingValues paddingValues, Composer composer, int changed) {
        // shouldExecute receives two things: whether the changed bits ask for work, and bit 0 of
        // changed. When it returns false, the composer skips this group and keeps its previous
        // output instead of running the body.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1953976268, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyOnboardingActivityKt.lambda$1953976268.<anonymous> (ParkingMonthlyOnboardingActivity.kt:279)");
            }
            // Trace start and trace end are each guarded by isTraceInProgress, so no trace calls
            // happen when tracing is off. Both paths return Unit.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit scaffoldContentBody(Composer composer, int changed) {
        // The check here follows the same skip rule as paddedContentBody. A skipped run leaves the
        // previously composed Scaffold in place.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1535508978, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyOnboardingActivityKt.lambda$-1535508978.<anonymous> (ParkingMonthlyOnboardingActivity.kt:273)");
        }
        // Only the top bar slot and the content slot receive lambdas, and the background color is
        // fixed to transparent. The null and zero arguments are left for Scaffold to fill through
        // its trailing int arguments.
        ScaffoldKt.Scaffold_27mzLpw(null, null, topBarLambda, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, Color.Companion.getTransparent_0d7_KjU(), 0L, contentLambda, composer, 384, 12779520, 98299);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit toolbarContentBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-227887021, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyOnboardingActivityKt.lambda$-227887021.<anonymous> (ParkingMonthlyOnboardingActivity.kt:274)");
        }
        // The title is resolved through the composer each time this body executes, not once at
        // class load.
        String title = StringResources_androidKt.stringResource(R.string.zul_parking_monthly_title, composer, 0);
        // Remembered slots are positional. The first rememberedValue read belongs to the first
        // handler and the second read to the second handler. Reordering these blocks would swap
        // their stored instances across recompositions.
        Object navigationRemembered = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // Empty marks a slot that has not been filled yet, which happens only on the first
        // composition. The handler is created and stored then, and later recompositions get the
        // same instance back, so ToolBar receives a stable object.
        if (navigationRemembered == companion.getEmpty()) {
            navigationRemembered = new LazyValueSupplier(1);
            composer.updateRememberedValue(navigationRemembered);
        }
        Function0 navigationAction = (Function0) navigationRemembered;
        Object helpRemembered = composer.rememberedValue();
        if (helpRemembered == companion.getEmpty()) {
            helpRemembered = new LazyValueSupplier(1);
            composer.updateRememberedValue(helpRemembered);
        }
        // The title, the two remembered handlers and the literal "HELP" are passed in. The
        // remaining parameters are null or 0L.
        ToolBarKt.ToolBar_OWbAXeM(title, 0L, 0L, null, navigationAction, null, "HELP", (Function0) helpRemembered, null, null, composer, 14180352, 814);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
