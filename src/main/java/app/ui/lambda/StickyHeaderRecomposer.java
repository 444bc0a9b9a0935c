/*
 * Re-runs one of five composables that take a title string and an action callback, with the target
 * fixed by kind. The stored title, action and flags are passed on unchanged. Only changed is
 * altered: updateChangedFlags receives it with bit 0 set, which forces the rerun.
 */
package app.ui.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.parking.monthly.EmptyStateComponents;

import app.tag.HeaderFilterComponents;

import activity.base.ChangeEmailComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes one of several composables taking a title and an action, chosen by {@code kind}.
 */
public final class StickyHeaderRecomposer implements Function2 {
    public final int kind;

    /**
     * Passed unchanged to whichever composable kind selects, as is the action.
     */
    public final String title;

    public final Function0 action;

    public final int changed;

    /**
     * Default mask handed to the target unchanged, so arguments defaulted on the first call stay
     * defaulted on reruns.
     */
    public final int flags;

    /**
     * Constructor order is title, action, changed, flags, then kind last.
     */
    public StickyHeaderRecomposer(
            String title,
            Function0 action,
            int changed,
            int flags,
            int kind) {
        this.kind = kind;
        this.title = title;
        this.action = action;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // Above, arg2 is only unboxed and ignored, so a null arg2 throws NullPointerException
        // before any case runs.
        switch (kind) {
            case 0:
                {
                    // For changed = 6 this passes updateChangedFlags(7); bit 0 marks a forced
                    // recomposition.
                    int invocationChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Constants.ParkingAccessStickyHeader(title, action, composer, invocationChanged, flags);
                    break;
                }
            case 1:
                {
                    int invocationChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    EmptyStateComponents.EmptyStateCard(title, action, composer, invocationChanged, flags);
                    break;
                }
            case 2:
                {
                    int invocationChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    HeaderFilterComponents.HeaderFilter(title, action, composer, invocationChanged, flags);
                    break;
                }
            case 3:
                {
                    int invocationChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    HeaderFilterComponents.StickyHeaderItem(title, action, composer, invocationChanged, flags);
                    break;
                }
            // Kind 4 and any other value outside 0 to 3 call ChangeEmailSuccess.
            default:
                {
                    int invocationChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ChangeEmailComponents.ChangeEmailSuccess(title, action, composer, invocationChanged, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

}
