/*
 * Holds a modifier, an item list, a callback and two Compose flag ints, so that a composable
 * taking those arguments can be called later through the two-argument (Composer, int) Function2
 * form. The index picks which of six targets receives them: onboarding, three QuickRepliesKt
 * functions, upload options or tag-replace reasons.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.screens.ConversationScreensKt;

import io.intercom.android.sdk.m5.conversation.ui.components.row.QuickRepliesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParkingContentLambda implements Function2 {
    public final Function1 callback;
    public final int changed;
    public final int defaults;
    public final int index;
    public final List items;
    public final Modifier modifier;

    /**
     * This constructor fixes the index at 2, so objects built through it always call
     * QuickRepliesKt.f.
     */
    public ParkingContentLambda(List items, Function1 callback, Modifier modifier, int changed, int defaults) {
        this.index = 2;
        this.items = items;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * With this constructor, indexes 1 to 3 go to QuickRepliesKt, 0 and 4 go to named screens, and
     * every other value goes to TagReplaceReasonsScreen.
     */
    public ParkingContentLambda(Modifier modifier, List items, Function1 callback, int changed, int defaults, int index) {
        this.index = index;
        this.modifier = modifier;
        this.items = items;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // OR-ing 1 into the stored mask before updateChangedFlags sets its lowest bit; for
                // example, a stored 6 becomes 7. The defaults value is passed unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OnboardingComponents.ParkingMonthlyOnboarding(this.modifier, this.items, this.callback, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // Unlike the other branches, indexes 1 to 3 pass the raw changed value and the
                // incoming int straight through and return whatever QuickRepliesKt returns.
                return QuickRepliesKt.a(this.modifier, this.items, this.callback, this.changed, this.defaults, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return QuickRepliesKt.f(this.modifier, this.items, this.callback, this.changed, this.defaults, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return QuickRepliesKt.g(this.modifier, this.items, this.callback, this.changed, this.defaults, composer, intValue);
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConversationScreensKt.UploadOptions(this.modifier, this.items, this.callback, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConversationScreensKt.TagReplaceReasonsScreen(this.modifier, this.items, this.callback, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
