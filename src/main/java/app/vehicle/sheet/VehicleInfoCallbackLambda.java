/*
 * Turns a one-argument callback into a no-argument action that sends a fixed value chosen by kind:
 * a UiEvent constant for kinds 0 to 6, a command string for kinds 7 to 11, or a boolean for kinds
 * 12, 13 and the default. Every kind tolerates a null callback but returns something different in
 * that case. Kinds 1 to 6, 12 and the default return null, and the rest return Unit. The callback
 * must accept every value type that its kind sends.
 */
package app.vehicle.sheet;

import app.filter.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VehicleInfoCallbackLambda implements Function0 {
    /**
     * This is a raw Function1, since the kinds send UiEvent constants, strings and booleans
     * through this one field.
     */
    public final Function1 callback;
    public final int kind;

    public VehicleInfoCallbackLambda(Function1 callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                if (callback != null) {
                    // Kind 0 sends INFORMATION and returns Unit whether or not a callback exists.
                    // The cast to Unit fails if the callback returns a non-null value of another
                    // type.
                    Unit unit = (Unit) callback.invoke(UiEvent.INFORMATION);
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 1: {
                Function1 callback = this.callback;
                // Kinds 1 to 6 return the callback's result cast to Unit, or null when no callback
                // is set.
                return callback != null ? (Unit) callback.invoke(UiEvent.TYPE) : null;
            }
            case 2: {
                Function1 callback = this.callback;
                return callback != null ? (Unit) callback.invoke(UiEvent.MODEL) : null;
            }
            case 3: {
                Function1 callback = this.callback;
                return callback != null ? (Unit) callback.invoke(UiEvent.YEAR) : null;
            }
            case 4: {
                Function1 callback = this.callback;
                return callback != null ? (Unit) callback.invoke(UiEvent.VERSION) : null;
            }
            case 5: {
                Function1 callback = this.callback;
                return callback != null ? (Unit) callback.invoke(UiEvent.FUEL) : null;
            }
            case 6: {
                Function1 callback = this.callback;
                // Kind 6 sends MODEL, the same event as kind 2.
                return callback != null ? (Unit) callback.invoke(UiEvent.MODEL) : null;
            }
            case 7: {
                Function1 callback = this.callback;
                if (callback != null) {
                    // Kinds 7 to 11 send a fixed command string. Kinds 8 and 11 both send request,
                    // and kinds 9 and 10 ignore the callback's result instead of casting it.
                    Unit unit = (Unit) callback.invoke("close");
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 8: {
                Function1 callback = this.callback;
                if (callback != null) {
                    Unit unit = (Unit) callback.invoke("request");
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 9: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke("checkout");
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 10: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke("statement");
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 11: {
                Function1 callback = this.callback;
                if (callback != null) {
                    Unit unit = (Unit) callback.invoke("request");
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 12: {
                // Kind 12 and the default send TRUE and return null when the callback is missing.
                // Kind 13 sends FALSE and returns Unit in that case.
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 13: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                    break;
                } else {
                    return Unit.INSTANCE;
                }
            }
            default: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                return null;
            }
        }
        return Unit.INSTANCE;
    }
}
