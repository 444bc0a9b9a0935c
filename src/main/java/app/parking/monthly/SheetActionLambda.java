/*
 * Restarts one of three composables that each take a title, a message and two actions, replaying
 * the stored change flags and defaults mask. The first constructor fixes kind 2, which reaches the
 * default branch and draws TransparentToolBar. The second takes kind from the caller: 0 draws
 * PaymentErrorBottomSheet and 1 draws ConfirmationBottomSheet. Every branch returns Unit.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.ComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetActionLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String message;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    /**
     * These are the flags and defaults of the original call. invoke replays them instead of the
     * changed argument it receives.
     */
    public final int changedFlags;
    public final int defaults;

    /**
     * Takes the actions interleaved with the strings, matching the argument order that
     * TransparentToolBar uses in the default branch.
     */
    public SheetActionLambda(String title, Function0 onPrimary, String message, Function0 onSecondary, int changedFlags, int defaults) {
        this.kind = 2;
        this.title = title;
        this.onPrimary = onPrimary;
        this.message = message;
        this.onSecondary = onSecondary;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    public SheetActionLambda(String title, String message, Function0 onPrimary, Function0 onSecondary, int changedFlags, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.message = message;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch ORs bit 0 into the stored flags before updateChangedFlags, which forces the
        // restarted call to run instead of being skipped. The incoming changed argument is unboxed
        // but not forwarded.
        switch (this.kind) {
            // Reached by kind 2 from the first constructor, and by any kind other than 0 and 1
            // from the second.
            default: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                ComponentsKt.TransparentToolBar(this.title, this.onPrimary, this.message, this.onSecondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaults);
                break;
            }
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                MigrationSummaryKt.PaymentErrorBottomSheet(this.title, this.message, this.onPrimary, this.onSecondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaults);
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                ConfirmationBottomSheetComposable.ConfirmationBottomSheet(this.title, this.message, this.onPrimary, this.onSecondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaults);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
