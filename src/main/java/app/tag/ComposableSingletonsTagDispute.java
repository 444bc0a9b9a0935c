/*
 * Supplies ready-made composable lambdas for a dispute screen: three bold text labels drawn inside
 * a RowScope, and five copies of a toolbar titled "Contestar passagem". Each public
 * ComposableLambda field is built once, when the class is initialized, from a Compose key and a
 * dispatcher object, so every composition that uses it shares that one instance. The private
 * bodies do the drawing. Each one first lets the Composer skip it when nothing changed, then opens
 * a trace section if tracing is on, emits its UI and closes the section. The public ...Content
 * methods forward to those private bodies so code outside this class can reach them.
 */
package app.tag;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.parking.monthly.IndexedLambdaB;
import components.ToolBarKt;
import app.ui.lazy.ComposableDispatcher;
import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Declared abstract and holding only static members, so no instance is made; callers use the
 * fields and static methods directly.
 */
public abstract class ComposableSingletonsTagDispute {
    /**
     * Passing false as the second argument creates the lambda untracked. The key -258547379 is the
     * same one deleteLabelBody passes to traceEventStart, which ties the trace output to this
     * lambda.
     */
    public static final ComposableLambda deleteLabelLambda = ComposableLambdaKt.composableLambdaInstance(-258547379, false, new ComposableDispatcher(18));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit deleteLabelBody(RowScope $receiver, Composer $composer, int $changed) {
        // shouldExecute gets false as its first argument only when $changed & 17 equals 16, the
        // pattern that marks the inputs as unchanged; the low bit goes in as a separate flag. When
        // shouldExecute returns false, no drawing happens: skipToGroupEnd keeps the previous
        // output and the method returns at once.
        if (!$composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Trace calls run only while a trace is being recorded; this start is closed by the
        // traceEventEnd after the Text call, under the same check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-258547379, $changed, -1, "br.com.dormerix.zonaazul.activity.tag.ComposableSingletons$TagDisputeWithUploadActivityKt.lambda$-258547379.<anonymous> (TagDisputeWithUploadActivity.kt:444)");
        }
        // Font size of 14 sp, carried as a packed long TextUnit; the view label uses the same size
        // and the attach-receipt label uses 16.
        long sp = TextUnitKt.getSp(14);
        FontWeight bold = FontWeight.Companion.getBold();
        AppTheme appTheme = AppTheme.INSTANCE;
        // Draws "Deletar" in bold at 14 sp, in the label color taken from AppTheme for the current
        // composer; the null, 0 and false arguments leave the other text options unset.
        TextKt.Text__4IGK_g("Deletar", null, appTheme.getColors($composer, 0).getLabelColor(), sp, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199686, 0, 131026);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same pattern as deleteLabelLambda with its own key, 956021124, which viewLabelBody reuses
     * for tracing.
     */
    public static final ComposableLambda viewLabelLambda = ComposableLambdaKt.composableLambdaInstance(956021124, false, new ComposableDispatcher(19));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit viewLabelBody(RowScope $receiver, Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(956021124, $changed, -1, "br.com.dormerix.zonaazul.activity.tag.ComposableSingletons$TagDisputeWithUploadActivityKt.lambda$956021124.<anonymous> (TagDisputeWithUploadActivity.kt:472)");
        }
        long sp = TextUnitKt.getSp(14);
        FontWeight bold = FontWeight.Companion.getBold();
        AppTheme appTheme = AppTheme.INSTANCE;
        // Matches the delete label's 14 sp, bold weight and label color, and differs only in the
        // text "Visualizar".
        TextKt.Text__4IGK_g("Visualizar", null, appTheme.getColors($composer, 0).getLabelColor(), sp, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199686, 0, 131026);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final ComposableLambda attachReceiptLabelLambda = ComposableLambdaKt.composableLambdaInstance(1829421790, false, new ComposableDispatcher(20));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit attachReceiptLabelBody(RowScope $receiver, Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1829421790, $changed, -1, "br.com.dormerix.zonaazul.activity.tag.ComposableSingletons$TagDisputeWithUploadActivityKt.lambda$1829421790.<anonymous> (TagDisputeWithUploadActivity.kt:499)");
        }
        // Uses 16 sp, two more than the delete and view labels; the weight and color are the same.
        long sp = TextUnitKt.getSp(16);
        AppTheme appTheme = AppTheme.INSTANCE;
        TextKt.Text__4IGK_g("Anexar comprovante", null, appTheme.getColors($composer, 0).getLabelColor(), sp, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199686, 0, 131026);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The five contestToolBar lambdas differ only in their keys and in the dispatcher passed here:
     * IndexedLambdaB with indices 26 to 29 for the first four, and ClickLambda(0) for the fifth.
     */
    public static final ComposableLambda contestToolBarLambda1 = ComposableLambdaKt.composableLambdaInstance(2090018920, false, new IndexedLambdaB(26));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit contestToolBarBody1(Composer $composer, int $changed) {
        // These bodies take no receiver, so the change mask is 3 and the unchanged value is 2,
        // instead of the 17 and 16 used by the label bodies.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2090018920, $changed, -1, "br.com.dormerix.zonaazul.activity.tag.ComposableSingletons$TagDisputeWithUploadActivityKt.lambda$2090018920.<anonymous> (TagDisputeWithUploadActivity.kt:975)");
        }
        // On the first composition rememberedValue returns Composer.Companion.getEmpty(), so a new
        // i_2(18) is built and stored. On recomposition the stored object comes back, and the
        // toolbar gets the same Function0 each time instead of a fresh one.
        Object it$iv = $composer.rememberedValue();
        if (it$iv == Composer.Companion.getEmpty()) {
            it$iv = new io.intercom.android.sdk.i_2(18);
            $composer.updateRememberedValue(it$iv);
        }
        // The remembered object goes in the fifth slot as a Function0, and the title is "Contestar
        // passagem"; the remaining nulls and zeros leave the other toolbar options unset.
        ToolBarKt.ToolBar_OWbAXeM("Contestar passagem", 0L, 0L, null, (Function0) it$iv, null, null, null, null, null, $composer, 24582, 1006);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Second toolbar copy, key -61155984; its body is the same as contestToolBarBody1.
     */
    public static final ComposableLambda contestToolBarLambda2 = ComposableLambdaKt.composableLambdaInstance(-61155984, false, new IndexedLambdaB(27));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit contestToolBarBody2(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-61155984, $changed, -1, "br.com.dormerix.zonaazul.activity.tag.ComposableSingletons$TagDisputeWithUploadActivityKt.lambda$-61155984.<anonymous> (TagDisputeWithUploadActivity.kt:1024)");
        }
        // Each toolbar body keeps its own remembered slot, so the five copies do not share one
        // i_2(18) object even though they build it the same way.
        Object it$iv = $composer.rememberedValue();
        if (it$iv == Composer.Companion.getEmpty()) {
            it$iv = new io.intercom.android.sdk.i_2(18);
            $composer.updateRememberedValue(it$iv);
        }
        ToolBarKt.ToolBar_OWbAXeM("Contestar passagem", 0L, 0L, null, (Function0) it$iv, null, null, null, null, null, $composer, 24582, 1006);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Third copy, key 243149435, built with IndexedLambdaB(28).
     */
    public static final ComposableLambda contestToolBarLambda3 = ComposableLambdaKt.composableLambdaInstance(243149435, false, new IndexedLambdaB(28));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit contestToolBarBody3(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(243149435, $changed, -1, "br.com.dormerix.zonaazul.activity.tag.ComposableSingletons$TagDisputeWithUploadActivityKt.lambda$243149435.<anonymous> (TagDisputeWithUploadActivity.kt:1077)");
        }
        Object it$iv = $composer.rememberedValue();
        if (it$iv == Composer.Companion.getEmpty()) {
            it$iv = new io.intercom.android.sdk.i_2(18);
            $composer.updateRememberedValue(it$iv);
        }
        ToolBarKt.ToolBar_OWbAXeM("Contestar passagem", 0L, 0L, null, (Function0) it$iv, null, null, null, null, null, $composer, 24582, 1006);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Fourth copy, key 1463269540, built with IndexedLambdaB(29).
     */
    public static final ComposableLambda contestToolBarLambda4 = ComposableLambdaKt.composableLambdaInstance(1463269540, false, new IndexedLambdaB(29));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit contestToolBarBody4(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1463269540, $changed, -1, "br.com.dormerix.zonaazul.activity.tag.ComposableSingletons$TagDisputeWithUploadActivityKt.lambda$1463269540.<anonymous> (TagDisputeWithUploadActivity.kt:1259)");
        }
        Object it$iv = $composer.rememberedValue();
        if (it$iv == Composer.Companion.getEmpty()) {
            it$iv = new io.intercom.android.sdk.i_2(18);
            $composer.updateRememberedValue(it$iv);
        }
        ToolBarKt.ToolBar_OWbAXeM("Contestar passagem", 0L, 0L, null, (Function0) it$iv, null, null, null, null, null, $composer, 24582, 1006);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Fifth copy, key -968499403. Unlike the other four it is built with ClickLambda(0), while its
     * body matches theirs.
     */
    public static final ComposableLambda contestToolBarLambda5 = ComposableLambdaKt.composableLambdaInstance(-968499403, false, new ClickLambda(0));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit contestToolBarBody5(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-968499403, $changed, -1, "br.com.dormerix.zonaazul.activity.tag.ComposableSingletons$TagDisputeWithUploadActivityKt.lambda$-968499403.<anonymous> (TagDisputeWithUploadActivity.kt:1311)");
        }
        Object it$iv = $composer.rememberedValue();
        if (it$iv == Composer.Companion.getEmpty()) {
            it$iv = new io.intercom.android.sdk.i_2(18);
            $composer.updateRememberedValue(it$iv);
        }
        ToolBarKt.ToolBar_OWbAXeM("Contestar passagem", 0L, 0L, null, (Function0) it$iv, null, null, null, null, null, $composer, 24582, 1006);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public forwarders for the private bodies: each passes its arguments through unchanged and
     * returns the body's Unit.INSTANCE, so the same skip and trace rules apply.
     */
    public static Unit attachReceiptLabelContent(RowScope rowScope, Composer composer, int i) {
        return attachReceiptLabelBody(rowScope, composer, i);
    }

    public static Unit contestToolBarContent1(Composer composer, int i) {
        return contestToolBarBody1(composer, i);
    }

    public static Unit contestToolBarContent2(Composer composer, int i) {
        return contestToolBarBody2(composer, i);
    }

    public static Unit contestToolBarContent3(Composer composer, int i) {
        return contestToolBarBody3(composer, i);
    }

    public static Unit contestToolBarContent4(Composer composer, int i) {
        return contestToolBarBody4(composer, i);
    }

    public static Unit contestToolBarContent5(Composer composer, int i) {
        return contestToolBarBody5(composer, i);
    }

    /**
     * The label forwarders take the RowScope receiver first, matching the body signatures; the
     * toolbar forwarders take only the composer and flags.
     */
    public static Unit deleteLabelContent(RowScope rowScope, Composer composer, int i) {
        return deleteLabelBody(rowScope, composer, i);
    }

    public static Unit viewLabelContent(RowScope rowScope, Composer composer, int i) {
        return viewLabelBody(rowScope, composer, i);
    }
}
