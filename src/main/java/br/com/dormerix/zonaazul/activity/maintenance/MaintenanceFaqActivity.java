/*
 * Shows a FAQ page about maintenance services, built with Jetpack Compose inside an activity. It
 * follows the same lifecycle order as the vehicle-loan FAQ screen: screenName is set in onCreate,
 * Compose content and a back callback are installed, and onResume reports the screen. Unlike that
 * screen, no data is built here. The body composable receives only a padded modifier and a click
 * callback bound to the activity. Composition nests theme, then scaffold, then toolbar and body,
 * reached through the public render wrappers.
 */
package br.com.dormerix.zonaazul.activity.maintenance;

import app.dispatch.AnalyticsTracker;

import android.os.Bundle;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.backpress2.BackPressHandler;
import components.ToolBarKt;
import app.ui.lambdas.MaintenanceToolbarLambda;

import activity.base.BaseActivity4;

import booking.compose.BookingScreenLambda;

import br.com.jalravo.ssa.R;

import clicks.ClickLambda;

import compose.ActivityComposeHelper;

import theme.AppTheme;
import theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import maintenance.MaintenanceContentLambda;

import screens.AddressItemsKt;

/**
 * Declares no instance fields of its own. Every composable layer gets the activity as its
 * receiver, and that is the only state shared between them.
 */
public final class MaintenanceFaqActivity extends BaseActivity4 {
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs the base setup first, so screenName and the content are installed on a fully
        // created activity.
        super.onCreate(savedInstanceState);

        // Must be assigned before onResume, which passes it to trackScreen.
        this.screenName = AnalyticsTracker.buildScreenName(null,
                                                             R.string.screen_maintenance_services,
                                                             this);

