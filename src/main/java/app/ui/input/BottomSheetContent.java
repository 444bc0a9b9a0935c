/*
 * Wraps one of four bottom-sheet composables as a two-argument Compose content lambda so it can be
 * re-invoked with a Composer. The kind field, fixed at construction, picks the composable. Each
 * invocation passes the same onAction callback and the stored flags along.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import booking.compose.BookingUserNoResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Each instance holds the values of one call, so a recomposition can replay that call with the
 * same arguments and only the Composer changes.
 */
public final class BottomSheetContent implements Function2 {
    public final int kind;
    public final Function0 onAction;
    public final int changedFlags;
    public final int defaultFlags;

    public BottomSheetContent(int changedFlags, int defaultFlags, int kind, Function0 onAction) {
        this.kind = kind;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed and then discarded. It must still be a non-null Integer,
        // or the cast or the unboxing throws.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kinds 0, 1 and 2 pick the fueling sheets. Every other value, including negative ones,
        // falls through to the booking no-result screen.
        switch (this.kind) {
            case 0: {
                // ORing in 1 sets the low bit of the changed mask before updateChangedFlags
                // adjusts it. For example, a stored mask of 6 is passed on as 7, which asks the
                // replayed call to run rather than skip.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuelingScreens.FuelingUnavailableBottomSheet(this.onAction, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuelingScreens.FuelingHelpBottomSheet(this.onAction, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuelingScreens.FuelingConnectionBottomSheet(this.onAction, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BookingUserNoResult.BookingUserNoResultScreen(this.onAction, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
