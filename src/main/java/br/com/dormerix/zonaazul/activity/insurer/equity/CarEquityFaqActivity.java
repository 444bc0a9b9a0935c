/*
 * Shows a static FAQ page about borrowing against a paid-off vehicle, built with Jetpack Compose
 * inside an activity. onCreate sets the analytics screen name, builds one FaqConfig, installs the
 * Compose content and registers a back-press callback. onResume reports the screen, so it depends
 * on onCreate having set screenName first. The composition nests theme, then scaffold, then
 * toolbar and body. The public render methods forward into the private content methods, and the
 * lambda keys passed in each layer match the trace keys of the method drawn next.
 */
package br.com.dormerix.zonaazul.activity.insurer.equity;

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

import app.backpress.ActivityBackCallback;
import app.coroutines.DeferredAction;
import app.tag.ActionHandler;
import app.tag.ScreenContentLambda;
import components.ToolBarKt;

import activity.base.BaseActivity4;

import br.com.dormerix.zonaazul.model.Faq;
import br.com.dormerix.zonaazul.model.FaqConfig;
import br.com.dormerix.zonaazul.model.FaqHighlight;
import br.com.jalravo.ssa.R;

import compose.ActivityComposeHelper;

import theme.AppTheme;
import theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import equity.ActivityContentLambda;
import equity.CarEquityScreens;

import collections.ArrayLists;

/**
 * Declares no instance fields of its own: screenName comes from the base class, and the FAQ data
 * lives only in the local config captured by the content lambda.
 */
public final class CarEquityFaqActivity extends BaseActivity4 {
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base activity runs its setup before this screen assigns screenName or installs
        // content.
        super.onCreate(savedInstanceState);

        // onResume reads this value, so it must be assigned here before the first resume.
        this.screenName = AnalyticsTracker.buildScreenName(null,
                                                             R.string.screen_car_equity,
                                                             this);

        // Built once per onCreate and captured by the content lambda, so every recomposition reads
        // this instance. The concat chain yields the title "<b>Empréstimo<br>com Garantia<br>de
        // Veículos</b>". That title and the highlight bullets embed their markup tags as plain
        // text inside the strings.
        final FaqConfig config = new FaqConfig(
                "<b>Empréstimo"
                        .concat("<br>com Garantia")
                        .concat("<br>de Veículos</b>"),
                new FaqHighlight(
                        null,
                        null,
                        ArrayLists.listOf(new String[]{
                                "<highlight>PARCELAMENTO</highlight> em até 60 meses",
                                "<highlight>LIBERAÇÃO RÁPIDA</highlight> com depósito direto na conta do cliente",
                                "Taxas a partir de <highlight>1,40%</highlight> ao mês"}),
                        null,
                        "Sujeito à análise de crédito e condições do produto."
                ),
                ArrayLists.listOf(new Faq[]{
                        new Faq(
                                "Como funciona o empréstimo com garantia?",
                                "O cliente utiliza seu veículo quitado como garantia do empréstimo e continua usando o carro normalmente no dia a dia."),
                        new Faq(
                                "Quais veículos são aceitos como garantia?",
                                "Carros e motos quitados, carros com até 20 anos de uso e motos com até 13 anos."),
                        new Faq(
                                "Quanto tempo leva para liberar o crédito?",
                                "O crédito é liberado em até 1 dia útil após aprovação."),
                        new Faq(
                                "Qual é o valor máximo que posso solicitar?",
                                "Até 100% do valor do veículo.")
                })
        );

