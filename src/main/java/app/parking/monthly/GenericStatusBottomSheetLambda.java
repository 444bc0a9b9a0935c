/*
 * Re-invokes one of two bottom-sheet composables with the title, description, action label and
 * action callback captured at construction. Variant 0 targets
 * CredentialDetailsComponents.GenericStatusBottomSheet, and every other value targets
 * TicketComposables.CancellationNotPermittedBottomSheet. Both receive the same arguments in the
 * same order. The second invoke argument is never read, and Unit is always returned.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ticket.TicketComposables;

public final class GenericStatusBottomSheetLambda implements Function2 {
    public final int variant;
    public final String title;
    public final String description;
    public final String actionLabel;
    public final Function0 onAction;
    /**
     * The lowest bit of changed is forced on before updateChangedFlags, so the sheet re-runs
     * instead of being skipped as unchanged. defaultFlags is passed through untouched on both
     * paths.
     */
    public final int changed;
    public final int defaultFlags;

    public GenericStatusBottomSheetLambda(String title, String description, String actionLabel, Function0 onAction, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.title = title;
        this.description = description;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CredentialDetailsComponents.GenericStatusBottomSheet(title, description, actionLabel, onAction, composer, updateChangedFlags, defaultFlags);
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TicketComposables.CancellationNotPermittedBottomSheet(title, description, actionLabel, onAction, composer, updateChangedFlags, defaultFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
