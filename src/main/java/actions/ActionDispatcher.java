package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Toolbar taps of screens whose bodies hold no activity, chosen by kind (26: the labs animation
 * screen's back). With nothing to act on, a tap only returns Unit.
 */
public final class ActionDispatcher implements Function0 {
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
