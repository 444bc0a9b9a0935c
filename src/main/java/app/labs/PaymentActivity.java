/*
 * Draws a Jetpack Compose lab screen. screenContent lays out a Scaffold on a black background with
 * the navigation bar insets, passing a remembered toolbar lambda and a remembered padding-content
 * lambda. The toolbar content shows a titled ToolBar whose callback is a LabsActionDispatcher kept
 * in the composition. paymentToolbar and paddingContent are the public entry points; both call the
 * private bodies with a null activity.
 */
package app.labs;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import compose.material.ScaffoldKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import compose.ui.graphics.Color;

import activity.base.BaseActivity2;

import components.ToolBarKt;

import app.weldenix.ui.ComposableContentFactory;

import app.ui.compose2.ComposeLambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class PaymentActivity extends BaseActivity2 {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit screenContent(final PaymentActivity payment,
                                            final Composer composer,
                                            final int changed) {
        // The body runs unless changed & 3 equals 2; changed 2 keeps the previous Scaffold, while
        // changed 0 or 1 builds it again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(473183569, changed,
                        -1, "br.com.dormerix.zonaazul.activity.labs" +
                        ".LabsPaymentActivity.onCreate.<anonymous> (LabsPaymentActivity.kt:63)");
            }

            // The insets are read through the composer on each pass, so the Scaffold gets the
            // navigation bar insets current at composition time.
            WindowInsets windowInsets = WindowInsets_androidKt.getNavigationBars(
                    WindowInsets.Companion, composer, 6);
            // The background is a fixed black rather than a theme color, unlike the animation
            // screen, which reads AppTheme.
            long background = Color.Companion.getBlack_0d7_KjU();

            // The lambdas use keys -2073207989 and 1345631602, the same keys that
            // paymentToolbarContent and paddingContentBody trace with. Remembering them gives the
            // Scaffold stable instances across recompositions.
            ScaffoldKt.Scaffold_u4IkXBM(windowInsets, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-2073207989, true,
                            new ComposeLambdaDispatcher(10), composer, 54), null,
                    null, null, 0, false, null, false, null, 0.0F,
                    0L, 0L, 0L, background, 0L,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1345631602,
                            true, new ComposableContentFactory(25), composer, 54),
                    composer, 3072, 102236160,
                    196598);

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
    private static final Unit paymentToolbarContent(final PaymentActivity payment,
                                                    final Composer composer,
                                                    final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2073207989, 
                        changed, -1, "br.com.dormerix.zonaazul" +
                        ".activity.labs.LabsPaymentActivity.onCreate" +
                        ".<anonymous>.<anonymous> (LabsPaymentActivity.kt:67)");
            }

            // The dispatcher is recreated only when the activity argument is a different instance
            // or the slot is still empty. With the null passed by paymentToolbar, it is built once
            // on first composition and then reused.
            final boolean changed2 = composer.changedInstance(payment);
            Object rememberedValue = composer.rememberedValue();
            if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new LabsActionDispatcher(12);
                composer.updateRememberedValue(rememberedValue);
            }

            // LabsActionDispatcher is handed over as a Function0, so it must implement that
            // interface or this cast throws.
            ToolBarKt.ToolBar_OWbAXeM("Labs - Google Pay", 0, 0, null,
                    (kotlin.jvm.functions.Function0) rememberedValue, null, null, null,
                    null, null, composer, 6, 1006);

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
    private static final Unit paddingContentBody(final PaymentActivity payment,
                                                 final PaddingValues paddingValues,
                                                 final Composer composer,
                                                 final int changed) {
        // This check tests bits 0 and 4. Changed 16 gives 16 & 17 = 16 and skips to the group end,
        // while changed 0 or 17 enters the body.
        if (composer.shouldExecute((changed & 0b0001_0001) != 0b0001_0000, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1345631602, changed,
                        -1, "br.com.dormerix.zonaazul.activity.labs" +
                        ".LabsPaymentActivity.onCreate.<anonymous>" +
                        ".<anonymous> (LabsPaymentActivity.kt:70)");
            }

            throw null;
        }
        // Reached only when the check above chooses to skip, so the group's earlier output is
        // kept.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * Supplies null for the activity; the padding values and changed bits pass through unchanged.
     */
    public static Unit paddingContent(final PaddingValues padding,
                                      final Composer composer,
                                      final int changed) {
        return paddingContentBody(null, padding, composer, changed);
    }

    public static Unit paymentToolbar(final Composer composer, final int changed) {
        return paymentToolbarContent(null, composer, changed);
    }
}
