/*
 * Holds the composable lambdas for the monthly payment success screen and the bodies they run.
 * Each public wrapper delegates to its private body, which skips work when Compose reports no
 * change and emits trace events while tracing is on. The scaffold body builds a transparent
 * Scaffold from two of the shared lambdas. The toolbar body draws a titled toolbar with two
 * remembered click actions, and the payment body shows a fixed confirmation title and message.
 */
package app.parking.monthly;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import components.ToolBarKt;

import br.com.jalravo.ssa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class PaymentSuccessComposables {
    /**
     * Keys passed to composableLambdaInstance must stay stable across compositions. Each key here
     * matches the trace key of one body below: -560140152 the toolbar body, 718928833 the payment
     * body, and -222667389 the scaffold body.
     */
    public static final ComposableLambda lambdaScaffoldContent = ComposableLambdaKt.composableLambdaInstance(-560140152, false, new ComposableRouter(21));
    public static final ComposableLambda lambdaScaffold = ComposableLambdaKt.composableLambdaInstance(718928833, false, new androidx.compose.foundation.contextmenu.b_2(15));
    public static final ComposableLambda lambdaPaymentSuccessContent = ComposableLambdaKt.composableLambdaInstance(-222667389, false, new ComposableRouter(22));

    public static Unit scaffoldPreview(Composer composer, int i) {
        return scaffoldPreviewContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit scaffoldPreviewContent(Composer composer, int i) {
        // Skipping is allowed only when the low two bits equal 2. For i = 2, (2 & 3) == 2, so the
        // composer may skip to the group end; i = 0 or i = 3 executes.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-222667389, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyPaymentSuccessActivityKt.lambda$-222667389.<anonymous> (ParkingMonthlyPaymentSuccessActivity.kt:196)");
            long transparentColor = Color.Companion.getTransparent_0d7_KjU();
            // lambdaScaffoldContent fills the top bar slot and lambdaScaffold the body content,
            // drawn on a transparent background colour.
            ScaffoldKt.Scaffold_27mzLpw(null, null, (Function2) lambdaScaffoldContent, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, transparentColor, 0L, (Function3) lambdaScaffold, composer, 384, 12779520, 98299);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit toolBarPreview(Composer composer, int i) {
        return toolBarPreviewContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit toolBarPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-560140152, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyPaymentSuccessActivityKt.lambda$-560140152.<anonymous> (ParkingMonthlyPaymentSuccessActivity.kt:197)");
            String stringResource = StringResources_androidKt.stringResource(R.string.zul_parking_monthly_title, composer, 0);
            // Remembered values are read by position, so these two reads must keep their order.
            // Each slot creates its LazyValueSupplier(2) once and returns the same instance on
            // later recompositions, which keeps the toolbar's callbacks stable.
            Object helpCache = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (helpCache == companion.getEmpty()) {
                helpCache = new LazyValueSupplier(2);
                composer.updateRememberedValue(helpCache);
            }
            Function0 callbackAction = (Function0) helpCache;
            Object backCache = composer.rememberedValue();
            if (backCache == companion.getEmpty()) {
                backCache = new LazyValueSupplier(2);
                composer.updateRememberedValue(backCache);
            }
            ToolBarKt.ToolBar_OWbAXeM(stringResource, 0L, 0L, null, callbackAction, null, "HELP", (Function0) backCache, null, null, composer, 14180352, 814);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit paymentSuccessBody(PaddingValues paddingValues, Composer composer, int num) {
        return paymentSuccessBodyContent(paddingValues, composer, num);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit paymentSuccessBodyContent(PaddingValues paddingValues, Composer composer, int i) {
        // With one parameter, the check masks bits 0 and 4. i = 16 gives 16, so skipping is
        // allowed; i = 17 or i = 0 executes.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(718928833, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyPaymentSuccessActivityKt.lambda$718928833.<anonymous> (ParkingMonthlyPaymentSuccessActivity.kt:202)");
            // The message text carries <highlight> tags that are handed to
            // ParkingMonthlyPaymentSuccess unchanged. The title and message are fixed Portuguese
            // strings.
            MonthlyPaymentSuccessComponents.ParkingMonthlyPaymentSuccess(null, "Pagamento confirmado!", "Acesse o estacionamento <highlight> aproximando o QR Code do cartão de acesso no leitor </highlight> junto à cancela.", null, composer, 432, 9);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
