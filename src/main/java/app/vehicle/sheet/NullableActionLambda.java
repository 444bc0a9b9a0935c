/*
 * Wraps a no-argument action, and the kind decides whether a null action is tolerated and what is
 * returned. Kinds 0, 1, 5, 6, 8, 9, 11 and 12 call the action with no null check, and the
 * remaining kinds check for null first. Every path returns Unit except kind 7 with a null action,
 * which returns null.
 */
package app.vehicle.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NullableActionLambda implements Function0 {
    /**
     * This field may be null only for the kinds that check it. For the other kinds, a null action
     * throws NullPointerException on invoke.
     */
    public final Function0 action;
    public final int kind;

    public NullableActionLambda(int i, Function0 action) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            // Kinds 2, 3, 4 and 15 cast the action's result to Unit, so an action that returns a
            // non-null value of another type fails with ClassCastException. Kinds 10, 13, 14 and
            // the default ignore the result.
            case 2: {
                Function0 action = this.action;
                if (action != null) {
                    Unit unit = (Unit) action.invoke();
                    break;
                } else {
                    // A null action is a no-op here and still returns Unit, the same as a
                    // completed call.
                    return Unit.INSTANCE;
                }
            }
            case 3: {
                Function0 action = this.action;
                if (action != null) {
                    Unit unit = (Unit) action.invoke();
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 4: {
                Function0 action = this.action;
                if (action != null) {
                    Unit unit = (Unit) action.invoke();
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 5:
                this.action.invoke();
                break;
            case 6:
                this.action.invoke();
                break;
            // Unlike the other null-checking kinds, kind 7 returns null when the action is null,
            // and returns Unit only after a call.
            case 7: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 8:
                this.action.invoke();
                break;
            case 9:
                this.action.invoke();
                break;
            case 10: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 11:
                this.action.invoke();
                break;
            case 12:
                this.action.invoke();
                break;
            case 13: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 14: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 15: {
                Function0 action = this.action;
                if (action != null) {
                    Unit unit = (Unit) action.invoke();
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            // The default covers every kind above 15 and any negative kind.
            default: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
