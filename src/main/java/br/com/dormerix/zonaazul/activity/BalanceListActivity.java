/*
 * Shows a balance list in Compose. onCreate sets a root whose Scaffold uses the two other compose
 * methods as its top bar and its content. Back presses run the inherited handling and then add the
 * exit animation. The scaffold gets the navigation-bar insets and a fully transparent color. The
 * content reads BalanceRepo's value list each time it runs and gives it to BalanceListLayout,
 * together with one handler that captures nothing and one that is bound to the activity.
 */
package br.com.dormerix.zonaazul.activity;

import android.os.Bundle;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import compose.material.ScaffoldKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;

import br.com.dormerix.zonaazul.model.BalanceRepo;

import compose.ActivityComposeHelper;

import app.lambdas.ComposeScreenContent;

import app.tag.ActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.ActionRunner;
import components.ToolBarKt;

import app.thunk.SwitchThunk;

import activity.base.BaseActivity2;
import activity.base.ActivityLambda;
import activity.base.AbstractSet;

public final class BalanceListActivity extends BaseActivity2 {

    public static final int stable = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root lambda uses key 1234817251, the same key composeScaffold traces with.
        ActivityComposeHelper.setContent(this, ComposableLambdaKt.composableLambdaInstance(1234817251, true,
                new ActivityLambda(this, 1)));
    }

    @Override
    public final void onBackPressed() {
        // The inherited back handling runs first and the exit animation from BaseActivity2
        // follows; no other path in this class applies that animation.
        super.onBackPressed();
        applyExitAnimation();
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit composeScaffold(BalanceListActivity balanceListActivity, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1234817251, i, -1, "br.com.dormerix.zonaazul.activity.BalanceListActivity.onCreate.<anonymous> (BalanceListActivity.kt:51)");
            }
            // The navigation-bar insets are passed as the scaffold's first argument.
            WindowInsets navigationBars = WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer, 6);
            // Color(0) is ARGB 0x00000000: with alpha zero the color is fully transparent.
            long transparent_0d7_KjU = ColorKt.Color(0);
            // Child lambda keys: 40588969 matches composeToolbar and 681574434 matches
            // composeBalanceList, the keys each of those methods traces with.
            ScaffoldKt.Scaffold_u4IkXBM(navigationBars, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(40588969, true, new ActivityLambda(balanceListActivity, 0), composer, 54), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, transparent_0d7_KjU, 0L, (Function3) ComposableLambdaKt.rememberComposableLambda(681574434, true, new ComposeScreenContent(balanceListActivity, 13), composer, 54), composer, 3072, 102236160, 196598);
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
    private static final Unit composeToolbar(final BalanceListActivity balanceListActivity, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(40588969, i, -1, "br.com.dormerix.zonaazul.activity.BalanceListActivity.onCreate.<anonymous>.<anonymous> (BalanceListActivity.kt:55)");
            }
            String strStringResource = StringResources_androidKt.stringResource(br.com.jalravo.ssa.R.string.order_credits_navigation_title, composer, 0);
            boolean zChangedInstance = composer.changedInstance(balanceListActivity);
            Object objRememberedValue = composer.rememberedValue();
            // ActionRunner is rebuilt only when the activity instance changes or the slot is still
            // empty; otherwise the cached instance is reused.
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ActionRunner(balanceListActivity, 19);
                composer.updateRememberedValue(objRememberedValue);
            }
            ToolBarKt.ToolBar_OWbAXeM(strStringResource, 0L, 0L, null, (Function0) objRememberedValue, null, null, null, null, null, composer, 0, 1006);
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
    private static final Unit composeBalanceList(final BalanceListActivity balanceListActivity, PaddingValues paddingValues, Composer composer, int i) {
        // Throws NullPointerException at once when the padding is null.
        paddingValues.getClass();
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(681574434, i, -1, "br.com.dormerix.zonaazul.activity.BalanceListActivity.onCreate.<anonymous>.<anonymous> (BalanceListActivity.kt:58)");
            }
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // SwitchThunk captures nothing from the activity, so it is remembered without keys and
            // built only on the first run.
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new SwitchThunk(8);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            // Unlike the thunk above, this handler is bound to the activity and is rebuilt
            // whenever the activity instance changes.
            boolean zChangedInstance = composer.changedInstance(balanceListActivity);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChangedInstance || objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new ActionHandler(balanceListActivity, 17);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // The value list is read from the repository singleton anew each time this body runs
            // rather than being kept in a slot.
            AbstractSet.BalanceListLayout(function0, (Function1) objRememberedValue2, BalanceRepo.INSTANCE.getValueList(), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Entry points used by the composable lambda classes
    public static Unit invokeBalanceList(BalanceListActivity balanceListActivity, PaddingValues paddingValues, Composer composer, int i) {
        return composeBalanceList(balanceListActivity, paddingValues, composer, i);
    }

    public static Unit invokeToolbar(BalanceListActivity balanceListActivity, Composer composer, int i) {
        return composeToolbar(balanceListActivity, composer, i);
    }

    public static Unit invokeScaffold(BalanceListActivity balanceListActivity, Composer composer, int i) {
        return composeScaffold(balanceListActivity, composer, i);
    }
}