        // The key -1420103602 matches the trace key in themeContent.
        ActivityComposeHelper.setContent(this,
                                         ComposableLambdaKt.composableLambdaInstance(-1420103602,
                                                                                     true,
                                                                                     new MaintenanceContentLambda(this,
                                                                                                                  1)));
        // Because it is registered with this activity as LifecycleOwner, the callback is active
        // only while the activity is at least started and is removed on destroy.
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reports the view on every resume, including a return from another screen.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName);
    }

    // Entry points called by the composable lambda classes.
    public static Unit renderToolbar(MaintenanceFaqActivity activity, Composer composer, int i) {
        // These wrappers give outside code access to the private composables and forward arguments
        // without changing them.
        return toolbarContent(activity, composer, i);
    }

    public static Unit renderScaffold(MaintenanceFaqActivity activity, Composer composer, int i) {
        return scaffoldContent(activity, composer, i);
    }

    public static Unit renderScreen(MaintenanceFaqActivity activity, PaddingValues values, Composer composer, int i) {
        return screenContent(activity, values, composer, i);
    }

    public static Unit renderTheme(MaintenanceFaqActivity activity, Composer composer, int i) {
        return themeContent(activity, composer, i);
    }

    /**
     * Wraps the page in AppTheme. The child lambda key 1911012871 matches the trace key in
     * scaffoldContent.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit themeContent(final MaintenanceFaqActivity receiver,
            Composer composer, final int $changed) {
        Composer it = composer;
        // A value of 2 in the low bits means the caller reports no argument change. Unless the
        // composer forces a run, the else branch then reuses the earlier output.
        if (it.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // The trace start and the end below must stay paired. Both run only while tracing is
            // active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1420103602, $changed, -1, "br.com.dormerix.zonaazul.activity.maintenance.MaintenanceFaqActivity.onCreate.<anonymous> (MaintenanceFaqActivity.kt:32)");
            }
            // The remembered lambda keeps its identity across recompositions, so the theme's child
            // is not treated as new on each pass.
            ThemeKt.AppTheme(false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1911012871, true, new MaintenanceContentLambda(receiver, 2), it, 54), it, 24576, 15);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            it.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Frames the page. The top bar key -1637489973 matches toolbarContent, and the body key
     * 1615789462 matches screenContent.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit scaffoldContent(final MaintenanceFaqActivity receiver,
            Composer composer, final int $changed) {
        Composer $composer = composer;
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1911012871, $changed, -1, "br.com.dormerix.zonaazul.activity.maintenance.MaintenanceFaqActivity.onCreate.<anonymous>.<anonymous> (MaintenanceFaqActivity.kt:33)");
            }
            // Read during composition, so a theme change redraws the background.
            long background = AppTheme.INSTANCE.getColors($composer, 0).getBackground();
            ScaffoldKt.Scaffold_TvnljyQ(null,
                                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1637489973, true, new MaintenanceContentLambda(receiver, 0), $composer, 54),
                                        null,
                                        null,
                                        null,
                                        0,
                                        background,
                                        0L,
                                        null,
                                        (Function3) ComposableLambdaKt.rememberComposableLambda(1615789462, true, new BookingScreenLambda(receiver, 15), $composer, 54),
                                        $composer,
                                        805306416,
                                        445);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the earlier scaffold and its child lambdas as they were.
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit toolbarContent(final MaintenanceFaqActivity receiver,
            Composer composer, final int $changed) {
        Composer it = composer;
        if (it.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1637489973, $changed, -1, "br.com.dormerix.zonaazul.activity.maintenance.MaintenanceFaqActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (MaintenanceFaqActivity.kt:36)");
            }
            // The title is resolved through Compose and follows the current configuration's
            // locale.
            String title = StringResources_androidKt.stringResource(R.string.zul_maintenance_services,
                                                                    it,
                                                                    0);
            // The back action is rebuilt only when the activity instance changes or the slot is
            // empty. This keeps the toolbar callback stable across recompositions.
            boolean changedInstance = it.changedInstance(receiver);
            Object onBack = it.rememberedValue();
            if (changedInstance || onBack == Composer.Companion.getEmpty()) {
                onBack = new MaintenanceToolbarLambda(receiver, 6);
                it.updateRememberedValue(onBack);
            }
            // The remembered object is handed to the toolbar as its Function0 argument.
            ToolBarKt.ToolBar_OWbAXeM(title,
                                         0L,
                                         0L,
                                         null,
                                         (Function0) onBack,
                                         null,
                                         null,
                                         null,
                                         null,
                                         null,
                                         it,
                                         0,
                                         1006);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            it.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Receives the scaffold's inner padding and draws the FAQ body inside it.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit screenContent(final MaintenanceFaqActivity receiver,
            final PaddingValues modifier, Composer composer, final int $changed) {
        Composer it = composer;

        int $dirty = $changed;
        // If the caller left the padding bits (mask 6) at 0, the padding is compared here. The
        // result sets 4 when it changed and 2 when it is the same.
        if (($changed & 6) == 0) {
            $dirty = $changed
                    | (it.changed(modifier) ? 4 : 2);
        }

        // The body runs unless ($dirty & 19) equals 18. For example, $changed 16 with the same
        // padding yields 18 and is skipped. Changed padding yields 20, and 20 & 19 is 16, so the
        // body runs.
        if (!it.shouldExecute(($dirty & 19) != 18,
                              $dirty & 1)) {
            it.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1615789462,
                                           $dirty,
                                           -1,
                                           "br.com.dormerix.zonaazul.activity.maintenance.MaintenanceFaqActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (MaintenanceFaqActivity.kt:40)");
            }
            // Keeps the FAQ content clear of the top bar space that the scaffold reserves.
            Modifier padded = PaddingKt.padding(Modifier.Companion,
                                                modifier);
            // A new ClickLambda is built only for a different activity or an empty slot. Otherwise
            // the remembered one is passed again.
            boolean changedInstance = it.changedInstance(receiver);
            Object onClick = it.rememberedValue();
            if (changedInstance || onClick == Composer.Companion.getEmpty()) {
                onClick = new ClickLambda(receiver, 13);
                it.updateRememberedValue(onClick);
            }
            // Unlike the vehicle-loan screen, no config is passed here, only the padded modifier
            // and the click callback.
            AddressItemsKt.MaintenanceFaqScreen(padded,
                                                (Function1) onClick,
                                                it,
                                                0,
                                                0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
