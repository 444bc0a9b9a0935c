/*
 * Shows a Compose confirmation screen after a monthly parking cancellation, filled from a
 * CancellationStatus read from the launching intent. onCreate sets the root content with
 * CancellationSuccessLambda, and the private onCreate$lambda$... bodies nest as theme, then
 * Scaffold, then a toolbar and a body, as their trace labels show. Each layer is remembered under
 * the same key that its body traces. The public static methods only forward to those private
 * bodies. onCreate must set screenName before onResume sends it to AnalyticsTracker, and a
 * ScreenBackCallback is registered on the dispatcher while onBackPressed is left empty.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import app.dispatch.AnalyticsTracker;

import android.os.Bundle;

import androidx.activity.ScreenBackCallback;
import androidx.compose.foundation.contextmenu.CancellationSuccessBodyLambda;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import compose.material.ScaffoldKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.ActivityContentLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.parking.monthly.ActionCallback;
import app.parking.monthly.CancellationSuccessComponents;
import app.parking.monthly.CancellationSuccessLambda;

import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;
import br.com.jalravo.ssa.R;

import compose.ActivityComposeHelper;

import theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import components.ToolBarKt;

import activity.base.BaseActivity4;

public final class ParkingMonthlyCancellationSuccessActivity
        extends BaseActivity4 {
    /**
     * Intent extra key. The launching code must put a Parcelable CancellationStatus under this
     * exact name, or onCreate reads null.
     */
    private static final String CANCELLATION_STATUS_EXTRA = "cancellationStatus";

    /**
     * Public forwarder to the private theme layer, onCreate$lambda$0, with the arguments in the
     * same order.
     */
    public static Unit appThemeContent(ParkingMonthlyCancellationSuccessActivity activity, CancellationStatus status,
            Composer composer, int i) {
        return onCreate$lambda$0(activity, status, composer, i);
    }

    /**
     * Public forwarder to the toolbar layer, which needs only the activity.
     */
    public static Unit toolBarContent(ParkingMonthlyCancellationSuccessActivity activity, Composer composer, int i) {
        return onCreate$lambda$0$0$0(activity, composer, i);
    }

    /**
     * Public forwarder to the Scaffold layer.
     */
    public static Unit scaffoldContent(ParkingMonthlyCancellationSuccessActivity activity, CancellationStatus status,
            Composer composer, int i) {
        return onCreate$lambda$0$0(activity, status, composer, i);
    }

    /**
     * Public forwarder to the body layer. Here the status comes before the activity, so callers
     * must not swap them.
     */
    public static Unit screenContent(CancellationStatus status, ParkingMonthlyCancellationSuccessActivity activity,
            PaddingValues values, Composer composer, int i) {
        return onCreate$lambda$0$0$1(status, activity, values, composer, i);
    }

    /**
     * Outermost layer: wraps everything in AppTheme with the first argument false and the other
     * optional ones null. Its content is a remembered CancellationSuccessLambda(activity, status,
     * 1) kept under 752834723, the key that onCreate$lambda$0$0 traces, so recompositions reuse
     * the same lambda object instead of building a new one.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit onCreate$lambda$0(ParkingMonthlyCancellationSuccessActivity activity,
            CancellationStatus status, Composer composer, int i) {
        // With i = 2 the caller reports nothing changed: (2 & 3) == 2 makes the first argument
        // false and 2 & 1 is 0, so the composer may skip. With i = 3 the first argument is true
        // and the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing runs only while a trace is active, and each traceEventStart must be closed
            // by the matching traceEventEnd at the bottom.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1129955882, i, -1,
                        "br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity.onCreate.<anonymous> (ParkingMonthlyCancellationSuccessActivity.kt:58)");
            }
            ThemeKt.AppTheme(false, null, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(752834723, true,
                            new CancellationSuccessLambda(activity, status, 1), composer, 54),
                    composer, 24576, 15);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Even when skipping, the composer must move past this group so the slot table stays
            // aligned for the groups that follow.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Scaffold layer: puts a remembered ActivityContentLambda(activity, 2) in the third slot and a
     * remembered CancellationSuccessBodyLambda(2, status, activity) as the last lambda. Their
     * keys, -742377176 and -1915701279, match the traces in onCreate$lambda$0$0$0 and
     * onCreate$lambda$0$0$1. All other slots get the zero, false or null values passed as they
     * stand.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit onCreate$lambda$0$0(ParkingMonthlyCancellationSuccessActivity activity,
            CancellationStatus status, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(752834723, i, -1,
                        "br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity.onCreate.<anonymous>.<anonymous> (ParkingMonthlyCancellationSuccessActivity.kt:59)");
            }
            // The background is built from a fixed int instead of being read from AppTheme colors,
            // unlike the migration screen.
            long backgroundColor = ColorKt.Color(0);
            ScaffoldKt.Scaffold_27mzLpw(
                    null,
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-742377176, true,
                            new ActivityContentLambda(activity, 2), composer, 54),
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
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1915701279, true,
                            new CancellationSuccessBodyLambda(2, status, activity), composer, 54),
                    composer,
                    384,
                    12779520,
                    98299);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Toolbar layer: resolves the title from resources through the current composer and passes a
     * single remembered ActionCallback(activity, 0) as the toolbar's fifth argument, leaving the
     * other optional arguments empty.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit onCreate$lambda$0$0$0(ParkingMonthlyCancellationSuccessActivity activity,
            Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-742377176, i, -1,
                        "br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (ParkingMonthlyCancellationSuccessActivity.kt:60)");
            }
            String title = StringResources_androidKt.stringResource(R.string.zul_parking_monthly_title, composer, 0);
            // The callback is rebuilt only when the activity instance differs from the last one
            // seen or the slot is still empty on first composition. Otherwise the stored object is
            // reused, so the toolbar keeps a stable callback across recompositions.
            boolean changedInstance = composer.changedInstance(activity);
            Object value = composer.rememberedValue();
            if (changedInstance || value == Composer.Companion.getEmpty()) {
                value = new ActionCallback(activity, 0);
                composer.updateRememberedValue(value);
            }
            ToolBarKt.ToolBar_OWbAXeM(title, 0L, 0L, null, (Function0) value, null, null, null, null, null,
                    composer, 0, 1006);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body layer: pads the content by the PaddingValues it receives and turns the status into two
     * strings. It passes them, with remembered ActionCallback indices 1 and 2, to
     * CancellationSuccessComponents.ParkingMonthlyCancellationSuccess.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit onCreate$lambda$0$0$1(CancellationStatus status,
            ParkingMonthlyCancellationSuccessActivity activity, PaddingValues values, Composer composer, int i) {
        // When the caller left the padding's change state open (bits 2 and 4 both clear), it is
        // measured here: 4 if the PaddingValues differ from last time, 2 if they are equal.
        if ((i & 6) == 0) {
            i |= composer.changed(values) ? 4 : 2;
        }
        // Worked example: equal padding with bit 16 set gives 18, and 18 & 0x13 = 18, so the body
        // may be skipped. Changed padding gives 20, and 20 & 0x13 = 16, so the body runs.
        if (composer.shouldExecute((i & 0x13) != 18, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1915701279, i, -1,
                        "br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (ParkingMonthlyCancellationSuccessActivity.kt:65)");
            }
            Modifier modifier = PaddingKt.padding(Modifier.Companion, values);
            String title;
            // A missing extra gives a null status. Both a null status and a null title fall back
            // to an empty string, so the composable never gets null text.
            if (status == null || (title = status.getTitle()) == null) {
                title = "";
            }
            String subtitle;
            if (status == null || (subtitle = status.getSubtitle()) == null) {
                subtitle = "";
            }
            // The two remember blocks read remembered slots in call order. Their order must stay
            // fixed between compositions, or each block would get the other's callback.
            boolean changedInstance = composer.changedInstance(activity);
            Object value = composer.rememberedValue();
            if (changedInstance || value == Composer.Companion.getEmpty()) {
                value = new ActionCallback(activity, 1);
                composer.updateRememberedValue(value);
            }
            Function0 primaryAction = (Function0) value;
            // changedInstance is called again because each call uses its own comparison slot.
            // Sharing the first result would shift the slots that follow.
            boolean secondaryChangedInstance = composer.changedInstance(activity);
            Object secondaryValue = composer.rememberedValue();
            if (secondaryChangedInstance || secondaryValue == Composer.Companion.getEmpty()) {
                secondaryValue = new ActionCallback(activity, 2);
                composer.updateRememberedValue(secondaryValue);
            }
            CancellationSuccessComponents.ParkingMonthlyCancellationSuccess(modifier, title, subtitle, primaryAction,
                    (Function0) secondaryValue, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Steps in order: super first, then screenName, then the intent extra, then the content, then
     * the back callback.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored here because onResume sends screenName to AnalyticsTracker on every resume.
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_estapar_parking_monthly_onboarding, this);

        // getParcelableExtra returns null when the extra is absent. The screen then shows an empty
        // title and subtitle instead of failing.
        final CancellationStatus cancellationStatus = getIntent().getParcelableExtra(
                CANCELLATION_STATUS_EXTRA);
        // This key matches the one traced by onCreate$lambda$0, and the true value is passed as
        // the lambda's tracked flag.
        final int comp = 1129955882;
        final boolean up = true;
        // Index 0 builds the root content with both the activity and the status, the two values
        // the inner layers take.
        ActivityComposeHelper.setContent(this, ComposableLambdaKt.composableLambdaInstance(
                comp,
                up,
                new CancellationSuccessLambda(this, cancellationStatus, 0)));
        // Registered with this activity as the owner. The empty onBackPressed below does
        // not call super.
        getOnBackPressedDispatcher().addCallback(this, new ScreenBackCallback(this, 3));
    }

    @Override
    public final void onResume() {
        // Sends a screen view on every resume, including each return from another screen.
        super.onResume();
        var chosenAnalytics =
                AnalyticsTracker.getInstance(this);
        chosenAnalytics.trackScreen(this, this.screenName);
    }

    // Intentionally ignores the default back behaviour.
    @Override
    public final void onBackPressed() {
        return;
    }
}
