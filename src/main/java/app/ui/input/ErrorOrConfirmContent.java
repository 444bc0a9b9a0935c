/*
 * Replays either the fueling error screen or the slide-confirm view. Both take the same five
 * arguments: a modifier, three strings and an action. Kind chooses between the two, and the stored
 * flags are forwarded with the low bit forced.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.SlideConfirmView2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * All five content arguments are captured once, so a replay redraws with the values from the
 * original call.
 */
public final class ErrorOrConfirmContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String title;
    public final String message;
    public final String buttonText;
    public final Function0 onAction;
    public final int changedFlags;
    public final int defaultFlags;

    public ErrorOrConfirmContent(Modifier modifier, String title, String message, String buttonText, Function0 onAction, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kind 0 is the error screen. Every other value, including negative ones, goes to the
        // slide-confirm view.
        switch (this.kind) {
            case 0: {
                // Setting the low bit before updateChangedFlags makes the replayed screen run
                // instead of skipping.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FuelingScreens.FuelingErrorScreen(this.modifier, this.title, this.message, this.buttonText, this.onAction, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The arguments keep the same order as in the error screen, so both targets see
                // title, message and buttonText in identical positions.
                SlideConfirmView2.SlideConfirmView(this.modifier, this.title, this.message, this.buttonText, this.onAction, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
