/*
 * Shows the balance screen in Compose: onCreate installs a root composable and then posts a
 * balance request on the default EventBus. The root remembers one coroutine scope tied to the
 * composition and one modal sheet state, which starts hidden. It hands both to three child
 * composables: a toolbar, a help sheet and the balance layout, which reads its list from
 * BalanceRepo each time it runs. Each child lambda is created with the same key that its compose
 * method passes to traceEventStart. Click handlers are cached in the composer's slots until an
 * instance they capture changes, and a back handler takes over back presses while the sheet is
 * visible.
 */
package br.com.dormerix.zonaazul.activity;

import app.ui.lambda.DispatchLambda;
import app.ui.lambda.MultiLambda;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.ActivityContentLambda;
import androidx.compose.ui.res.StringResources_androidKt;

import br.com.dormerix.zonaazul.model.BalanceRepo;
import br.com.jalravo.ssa.R;

import androidx.activity.compose.BackHandlerKt;
import compose.ActivityComposeHelper;

import app.lambdas.ComposeScreenContent;

import app.tag.ActionHandler;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.ColumnContentLambda;
import app.ui.LaunchSheetAction;
import app.ui.DeleteBottomSheetKt;
import components.ToolBarKt;
import app.ui.BottomSheetComposable;

import activity.base.CoroutineBlockOwner;
import activity.base.BalanceLayoutComposable;

import kotlinx.coroutines.CoroutineScope;

public final class BalanceDashboardActivity extends ComponentActivity {

