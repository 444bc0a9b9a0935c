/*
 * Shows a consortium FAQ screen: a toolbar titled from a string resource above a fixed headline, a
 * list of advantages, and four questions with answers, all written in code in Portuguese. onCreate
 * builds an analytics screen name and the FaqConfig once, sets themedContent as the Compose
 * content and registers a back callback. themedContent wraps scaffoldContent in AppTheme, and
 * scaffoldContent places the toolbar in the scaffold's top slot and ConsortiumFaqScreen in its
 * body. onResume reports the screen to analytics on each resume.
 */
package br.com.dormerix.zonaazul.activity.insurer.consortium;

import app.dispatch.AnalyticsTracker;

import android.os.Bundle;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.backpress.ActivityBackCallback;
import app.callbacks.SwitchLambda;
import compose.ActivityComposeHelper;
import app.coroutines.DeferredAction;
import app.faq.VehicleItemsKt;
import components.ToolBarKt;

import br.com.dormerix.zonaazul.model.Faq;
import br.com.dormerix.zonaazul.model.FaqConfig;
import br.com.dormerix.zonaazul.model.FaqHighlight;
import br.com.dormerix.zonaazul.model.LabelValue;
import br.com.jalravo.ssa.R;

import theme.AppTheme;
import theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import collections.ArrayLists;

import activity.base.BaseActivity4;

