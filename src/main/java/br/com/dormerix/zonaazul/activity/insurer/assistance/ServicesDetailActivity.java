/*
 * Shows the hired assistance services passed in the launching intent under a toolbar, inside a
 * screen that can host a modal bottom sheet. onCreate reads the services and an optional title
 * from the intent extras once, then hands both to servicesContent, which Compose calls again on
 * each recomposition. servicesContent builds a hidden sheet state and puts the toolbar in the top
 * slot and the services detail in the body. A missing title falls back to a string resource, and
 * missing services leave the body empty. Back presses go through a callback registered on the
 * activity's dispatcher.
 */
package br.com.dormerix.zonaazul.activity.insurer.assistance;

import android.os.Build;
import android.os.Bundle;

import androidx.activity.ScreenBackCallback;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.coroutines.DeferredAction;
import androidx.compose.ui.res.StringResources_androidKt;
import lambdas.StateMachineHost;
import app.pager.scroll.ServicesKt;
import app.ui.ColumnContentLambda;
import components.ToolBarKt;

import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices;
import br.com.jalravo.ssa.R;

import compose.ActivityComposeHelper;

import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import activity.base.BaseActivity4;

public final class ServicesDetailActivity extends BaseActivity4 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate to run before the activity sets its content and
        // registers callbacks.
        super.onCreate(savedInstanceState);
        // A partir do TIRAMISU usa a versão tipada de getParcelableExtra.
        HiredAssistanceServices services = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? getIntent().getParcelableExtra("services", HiredAssistanceServices.class)
                : getIntent().getParcelableExtra("services");
        // Either extra can be absent. A null title and null services are both handled inside
        // servicesContent rather than here, so the screen still opens with a fallback title and an
        // empty body.
        final String title = getIntent().getStringExtra("title");

        // The lambda captures title and services as read at this point, so every recomposition
        // reuses those same values. Its key matches the one servicesContent traces under.
        ActivityComposeHelper.setContent(this, ComposableLambdaKt.composableLambdaInstance(-1707505921, true, (Function2<Composer, Integer, Unit>) (composer, changed) ->
                servicesContent(title, this, services, composer, changed)));

        var onBackPress = this.getOnBackPressedDispatcher();
        // Passing the activity as lifecycle owner ties the callback to it: the dispatcher calls it
        // only while the activity is at least started, and drops it when the activity is
        // destroyed.
        onBackPress.addCallback(this, new ScreenBackCallback(this, 29));
    }


    /**
     * The screen (the one onCreate sets and MultiLambda 14 draws): the toolbar with [title] (the
     * landing title when there is none) over the [services], in a screen that can host a sheet.
     */
    public static Unit servicesContent(String title, ServicesDetailActivity activity, HiredAssistanceServices services, Composer composer, int changed) {
        // The body runs unless the change flags report no change (2 in the low two bits) and the
        // composer allows skipping. Otherwise skipToGroupEnd keeps what was drawn last time.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1707505921, changed, -1, "br.com.dormerix.zonaazul.activity.insurer.assistance.ServicesDetailActivity.onCreate.<anonymous> (ServicesDetailActivity.kt:34)");
            }
            // The sheet state is remembered, so it starts Hidden on first composition and keeps
            // any later value across recompositions.
            ModalBottomSheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, null, null, true, composer, 3078, 6);
            long bgColor = AppTheme.INSTANCE.getColors(composer, 0).getBackground();

            ColumnContentLambda.ScreenWithModalBottomSheet_OadGlvw(
                    sheetState,
                    bgColor,
                    false,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(980960470, true, (Function2<Composer, Integer, Unit>) (fc, i) -> {
                        if (fc.shouldExecute((i & 3) != 2, i & 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(980960470, i, -1, "br.com.dormerix.zonaazul.activity.insurer.assistance.ServicesDetailActivity.onCreate.<anonymous>.<anonymous> (ServicesDetailActivity.kt:41)");
                            }
                            String stringResource = title;
                            if (stringResource == null) {
                                // The two branches use different group keys, so the composer never
                                // mixes the slots of the resource lookup with those of the
                                // plain-title path when title switches between null and set.
                                fc.startReplaceGroup(2105176196);
                                stringResource = StringResources_androidKt.stringResource(R.string.insurer_landing_title, fc, 0);
                                fc.endReplaceGroup();
                            } else {
                                fc.startReplaceGroup(2105175917);
                                fc.endReplaceGroup();
                            }
                            // Reaproveita o callback de voltar entre recomposições
                            boolean changedInstance = fc.changedInstance(activity);
                            Object onBackClick = fc.rememberedValue();
                            // The remembered action is keyed on the activity instance. A new one
                            // is built only when the activity changes or nothing is stored yet, so
                            // ToolBar receives the same object between recompositions and can
                            // skip.
                            if (changedInstance || onBackClick == Composer.Companion.getEmpty()) {
                                onBackClick = new DeferredAction(activity, 26);
                                fc.updateRememberedValue(onBackClick);
                            }

                            ToolBarKt.ToolBar_OWbAXeM(stringResource, 0L, 0L, null, (Function0) onBackClick, null, null, null, null, null, fc, 0, 1006);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        } else {
                            fc.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54),
                    (Function2) StateMachineHost.INSTANCE,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-257269903, true, (Function3<PaddingValues, Composer, Integer, Unit>) (values, contentComposer, contentChanged) -> {
                        // The content lambda uses its own mask. It is skipped only when
                        // contentChanged & 0x11 equals 16 and the composer can skip. For example,
                        // contentChanged 17 gives 17, not 16, so the body runs.
                        if (contentComposer.shouldExecute((contentChanged & 0x11) != 16, contentChanged & 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-257269903, contentChanged, -1, "br.com.dormerix.zonaazul.activity.insurer.assistance.ServicesDetailActivity.onCreate.<anonymous>.<anonymous> (ServicesDetailActivity.kt:48)");
                            }
                            // With no services the group opens empty and nothing is drawn below
                            // the toolbar. The single endReplaceGroup after the branch closes
                            // whichever group was opened.
                            if (services == null) {
                                contentComposer.startReplaceGroup(-2105989581);
                            } else {
                                contentComposer.startReplaceGroup(-2105989580);
                                ServicesKt.ServicesDetailScreen(services, contentComposer, 0);
                            }
                            contentComposer.endReplaceGroup();
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        } else {
                            contentComposer.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, composer, 54),
                    composer,
                    ModalBottomSheetState.$stable | 224256,
                    4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skip path must call skipToGroupEnd so the composer moves past this group's slots
            // and keeps the earlier output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
