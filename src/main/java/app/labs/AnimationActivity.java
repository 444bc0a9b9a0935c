/*
 * Draws a Jetpack Compose screen. screenContent builds a Scaffold painted with the AppTheme
 * background. The Scaffold gets a remembered lambda whose key matches the toolbar content's trace
 * key, plus the static loading lambda from InsurerLoadingSingletons. The toolbar content shows a
 * titled ToolBar whose callback is an ActionDispatcher stored in the composition.
 */
package app.labs;

import compose.material.ScaffoldKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import actions.ActionDispatcher;

import activity.base.BaseActivity4;

import components.ToolBarKt;

import app.ui.compose2.ComposeLambdaDispatcher;

import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class AnimationActivity extends BaseActivity4 {

    /**
     * Passes null as the activity. The changedInstance check inside the toolbar content then sees
     * the same null on every pass, so the dispatcher is built only on first composition.
     */
    public static Unit animationToolbar(final Composer composer, final int changed) {
        return animationToolbarContent(null, composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final Unit screenContent(final AnimationActivity animation,
                                            final Composer composer,
                                            final int changed) {
        // The body runs unless the low two bits of changed equal 2, with bit 0 handed on as the
        // force flag. For example, changed 2 gives 2 & 3 = 2 and goes to skipToGroupEnd, while
        // changed 0 or 3 runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-649458415, changed,
                        -1, "br.com.dormerix.zonaazul.activity.labs" +
                        ".LabsAnimationActivity.onCreate.<anonymous> (LabsAnimationActivity.kt:26)");
            }

            long background = AppTheme.INSTANCE.getColors(composer, 0).getBackground();

            // Remembering the lambda under key -1572460948 gives the Scaffold one instance across
            // recompositions. The last slot reuses a static lambda instead of building a new one.
            ScaffoldKt.Scaffold_27mzLpw(null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1572460948, true,
                            new ComposeLambdaDispatcher(6), composer, 54), null,
                    null, null, 0, false, null, false, null, 0.0F,
                    0L, 0L, 0L, background, 0L, (Function3) InsurerLoadingSingletons.loadingLambda,
                    composer, 384, 12582912, 98299);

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
    private static final Unit animationToolbarContent(final AnimationActivity animation,
                                                      final Composer composer,
                                                      final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1572460948, changed,
                        -1, "br.com.dormerix.zonaazul.activity.labs" +
                        ".LabsAnimationActivity.onCreate.<anonymous>" +
                        ".<anonymous> (LabsAnimationActivity.kt:29)");
            }

            // The dispatcher is rebuilt only when the activity is a different instance or this
            // slot is still empty; otherwise the stored one is reused.
            final boolean changed2 = composer.changedInstance(animation);
            Object rememberedValue = composer.rememberedValue();
            if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionDispatcher(26);
                composer.updateRememberedValue(rememberedValue);
            }

            // The remembered value is cast to Function0, so ActionDispatcher must implement that
            // interface or the cast throws.
            ToolBarKt.ToolBar_OWbAXeM("Labs - animations", 0, 0, null,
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
}
