/*
 * Holds three composable lambda singletons for the monthly payment history screen. Two are
 * lazy-list items that each draw a 10 dp wide spacer, and the third is a confirmation bottom sheet
 * with a fixed Portuguese title and message. Each public method delegates to a private body. The
 * body runs only when Compose reports a change and wraps its work in trace events while tracing is
 * active.
 */
package app.parking.monthly;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

public abstract class SingletonComposables {
    /**
     * The keys equal the trace keys in the matching bodies: -1908398048 and -1152782327 for the
     * two spacer items, and -239306882 for the sheet. They must stay stable so Compose can match
     * the lambdas across recompositions.
     */
    public static final ComposableLambda lambdaSpacerWidth = ComposableLambdaKt.composableLambdaInstance(-1908398048, false, new androidx.compose.foundation.contextmenu.b_2(13));
    public static final ComposableLambda lambdaSpacerWidthBottom = ComposableLambdaKt.composableLambdaInstance(-1152782327, false, new androidx.compose.foundation.contextmenu.b_2(14));
    public static final ComposableLambda lambdaConfirmationSheet = ComposableLambdaKt.composableLambdaInstance(-239306882, false, new ComposableRouter(20));

    public static Unit spacerWidthItem(LazyItemScope lazyItemScope, Composer composer, int num) {
        return spacerWidthItemContent(lazyItemScope, composer, num);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit spacerWidthItemContent(LazyItemScope lazyItemScope, Composer composer, int num) {
        // For these item lambdas, bits 0 and 4 decide skipping. num = 16 masks to 16 and may skip,
        // while num = 17 forces execution.
        if (composer.shouldExecute((num & 0x11) != 16, num & 1)) {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-1908398048, num, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyPaymentHistoryActivityKt.lambda$-1908398048.<anonymous> (ParkingMonthlyPaymentHistoryActivity.kt:233)");
            // The width is fixed at 10 dp, so the item's size does not depend on list state.
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(10)), composer, 6);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit spacerWidthItemBottom(LazyItemScope lazyItemScope, Composer composer, int num) {
        return spacerWidthItemBottomContent(lazyItemScope, composer, num);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit spacerWidthItemBottomContent(LazyItemScope lazyItemScope, Composer composer, int num) {
        if (composer.shouldExecute((num & 0x11) != 16, num & 1)) {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-1152782327, num, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyPaymentHistoryActivityKt.lambda$-1152782327.<anonymous> (ParkingMonthlyPaymentHistoryActivity.kt:249)");
            // This draws the same 10 dp spacer as the first item, but the two are separate, so
            // changing one width does not change the other.
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(10)), composer, 6);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit confirmationBottomSheet(Composer composer, int i) {
        return confirmationBottomSheetContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit confirmationBottomSheetContent(Composer composer, int i) {
        // With no parameters, only the low two bits matter. i = 2 allows skipping, and any other
        // low-bit value executes.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-239306882, i, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyPaymentHistoryActivityKt.lambda$-239306882.<anonymous> (ParkingMonthlyPaymentHistoryActivity.kt:499)");
            // Both strings are fixed here. The sheet tells the user they are leaving the platform
            // and asks them to confirm a redirect to another site to download the invoice.
            ConfirmationBottomSheetComposable.ConfirmationBottomSheet("Você está saindo de nossa plataforma", "Para baixar a nota fiscal, vamos te redirecionar a outro site. Concorda em continuar?", null, null, composer, 54, 12);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