        // The key 370303414 is the same one traced by themeContent. Passing true makes the lambda
        // instance trackable by the composer.
        ActivityComposeHelper.setContent(
                this,
                ComposableLambdaKt.composableLambdaInstance(
                        370303414,
                        true,
                        new ActivityContentLambda(this, config, 0)));
        // The dispatcher takes this activity as the LifecycleOwner, so the callback is enabled
        // only while the activity is at least started and is dropped when it is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new ActivityBackCallback(this, 10));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen from another one reports the view
        // again.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName);
    }

    // Entry points called by the composable lambda classes.
    public static Unit renderTheme(CarEquityFaqActivity activity, FaqConfig config, Composer composer, int i) {
        // These wrappers are public only so code outside the class can reach the private
        // composables. Each one forwards its arguments unchanged.
        return themeContent(activity, config, composer, i);
    }

    public static Unit renderToolbar(CarEquityFaqActivity activity, Composer composer, int i) {
        return toolbarContent(activity, composer, i);
    }

    public static Unit renderScreen(FaqConfig config, CarEquityFaqActivity activity, PaddingValues values,
            Composer composer, int i) {
        // The argument order differs from the other wrappers: config comes first and the activity
        // second.
        return screenContent(config, activity, values, composer, i);
    }

    public static Unit renderScaffold(CarEquityFaqActivity activity, FaqConfig config, Composer composer, int i) {
        return scaffoldContent(activity, config, composer, i);
    }

    /**
     * Outermost layer. It wraps the rest in AppTheme and passes false as the first argument. The
     * nested lambda uses key 1447590109, the key traced by scaffoldContent.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit themeContent(final CarEquityFaqActivity receiver,
            final FaqConfig config, Composer composer, final int $changed) {
        Composer it = composer;
        // When the low bits of $changed equal 2, the caller reports the arguments as unchanged. If
        // the composer does not force a run, the method takes the else branch and keeps the
        // previous output.
        if (it.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Tracing is optional, but every traceEventStart must be paired with the traceEventEnd
            // below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(370303414, $changed, -1, "br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity.onCreate.<anonymous> (CarEquityFaqActivity.kt:62)");
            }
            // rememberComposableLambda keeps the same lambda object across recompositions, so
            // AppTheme does not see a new child on each pass.
            ThemeKt.AppTheme(false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1447590109, true, new ActivityContentLambda(receiver, config, 1), it, 54), it, 24576, 15);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            it.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Draws the page frame. The top bar lambda uses key -1160729703, which matches toolbarContent,
     * and the body lambda uses key -2025616530, which matches screenContent.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit scaffoldContent(final CarEquityFaqActivity receiver,
            final FaqConfig config, Composer composer, final int $changed) {
        Composer $composer = composer;
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1447590109, $changed, -1, "br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity.onCreate.<anonymous>.<anonymous> (CarEquityFaqActivity.kt:63)");
            }
            // Reading the color inside composition means a theme change recomposes the scaffold
            // with the new background.
            long background = AppTheme.INSTANCE.getColors($composer, 0).getBackground();
            ScaffoldKt.Scaffold_TvnljyQ(null,
                                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1160729703, true, new androidx.compose.runtime.snapshots.ActivityContentLambda(receiver, 22), $composer, 54),
                                        null,
                                        null,
                                        null,
                                        0,
                                        background,
                                        0L,
                                        null,
                                        (Function3) ComposableLambdaKt.rememberComposableLambda(-2025616530, true, new ScreenContentLambda(4, config, receiver), $composer, 54),
                                        $composer,
                                        805306416,
                                        445);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously composed scaffold, toolbar and body without rebuilding
            // their lambdas.
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Builds the top bar from a string resource title and a back action bound to the activity.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit toolbarContent(final CarEquityFaqActivity receiver,
            Composer composer, final int $changed) {
        Composer it = composer;
        if (it.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1160729703, $changed, -1, "br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (CarEquityFaqActivity.kt:66)");
            }
            // Resolved through Compose, so the text follows the current configuration's locale.
            String title = StringResources_androidKt.stringResource(R.string.zul_car_equity,
                                                                    it,
                                                                    0);
            // The back action is rebuilt only when the activity instance differs from the one
            // remembered or when the slot is still empty. Otherwise the same object is reused, and
            // ToolBar receives a stable callback on each recomposition.
            boolean changedInstance = it.changedInstance(receiver);
            Object onBack = it.rememberedValue();
            if (changedInstance || onBack == Composer.Companion.getEmpty()) {
                onBack = new DeferredAction(receiver, 28);
                it.updateRememberedValue(onBack);
            }
            // The remembered object is passed as the toolbar's Function0 argument.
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
     * Body layer. It receives the scaffold's inner padding along with config and the activity.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit screenContent(final FaqConfig config,
            final CarEquityFaqActivity receiver, final PaddingValues modifier,
            Composer composer, final int $changed) {
        Composer it = composer;

        int $dirty = $changed;
        // When the bits for the padding argument (mask 6) are 0, the caller has not said whether
        // the padding changed. Compose then compares it: 4 marks it changed and 2 marks it the
        // same.
        if (($changed & 6) == 0) {
            $dirty = $changed
                    | (it.changed(modifier) ? 4 : 2);
        }

        // The body is skipped only when ($dirty & 19) equals 18. For example, $changed 16 with the
        // same padding gives $dirty 18, and 18 & 19 is 18, so nothing is redrawn. Changed padding
        // gives 20, and 20 & 19 is 16, so the body runs.
        if (!it.shouldExecute(($dirty & 19) != 18,
                              $dirty & 1)) {
            it.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2025616530,
                                           $dirty,
                                           -1,
                                           "br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (CarEquityFaqActivity.kt:72)");
            }
            // Applying the scaffold padding keeps the FAQ content out of the area that the
            // scaffold reserves for the top bar.
            Modifier padded = PaddingKt.padding(Modifier.Companion,
                                                modifier);
            // Same remembering rule as the toolbar: a new ActionHandler is built only for a
            // different activity or an empty slot.
            boolean changedInstance = it.changedInstance(receiver);
            Object onAction = it.rememberedValue();
            if (changedInstance || onAction == Composer.Companion.getEmpty()) {
                onAction = new ActionHandler(receiver, 1);
                it.updateRememberedValue(onAction);
            }
            // The config built in onCreate reaches the screen here unchanged.
            CarEquityScreens.CarEquityFaqScreen(config,
                                                padded,
                                                (Function1) onAction,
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
