/*
 * Wraps an optional no-argument callback so that it can itself be passed around as a Function0,
 * together with an int case number fixed at construction. invoke runs the callback, if there is
 * one, and discards whatever it returns. For nearly every case number a null callback is skipped
 * without error. Cases 3 and 4 call it without a check, and case 14 returns null instead of Unit
 * when the callback is absent. Both fields are final, so a given instance behaves the same way on
 * every call.
 */
package app.ui.lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NullableActionLambda implements Function0 {
    /**
     * Read only by invoke to choose a branch. Any int is accepted, and values outside 0–28, such
     * as 40 or -1, fall to the inner default, which behaves like the null-checked cases.
     */
    public final int fieldKey;
    /**
     * May be null for every case number except 3 and 4. Whatever the callback returns is ignored
     * by invoke.
     */
    public final Function0 callback;

    /**
     * Nothing is validated here. Whether a null callback is acceptable depends on which caseId it
     * is paired with.
     */
    public NullableActionLambda(int caseId, Function0 callback) {
        this.fieldKey = caseId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The outer switch handles 0, 1 and 2 itself and sends every other value to a second
        // switch on the same field. Both levels end at the shared return at the bottom.
        switch (this.fieldKey) {
            case 0:
                Function0 callback = this.callback;
                if (callback != null) {
                    // The callback's return value is dropped; only its effect matters, since
                    // invoke returns Unit on this path.
                    callback.invoke();
                }
                break;
            case 1:
                callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 2:
                callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            default:
                // Reached for every fieldKey other than 0, 1 and 2, including negative values.
                switch (this.fieldKey) {
                    case 3:
                        // Cases 3 and 4 call the callback directly, so constructing with caseId 3
                        // or 4 requires a non-null callback.
                        this.callback.invoke();
                        break;
                    case 4:
                        this.callback.invoke();
                        break;
                    case 5:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }

                        break;
                    case 6:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 7:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 8:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 9:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 10:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 11:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 12:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 13:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    // Of all the branches, only this one can return something other than Unit.
                    // With a callback present it invokes it, breaks, and still returns Unit like
                    // the others.
                    case 14:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        } else {
                            // This variant yields null when there is no callback.
                            return null;
                        }
                        break;
                    case 15:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 16:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 17:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 18:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 19:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 20:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 21:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 22:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 23:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 24:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 25:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 26:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 27:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    case 28:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    // Catches anything left after both explicit ranges, for example 29 or -5, and
                    // still checks for null before calling.
                    default:
                        callback = this.callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                }
        }
        // Every path except case 14 with a null callback ends here and returns the Unit singleton,
        // whatever the callback itself returned.
        return Unit.INSTANCE;
    }
}
