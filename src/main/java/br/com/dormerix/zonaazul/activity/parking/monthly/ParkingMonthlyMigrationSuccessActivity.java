/*
 * Shows a Compose success screen after a monthly parking plan is migrated, without reading any
 * intent data. onCreate sets MigrationSuccessFunction(this, 0) as the root content, and the
 * private render methods nest as theme, Scaffold, then toolbar and body. Each layer is remembered
 * under the same key that its body traces. The toolbar gets two MigrationSuccessAction callbacks
 * and the body a third, told apart by index. onCreate sets screenName, and onResume sends it
 * together with a fixed analytics event every time the screen resumes.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import app.dispatch.AnalyticsTracker;

import android.os.Bundle;

import androidx.activity.ScreenBackCallback;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import compose.material.ScaffoldKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.parking.monthly.MigrationSuccessAction;
import app.parking.monthly.MigrationSuccessFunction;
import app.parking.monthly.MonthlyMigrationComponents;
import app.parking.monthly.ScreenPaddingLambda;

import br.com.jalravo.ssa.R;

import compose.ActivityComposeHelper;

import theme.AppTheme;
import theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import components.ToolBarKt;

import activity.base.BaseActivity4;

public final class ParkingMonthlyMigrationSuccessActivity
        extends BaseActivity4 {
    /**
     * Public entry to the private renderScaffold. The three static methods below forward in the
     * same way to renderContent, renderToolBar and renderAppTheme.
     */
    public static Unit scaffoldContent(ParkingMonthlyMigrationSuccessActivity activity, Composer composer, int i) {
        return renderScaffold(activity, composer, i);
    }

    public static Unit screenContent(ParkingMonthlyMigrationSuccessActivity activity, PaddingValues values,
            Composer composer, int i) {
        return renderContent(activity, values, composer, i);
    }

    public static Unit toolBarContent(ParkingMonthlyMigrationSuccessActivity activity, Composer composer, int i) {
        return renderToolBar(activity, composer, i);
    }

    public static Unit appThemeContent(ParkingMonthlyMigrationSuccessActivity activity, Composer composer, int i) {
        return renderAppTheme(activity, composer, i);
    }

    /**
     * Theme layer: AppTheme with the first argument fixed to false, and content from
     * MigrationSuccessFunction(this$0, 1) remembered under -2105392349, the key that
     * renderScaffold traces.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderAppTheme(ParkingMonthlyMigrationSuccessActivity this$0,
            Composer $composer,
            int $changed) {
        // With $changed = 2 nothing is reported changed and bit 0 is clear, so the composer may
        // skip. Any value whose low two bits are not 2 makes the body run.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace start and end are paired and run only while a trace is active.
                ComposerKt.traceEventStart(
                        2035293674,
                        $changed,
                        -1,
                        "br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity.onCreate.<anonymous> (ParkingMonthlyMigrationSuccessActivity.kt:56)");
            }

            boolean isDarkTheme = false;
            ThemeKt.AppTheme(
                    isDarkTheme,
                    null,
                    null,
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(
                            -2105392349,
                            true,
                            new MigrationSuccessFunction(this$0, 1),
                            $composer,
                            54),
                    $composer,
                    24576,
                    15);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping still has to move past this group so the following groups stay aligned.
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Scaffold layer: the toolbar comes from MigrationSuccessFunction(this$0, 2) under 430123880,
     * the key that renderToolBar traces. The content comes from ScreenPaddingLambda(this$0, 7)
     * under 1321429217, the key that renderContent traces.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderScaffold(ParkingMonthlyMigrationSuccessActivity this$0,
            Composer $composer,
            int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -2105392349,
                        $changed,
                        -1,
                        "br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity.onCreate.<anonymous>.<anonymous> (ParkingMonthlyMigrationSuccessActivity.kt:57)");
            }

            // The background is read from AppTheme colors through the composer, so it follows the
            // active theme rather than a fixed value.
            long backgroundColor = AppTheme.INSTANCE.getColors($composer, 0).getBackground();
            ScaffoldKt.Scaffold_27mzLpw(
                    null,
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(
                            430123880,
                            true,
                            new MigrationSuccessFunction(this$0, 2),
                            $composer,
                            54),
                    null,
                    null,
                    null,
                    0,
                    false,
                    null,
                    false,
                    null,
                    0.0F,
                    0L,
                    0L,
                    0L,
                    backgroundColor,
                    0L,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(
                            1321429217,
                            true,
                            new ScreenPaddingLambda(this$0, 7),
                            $composer,
                            54),
                    $composer,
                    384,
                    12582912,
                    98299);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Toolbar layer: uses a literal title instead of a string resource. A remembered
     * MigrationSuccessAction(this$0, 1) goes in the fifth argument, and the HELP text with
     * MigrationSuccessAction(this$0, 2) goes in the seventh and eighth.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderToolBar(ParkingMonthlyMigrationSuccessActivity this$0,
            Composer $composer,
            int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        430123880,
                        $changed,
                        -1,
                        "br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (ParkingMonthlyMigrationSuccessActivity.kt:58)");
            }

            String title = "Parkora Mensal";
            // Each callback is rebuilt only when the activity instance changes or its slot is
            // empty on first composition. The two blocks must keep this order, since
            // rememberedValue reads slots one after another.
            boolean changedInstance = $composer.changedInstance(this$0);
            Object value = $composer.rememberedValue();
            if (changedInstance || value == Composer.Companion.getEmpty()) {
                value = new MigrationSuccessAction(this$0, 1);
                $composer.updateRememberedValue(value);
            }
            Function0 action = (Function0) value;

            // changedInstance is asked again because each call uses a separate comparison slot.
            boolean helpChangedInstance = $composer.changedInstance(this$0);
            Object helpValue = $composer.rememberedValue();
            if (helpChangedInstance || helpValue == Composer.Companion.getEmpty()) {
                helpValue = new MigrationSuccessAction(this$0, 2);
                $composer.updateRememberedValue(helpValue);
            }
            Function0 helpAction = (Function0) helpValue;

            // Written as a literal, so it is not translated with the app's string resources.
            String textEnd = "HELP";
            ToolBarKt.ToolBar_OWbAXeM(
                    title,
                    0L,
                    0L,
                    null,
                    action,
                    null,
                    textEnd,
                    helpAction,
                    null,
                    null,
                    $composer,
                    1572870,
                    814);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Body layer: pads by the PaddingValues it receives and passes one remembered
     * MigrationSuccessAction(this$0, 0) to
     * MonthlyMigrationComponents.ParkingMonthlyMigrationSuccess.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderContent(ParkingMonthlyMigrationSuccessActivity this$0,
            PaddingValues padding,
            Composer $composer,
            int $changed) {
        // Copied to a local so the padding's change bits can be added without altering the
        // parameter.
        int changed = $changed;
        // If the caller left the padding's state open, it is measured here: 4 when it changed, 2
        // when it is equal.
        if ((changed & 6) == 0) {
            changed |= $composer.changed(padding) ? 4 : 2;
        }

        // 19 is 0x13. Equal padding with bit 16 set gives 18, so the body may be skipped. Changed
        // padding gives 20, and 20 & 19 = 16, so the body runs.
        if ($composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        1321429217,
                        changed,
                        -1,
                        "br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (ParkingMonthlyMigrationSuccessActivity.kt:67)");
            }

            Modifier modifier = PaddingKt.padding(Modifier.Companion, padding);
            // Index 0 of MigrationSuccessAction appears only here, while the toolbar uses indices
            // 1 and 2.
            boolean changedInstance = $composer.changedInstance(this$0);
            Object value = $composer.rememberedValue();
            if (changedInstance || value == Composer.Companion.getEmpty()) {
                value = new MigrationSuccessAction(this$0, 0);
                $composer.updateRememberedValue(value);
            }
            MonthlyMigrationComponents.ParkingMonthlyMigrationSuccess(
                    modifier,
                    (Function0) value,
                    $composer,
                    0,
                    0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Sets screenName, then the root content, then the back callback. The callback is tied to this
     * activity as owner, so it is removed when the activity is destroyed.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_estapar_parking_monthly_migration_success, this);
        // The root key 2035293674 matches the one that renderAppTheme traces.
        ActivityComposeHelper.setContent(this, ComposableLambdaKt.composableLambdaInstance(
                2035293674,
                true,
                new MigrationSuccessFunction(this, 0)));
        // Because the activity owns this callback, it is active only while the activity is at
        // least started. The empty onBackPressed below does not call super.
        getOnBackPressedDispatcher().addCallback(this, new ScreenBackCallback(this, 8));
    }

    @Override
    public final void onResume() {
        // Both calls run on every resume, so the monthly_plan_digitalized event is logged again
        // each time the user returns to this screen, not just once per migration.
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, this.screenName);
        AnalyticsTracker.getInstance(this).logEvent("monthly_plan_digitalized");
    }

    // Intentionally ignores the default back behaviour.
    @Override
    public final void onBackPressed() {
        return;
    }
}
