/*
 * Callback for an ActionHandler owner. Kind 0 calls owner.dismiss() and returns Unit. Other kinds
 * pass the string "state" to owner.onStateChange when it is set and return its result cast to
 * Unit, or return null when it is unset.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetHandler implements Function0 {
    public final int kind;
    public final ActionHandler owner;

    public ResetHandler(ActionHandler owner, int kind) {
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
                    okhttp3.internal.cache.a_2 onStateChange = owner.onStateChange;
                    return onStateChange != null ? (Unit) onStateChange.invoke("state") : null;
                }
        }
    }
}
