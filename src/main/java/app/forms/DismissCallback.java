/*
 * Dismiss callback for a Dismissable owner. Kind 0 calls owner.dismiss() and returns Unit. Other
 * kinds run the owner's onDismiss function if it is set and return its result, or return null when
 * it is unset.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissCallback implements Function0 {
    public final int kind;
    public final Dismissable owner;

    public DismissCallback(Dismissable owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                owner.dismiss();
                return Unit.INSTANCE;
            default:
                {
                    Function0 onDismiss = owner.onDismiss;
                    return onDismiss != null ? (Unit) onDismiss.invoke() : null;
                }
        }
    }
}
