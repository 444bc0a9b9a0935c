/*
 * Callback for a StartEndTracker. Both kinds dismiss the owner, then report a choice to
 * owner.onSelect: "start" for kind 0 and "end" for any other kind. It returns Unit.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleCallback implements Function0 {
    public final int kind;
    public final StartEndTracker owner;

    public ToggleCallback(StartEndTracker owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    StartEndTracker owner = this.owner;
                    // The order is fixed: dismiss is called first, and only then is the selection
                    // reported.
                    owner.dismiss();
                    owner.onSelect.invoke("start");
                    break;
                }
            default:
                {
                    StartEndTracker owner = this.owner;
                    owner.dismiss();
                    owner.onSelect.invoke("end");
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