public final class ConsortiumFaqActivity extends BaseActivity4 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handle is kept in screenName for onResume to pass to untrackScreen. onCreate
        // always runs before onResume, so the field is set by then.
        this.screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_consortium, this);
        // The config is built once per onCreate and captured by the content lambda, so
        // recompositions reuse one object, while a recreated activity builds a new one. Each Faq
        // takes a question followed by its answer, and the headline string carries inline <b> and
        // <br> tags.
        FaqConfig faq = new FaqConfig(
                "<b>Realize seus sonhos.</b><br>Simule já seu<br>Consórcio.",
                new FaqHighlight("Vantagens de contratar um consórcio:",
                        null,
                        null,
                        ArrayLists.listOf(new LabelValue[]{
                                new LabelValue(null, "Não exige entrada", "Preservando seu dinheiro", null),
                                new LabelValue(null, "Parcelas sem juros", "Valores mensais acessíveis", null),
                                new LabelValue(null, "Flexibilidade na compra", "Escolha o bem que quiser", null)}),
                        null),
                ArrayLists.listOf(new Faq[]{
                        new Faq("Por que contratar um consórcio é mais vantajoso que financiar?",
                                "Porque você não paga juros, apenas uma taxa administrativa muito menor que o custo total de um financiamento. Isso significa parcelas mais leves, poder de compra maior e a chance de antecipar sua conquista com lances estratégicos."),
                        new Faq("Eu preciso ter muito dinheiro para começar um consórcio?",
                                "Não. Você pode começar com parcelas acessíveis, sem necessidade de entrada alta. Além disso, pode usar parte do crédito para reforçar lances, acelerando sua contemplação sem pesar no bolso."),
                        new Faq("O que devo fazer para ser contemplado mais rapidamente?",
                                "Existem duas formas:\n\n • Sorteio mensal: você concorre automaticamente todos os meses.\n • Lance: antecipando parte das parcelas, você pode acelerar sua contemplação, muitas vezes bem mais rápido que você imagina.\n • É previsível, estratégico e possui opções para todos os perfis."),
                        new Faq("É possível usar o crédito do consórcio da forma que eu quiser?",
                                "Sim, dependendo da categoria. Para imóveis e veículos, você tem liberdade para escolher qual imóvel ou carro comprar, pagar à vista e negociar descontos vantajosos. Em alguns produtos, você pode até usar o crédito para reforma, construção ou amortização de dívidas.")}));
        ActivityComposeHelper.setContent(this, ComposableLambdaKt.composableLambdaInstance(-1913854974, true, (Function2<Composer, Integer, Unit>) (composer, changed) ->
                themedContent(this, faq, composer, changed)));
        // Registering with the activity as lifecycle owner makes the dispatcher call this callback
        // only while the activity is started, and removes it when the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new ActivityBackCallback(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, so returning from another screen reports
        // this screen again with the name built in onCreate.
        AnalyticsTracker.getInstance(this).trackScreen(this, this.screenName);
    }

    /** The screen in the app's theme (onCreate sets it; ConsortiumFaqLambda 1 draws it so). */
    public static Unit themedContent(ConsortiumFaqActivity activity, FaqConfig faq, Composer composer, int changed) {
        // The body runs unless the flags report no change (2 in the low two bits) and the composer
        // allows skipping. On skip, the earlier output is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1913854974, changed, -1, "br.com.dormerix.zonaazul.activity.insurer.consortium.ConsortiumFaqActivity.onCreate.<anonymous> (ConsortiumFaqActivity.kt:64)");
            }
            // Wrapping the scaffold in the theme composable makes scaffoldContent run as the
            // theme's content lambda, remembered under its own key so it keeps its slot between
            // recompositions.
            ThemeKt.AppTheme(false, null, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(201900521, true, (Function2<Composer, Integer, Unit>) (themeComposer, themeChanged) ->
                            scaffoldContent(activity, faq, themeComposer, themeChanged), composer, 54),
                    composer, 24576, 15);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** The toolbar over the consortium FAQ (the theme's content; ConsortiumFaqLambda 0 draws it so). */
    public static Unit scaffoldContent(ConsortiumFaqActivity activity, FaqConfig faq, Composer themeComposer, int themeChanged) {
        if (themeComposer.shouldExecute((themeChanged & 3) != 2, themeChanged & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(201900521, themeChanged, -1, "br.com.dormerix.zonaazul.activity.insurer.consortium.ConsortiumFaqActivity.onCreate.<anonymous>.<anonymous> (ConsortiumFaqActivity.kt:65)");
            }
            // This value is passed to the scaffold as its container color, so the area behind the
            // FAQ matches the theme background.
            long background = AppTheme.INSTANCE.getColors(themeComposer, 0).getBackground();
            ScaffoldKt.Scaffold_TvnljyQ(null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1154025563, true, (Function2<Composer, Integer, Unit>) (barComposer, barChanged) -> {
                        if (barComposer.shouldExecute((barChanged & 3) != 2, barChanged & 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1154025563, barChanged, -1, "br.com.dormerix.zonaazul.activity.insurer.consortium.ConsortiumFaqActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (ConsortiumFaqActivity.kt:68)");
                            }
                            // The title is resolved from resources on each run of the top bar, so
                            // it follows the current configuration.
                            String title = StringResources_androidKt.stringResource(R.string.zul_consortium, barComposer, 0);
                            // Reaproveita o callback de voltar entre recomposições
                            boolean changedInstance = barComposer.changedInstance(activity);
                            Object onBackClick = barComposer.rememberedValue();
                            // A new back action is built only when the activity instance changes
                            // or nothing is remembered yet. The toolbar therefore gets a stable
                            // callback and can skip when nothing else changed.
                            if (changedInstance || onBackClick == Composer.Companion.getEmpty()) {
                                onBackClick = new DeferredAction(activity, 27);
                                barComposer.updateRememberedValue(onBackClick);
                            }
                            ToolBarKt.ToolBar_OWbAXeM(title, 0L, 0L, null, (Function0) onBackClick, null, null, null, null, null, barComposer, 0, 1006);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        } else {
                            barComposer.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, themeComposer, 54),
                    null, null, null, 0, background, 0L, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(2069226426, true, (Function3<PaddingValues, Composer, Integer, Unit>) (values, bodyComposer, bodyChanged) -> {
                        int flags = bodyChanged;
                        // When bits 1 and 2 of bodyChanged are both clear, the caller sent no
                        // change information for values, so the lambda asks the composer itself.
                        // It sets 4 if the padding object changed and 2 if it is the same. For
                        // example, bodyChanged 0 with new padding gives flags 4.
                        if ((flags & 6) == 0) {
                            flags |= bodyComposer.changed(values) ? 4 : 2;
                        }
                        // The body is skipped only when flags & 0x13 equals 18 and the composer
                        // can skip. With flags 4 from a changed padding, 4 & 0x13 is 0, so the
                        // body runs.
                        if (bodyComposer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(2069226426, flags, -1, "br.com.dormerix.zonaazul.activity.insurer.consortium.ConsortiumFaqActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (ConsortiumFaqActivity.kt:74)");
                            }
                            // The padding the scaffold hands its content is applied here, so the
                            // FAQ sits inside the area the scaffold leaves after its bars.
                            Modifier modifier = PaddingKt.padding(Modifier.Companion, values);
                            boolean changedInstance = bodyComposer.changedInstance(activity);
                            Object onAction = bodyComposer.rememberedValue();
                            // This uses the same keyed remember as the back action: the
                            // SwitchLambda is rebuilt only for a new activity instance, so the
                            // callback ConsortiumFaqScreen receives stays the same object across
                            // recompositions.
                            if (changedInstance || onAction == Composer.Companion.getEmpty()) {
                                onAction = new SwitchLambda(activity, 27);
                                bodyComposer.updateRememberedValue(onAction);
                            }
                            VehicleItemsKt.ConsortiumFaqScreen(faq, modifier, (Function1) onAction, bodyComposer, 0, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        } else {
                            bodyComposer.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }, themeComposer, 54),
                    themeComposer, 805306416, 445);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skip path must call skipToGroupEnd so the composer moves past this group's slots
            // and keeps the previously composed scaffold.
            themeComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
