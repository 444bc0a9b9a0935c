/*
 * Holds four shared composable lambdas for the booking user screen: an empty slot, a 20-unit
 * spacer list item, a list item sized from the system window insets, and a rendering of the user
 * screen with only a callback supplied. Each static field wraps a dispatcher instance created once
 * when the class loads. The public static methods forward to private bodies. Each body checks
 * whether the composer may skip, records trace events while tracing is on, and returns Unit.
 */
package booking.compose;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import activity.base.ComposeFunctionDispatcher;
import activity.base.ComposableSlotFunction;
import app.otp.DispatchLambda;
import routing.AppLinkRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BookingUserComposables {
    /**
     * Each lambda is created once with a fixed key and with tracking off (false), so every caller
     * shares the same instance.
     */
    public static final ComposableLambda EmptyContent = ComposableLambdaKt.composableLambdaInstance(-358056572, false, new ComposeFunctionDispatcher(11));
    public static final ComposableLambda SpacerItemContent = ComposableLambdaKt.composableLambdaInstance(-1609384384, false, new ComposableSlotFunction(28));
    public static final ComposableLambda WindowInsetsItemContent = ComposableLambdaKt.composableLambdaInstance(185084983, false, new ComposableSlotFunction(29));
    public static final ComposableLambda ScreenPreviewContent = ComposableLambdaKt.composableLambdaInstance(-1553155630, false, new ComposeFunctionDispatcher(12));

    /**
     * Forwards straight to the private body; the int carries the caller's change flags.
     */
    public static Unit ScreenPreview(Composer composer, int i) {
        return screenPreviewBody(composer, i);
    }

    public static Unit SpacerItem(LazyItemScope lazyItemScope, Composer composer, int i) {
        return spacerItemBody(lazyItemScope, composer, i);
    }

    public static Unit WindowInsetsItem(LazyItemScope lazyItemScope, Composer composer, int i) {
        return windowInsetsItemBody(lazyItemScope, composer, i);
    }

    public static Unit Empty(Composer composer, int i) {
        return emptyContentBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit windowInsetsItemBody(LazyItemScope lazyItemScope, Composer composer, int i) {
        // With a lazy item scope parameter the check masks 17 rather than 3; the body may be
        // skipped only when those bits read as unchanged.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(185084983, i, -1, "br.com.dormerix.zonaazul.activity.booking.ComposableSingletons$BookingUserActivityKt.lambda$185084983.<anonymous> (BookingUserActivity.kt:236)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Passes the system window insets and the plain modifier to the spacer helper; a true
            // result closes the trace event opened above.
            if (BundleUtils.insetsSpacer(AppLinkRouter.systemInsets(WindowInsets.Companion, composer, 6, composer, 0), 0, composer, companion)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit screenPreviewBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1553155630, i, -1, "br.com.dormerix.zonaazul.activity.booking.ComposableSingletons$BookingUserActivityKt.lambda$-1553155630.<anonymous> (BookingUserActivity.kt:283)");
            }
            LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
            Object rememberedValue = composer.rememberedValue();
            // The callback is created only on first composition, when the slot is empty, and is
            // reused on every recomposition because nothing is compared.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DispatchLambda(6);
                composer.updateRememberedValue(rememberedValue);
            }
            // Only the callback is supplied; the other three arguments are null.
            BookingUserNoResult.BookingUserScreen(null, null, (Function1) rememberedValue, null, composer, 432, 9);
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
    private static final Unit spacerItemBody(LazyItemScope lazyItemScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1609384384, i, -1, "br.com.dormerix.zonaazul.activity.booking.ComposableSingletons$BookingUserActivityKt.lambda$-1609384384.<anonymous> (BookingUserActivity.kt:216)");
            }
            // The spacer helper gets a height of 20 and the plain modifier; a true result closes
            // the trace event.
            if (AppLinkRouter.spacer(20, 6, composer, Modifier.Companion)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit emptyContentBody(Composer composer, int i) {
        // Renders nothing: when the body runs it only opens and closes a trace event, so a slot
        // given this lambda stays empty.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-358056572, i, -1, "br.com.dormerix.zonaazul.activity.booking.ComposableSingletons$BookingUserActivityKt.lambda$-358056572.<anonymous> (BookingUserActivity.kt:97)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
