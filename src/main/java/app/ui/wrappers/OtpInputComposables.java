/*
 * Holds one composable title bar. otpTitleLambda is a shared ComposableLambda built once with a
 * fixed key and a ComposeLambdaDispatcher. content exposes otpTitleContent, which reads the title
 * string resource and draws a ToolBar whose Function0 argument is kept in the composition's
 * remembered slot.
 */
package app.ui.wrappers;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import br.com.jalravo.ssa.R;

import components.ToolBarKt;

import app.ui.compose2.ComposeLambdaDispatcher;

import app.labs.IndexedInvoker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class OtpInputComposables {
    /**
     * Uses the same key as the trace event that otpTitleContent starts.
     */
    public static final ComposableLambda otpTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1843889322, false, new ComposeLambdaDispatcher(12));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit otpTitleContent(Composer composer, int changed) {
        // Lets Compose skip the body when nothing changed. For example, with changed = 2 the low
        // two bits equal 2 and bit 0 is clear, so shouldExecute may return false and the group is
        // skipped.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls run only while a trace is in progress and must stay paired with
            // traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1843889322, changed, -1, "br.com.dormerix.zonaazul.activity.user.view.ComposableSingletons$OTPInputTextFieldsKt.lambda$-1843889322.<anonymous> (OTPInputTextFields.kt:310)");
            }
            String titleText = StringResources_androidKt.stringResource(R.string.otp_title, composer, 0);
            Composer.Companion companion = Composer.Companion;
            Object it = composer.rememberedValue();
            // The IndexedInvoker is created only when the slot is empty, so one instance is kept
            // across recompositions and the ToolBar does not get a new Function0 each time.
            if (it == companion.getEmpty()) {
                it = new IndexedInvoker(14);
                composer.updateRememberedValue(it);
            }
            ToolBarKt.ToolBar_OWbAXeM(titleText, 0L, 0L, null, (Function0) it, null, null, null, null, null, composer, 24576, 1006);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static Unit content(Composer composer, int changed) {
        return otpTitleContent(composer, changed);
    }
}
