package app.labs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The labs screens' toolbar taps, chosen by kind. Their bodies hold no activity (the screens'
 * public entries pass none), so a tap (kind 12: the Google Pay screen's back) has nothing to act
 * on and only returns Unit.
 */
public final class LabsActionDispatcher implements Function0 {
    public final int kind;

    public LabsActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