    public static final int stable = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root lambda uses key 790748339, the same key composeScreen traces with. The content
        // is set before the request below is posted, so the screen exists before any answer to
        // that request arrives.
        ActivityComposeHelper.setContent(this, ComposableLambdaKt.composableLambdaInstance(790748339, true,
                new ActivityContentLambda(this, 28)));
        // The wallet is asked again; its answer becomes the user's funds that the list shows.
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.BalanceRequestEvent());
    }

    /**
     * Root composable: it remembers a scope and a sheet state, lays out the toolbar, the sheet and
     * the content around them, then installs the back handler. i carries the change flags passed
     * in by the caller.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit composeScreen(BalanceDashboardActivity balanceDashboardActivity, Composer composer, int i) {
        // A value of 2 in the low two bits of i lets the composer skip this body and jump to the
        // group end in the else branch; any other value makes the body run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace events are sent only while a composition trace is recording; the check at the
            // bottom pairs the end with this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(790748339, i, -1, "br.com.dormerix.zonaazul.activity.BalanceDashboardActivity.onCreate.<anonymous> (BalanceDashboardActivity.kt:55)");
            }
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The scope is created only while the slot is empty, that is on the first composition,
            // and is reused on every recomposition. Because it comes from
            // createCompositionCoroutineScope, it is cancelled when this composition leaves.
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(objRememberedValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) objRememberedValue;
            // The sheet starts Hidden and is remembered across recompositions; the same instance
            // drives the sheet, the toolbar action and the back handler.
            ModalBottomSheetState modalBottomSheetStateRememberModalBottomSheetState = ModalBottomSheetKt.rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, null, null, false, composer, 6, 14);
            // Child lambda keys: 218106812 matches composeToolbar, 1708675517 matches
            // composeBottomSheet and 1566404225 matches composeBalanceLayout, the keys each of
            // those methods traces with.
            ColumnContentLambda.ScreenWithModalBottomSheet_OadGlvw(modalBottomSheetStateRememberModalBottomSheetState, 0L, false, (Function2) ComposableLambdaKt.rememberComposableLambda(218106812, true, new MultiLambda(balanceDashboardActivity, coroutineScope, 18, modalBottomSheetStateRememberModalBottomSheetState), composer, 54), (Function2) ComposableLambdaKt.rememberComposableLambda(1708675517, true, new BottomSheetComposable(1, modalBottomSheetStateRememberModalBottomSheetState, coroutineScope), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(1566404225, true, new ComposeScreenContent(balanceDashboardActivity, 12), composer, 54), composer, ModalBottomSheetState.$stable | 0x36c00, 6);
            // The handler's enabled flag is read from the sheet on each run, so while the sheet is
            // hidden a back press falls through to the activity's default handling.
            boolean zIsVisible = modalBottomSheetStateRememberModalBottomSheetState.isVisible();
            // The back action is rebuilt when the scope or the sheet instance changes, and
            // otherwise the cached one is reused. Slots are read in call order, so these remember
            // steps must keep the same order on every run.
            boolean z = composer.changedInstance(coroutineScope) | composer.changedInstance(modalBottomSheetStateRememberModalBottomSheetState);
            Object objRememberedValue2 = composer.rememberedValue();
            if (z || objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new LaunchSheetAction(3, modalBottomSheetStateRememberModalBottomSheetState, coroutineScope);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // While enabled, a back press runs the remembered sheet action instead of the
            // activity's default back handling.
            BackHandlerKt.BackHandler(zIsVisible, (Function0) objRememberedValue2, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Toolbar slot: it shows the balance title and wires two actions. The first depends only on
     * the activity; the second also captures the scope and the sheet state, so it is rebuilt when
     * any of the three changes.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit composeToolbar(final BalanceDashboardActivity balanceDashboardActivity, final CoroutineScope coroutineScope, final ModalBottomSheetState modalBottomSheetState, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(218106812, i, -1, "br.com.dormerix.zonaazul.activity.BalanceDashboardActivity.onCreate.<anonymous>.<anonymous> (BalanceDashboardActivity.kt:61)");
            }
            String strStringResource = StringResources_androidKt.stringResource(R.string.balance_navigation_title, composer, 0);
            boolean zChangedInstance = composer.changedInstance(balanceDashboardActivity);
            Object objRememberedValue = composer.rememberedValue();
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new CoroutineBlockOwner(balanceDashboardActivity, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            boolean zChangedInstance2 = composer.changedInstance(balanceDashboardActivity) | composer.changedInstance(coroutineScope) | composer.changedInstance(modalBottomSheetState);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new DispatchLambda(balanceDashboardActivity, coroutineScope, 27, modalBottomSheetState);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // The activity-only action goes in the fifth argument and the scope-and-sheet action
            // goes in the last one.
            ToolBarKt.ToolBar_OWbAXeM(strStringResource, 0L, 0L, null, function0, null, null, null, null, (Function0) objRememberedValue2, composer, 0, 494);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Sheet body: it passes the shared scope and sheet state to the balance help sheet, so the
     * sheet works on the same state the toolbar and the back handler use.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit composeBottomSheet(CoroutineScope coroutineScope, ModalBottomSheetState modalBottomSheetState, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1708675517, i, -1, "br.com.dormerix.zonaazul.activity.BalanceDashboardActivity.onCreate.<anonymous>.<anonymous> (BalanceDashboardActivity.kt:65)");
            }
            app.ui.DeleteBottomSheetKt.BottomSheetHelpBalance(coroutineScope, modalBottomSheetState, composer, ModalBottomSheetState.$stable << 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Content slot: it takes the scaffold padding, caches two handlers bound to the activity
     * instance and passes them to BalanceLayout together with BalanceRepo's list.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit composeBalanceLayout(final BalanceDashboardActivity balanceDashboardActivity, PaddingValues paddingValues, Composer composer, int i) {
        // Throws NullPointerException at once when the padding is null.
        paddingValues.getClass();
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1566404225, i, -1, "br.com.dormerix.zonaazul.activity.BalanceDashboardActivity.onCreate.<anonymous>.<anonymous> (BalanceDashboardActivity.kt:67)");
            }
            boolean zChangedInstance = composer.changedInstance(balanceDashboardActivity);
            Object objRememberedValue = composer.rememberedValue();
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new CoroutineBlockOwner(balanceDashboardActivity, 1);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            boolean zChangedInstance2 = composer.changedInstance(balanceDashboardActivity);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new ActionHandler(balanceDashboardActivity, 16);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // The list is fetched from the repository singleton anew each time this body runs
            // rather than being remembered in a slot.
            BalanceLayoutComposable.BalanceLayout(function0, (Function1) objRememberedValue2, BalanceRepo.INSTANCE.getList(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Entry points used by the composable lambda classes
    public static Unit invokeScreen(BalanceDashboardActivity balanceDashboardActivity, Composer composer, int i) {
        return composeScreen(balanceDashboardActivity, composer, i);
    }

    public static Unit invokeToolbar(BalanceDashboardActivity balanceDashboardActivity, CoroutineScope coroutineScope, ModalBottomSheetState modalBottomSheetState, Composer composer, int i) {
        return composeToolbar(balanceDashboardActivity, coroutineScope, modalBottomSheetState, composer, i);
    }

    public static Unit invokeBalanceLayout(BalanceDashboardActivity balanceDashboardActivity, PaddingValues paddingValues, Composer composer, int i) {
        return composeBalanceLayout(balanceDashboardActivity, paddingValues, composer, i);
    }

    public static Unit invokeBottomSheet(CoroutineScope coroutineScope, ModalBottomSheetState modalBottomSheetState, Composer composer, int i) {
        return composeBottomSheet(coroutineScope, modalBottomSheetState, composer, i);
    }

    /**
     * Super calls can only be written inside the subclass, so this static bridge is how other
     * classes reach the inherited back-press handling of ComponentActivity.
     */
    public static void callSuperOnBackPressed(BalanceDashboardActivity balanceDashboardActivity) {
        balanceDashboardActivity.super$onBackPressed();
    }

    private void super$onBackPressed() {
        super.onBackPressed();
    }
}
