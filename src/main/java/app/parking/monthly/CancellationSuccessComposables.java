/*
 * Builds the screen shown after a monthly parking cancellation from three composable lambdas held
 * in static fields. The scaffold lambda renders a Scaffold with a transparent background. It takes
 * the toolbar lambda as its top bar and the body lambda as its content, so both are composed
 * inside it. The toolbar shows the monthly parking title string next to a help action, and the
 * body shows a fixed confirmation title and a message with a tagged span. ComposableRouter kinds 0
 * and 1 reach the private toolbar and scaffold bodies through the public wrappers.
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

import app.config.ValueSupplier;
import components.ToolBarKt;

import br.com.jalravo.ssa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class CancellationSuccessComposables {
    /**
     * Each field is created once at class load with a fixed key. The matching body passes that
     * same key to traceEventStart, so trace events line up with the lambda that produced them.
     */
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(-395969618, false, new androidx.compose.foundation.contextmenu.b_2(3));
    /**
     * The scaffold and toolbar lambdas both wrap ComposableRouter, and its kinds 1 and 0 route
     * back into scaffoldBody and toolbarBody of this class.
     */
    public static final ComposableLambda scaffoldLambda = ComposableLambdaKt.composableLambdaInstance(968160496, false, new ComposableRouter(1));
    public static final ComposableLambda toolbarLambda = ComposableLambdaKt.composableLambdaInstance(-1220617547, false, new ComposableRouter(0));

    /**
     * Public entry to bodyContent that receives the Scaffold's content padding and forwards every
     * argument unchanged.
     */
    public static Unit SuccessBody(PaddingValues paddingValues, Composer composer, int changed) {
        return bodyContent(paddingValues, composer, changed);
    }

    public static Unit ScaffoldContent(Composer composer, int changed) {
        return scaffoldBody(composer, changed);
    }

    public static Unit ToolbarContent(Composer composer, int changed) {
        return toolbarBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit bodyContent(PaddingValues paddingValues, Composer composer, int changed) {
        // Calling getClass throws NullPointerException for a null padding before any composer work
        // is done.
        paddingValues.getClass();
        // The mask 0x11 keeps the force bit and one bit of the padding's change state, and only a
        // result of 16 lets the composer skip. For example, changed 16 gives 16 & 17 = 16 and may
        // skip to the group end. Changed 17 gives 17 and always runs the body.
        if (!(composer.shouldExecute((changed & 0x11) != 16, changed & 1))) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-395969618, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyCancellationSuccessActivityKt.lambda$-395969618.<anonymous> (ParkingMonthlyCancellationSuccessActivity.kt:215)");
        }
        // The null arguments sit at positions 0, 3 and 4. The mask 25 is 0b11001, whose set bits
        // 0, 3 and 4 mark exactly those positions as defaulted. The value 432 carries the change
        // flags for the two literal strings. The message marks its middle phrase with highlight
        // tags.
        CancellationSuccessComponents.ParkingMonthlyCancellationSuccess(null, "Pagamento confirmado!", "Dirija-se ao local escolhido e <highlight> acesse a garagem atrav\u00e9s do QR code </highlight> no seu cart\u00e3o digital de acesso.", null, null, composer, 432, 25);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit scaffoldBody(Composer composer, int changed) {
        // Only the two low bits are tested. When they equal 2 the composer may skip to the end of
        // the group, and any other value runs the body.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(968160496, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyCancellationSuccessActivityKt.lambda$968160496.<anonymous> (ParkingMonthlyCancellationSuccessActivity.kt:209)");
        }
        // Passed in the Scaffold's background color position, so the scaffold paints no background
        // of its own.
        long transparent = Color.Companion.getTransparent_0d7_KjU();
        // The toolbar lambda fills the top bar slot, and the body lambda fills the content slot,
        // which receives the inner padding as its PaddingValues.
        ScaffoldKt.Scaffold_27mzLpw(null, null, (Function2)toolbarLambda, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, transparent, 0L, (Function3)bodyLambda, composer, 384, 12779520, 98299);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit toolbarBody(Composer composer, int changed) {
        Object object;
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1220617547, changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyCancellationSuccessActivityKt.lambda$-1220617547.<anonymous> (ParkingMonthlyCancellationSuccessActivity.kt:210)");
        }
        // The title is read from the string resource on every composition of this body.
        String title = StringResources_androidKt.stringResource(R.string.zul_parking_monthly_title, composer, 0);
        // Each rememberedValue call reads the next slot of this group, so the two reads must keep
        // their order between compositions. An empty slot is filled once with a new
        // ValueSupplier(26), and later compositions reuse the stored instance.
        Object remembered = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (remembered == companion.getEmpty()) {
            object = new ValueSupplier(26);
            composer.updateRememberedValue(object);
        } else {
            object = remembered;
        }
        Function0 onNavigate = (Function0)object;
        // Same pattern for the second slot. When the slot is already filled, object holds the
        // remembered instance, so no else branch is needed.
        object = composer.rememberedValue();
        if (object == companion.getEmpty()) {
            object = new ValueSupplier(26);
            composer.updateRememberedValue(object);
        }
        Function0 onAction = (Function0)object;
        // Both remembered suppliers are handed to the toolbar, along with the title and the string
        // HELP.
        ToolBarKt.ToolBar_OWbAXeM(title, 0L, 0L, null, onNavigate, null, "HELP", onAction, null, null, composer, 14180352, 814);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
