/*
 * Wraps a one-argument callback as a no-argument action, where an integer kind set at construction
 * picks the argument. Each invoke switches on kind and calls the callback once with a constant.
 * That constant is a UiEvent for the default, 27 and 28; a Boolean for 12 to 15, 21 and 22; null
 * for 23; a ReferralAction key for 17 and 18; and a string for the rest. The default case returns
 * the callback's own result, or null when the callback is null, while every numbered case returns
 * Unit.INSTANCE.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.ReferralAction;
import app.filter.UiEvent;

/**
 * Passes a fixed action value, chosen by {@code kind}, to the callback.
 */
public final class ActionHandler implements Function0 {
    /**
     * Chooses the switch branch; any value outside 0 to 28, including negatives, falls to the
     * default branch.
     */
    public final int kind;
    /**
     * May be null for most kinds, but kinds 19, 20 and 26 call it without a check.
     */
    public final Function1 callback;

    /**
     * The callback comes first and the kind second, the reverse of the field order.
     */
    public ActionHandler(Function1 function1, int n) {
        this.kind = n;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        Object result;
        switch (this.kind) {
            default: {
                // Only this branch and kinds 27 and 28 hand back what the callback returned, e.g.
                // kind 30 with a callback returning "x" makes invoke return "x". With a null
                // callback these branches return null rather than Unit.
                result = callback != null ? callback.invoke(UiEvent.TYPE) : null;
                break;
            }
            case 28: {
                result = callback != null ? callback.invoke(UiEvent.UF) : null;
                break;
            }
            case 27: {
                result = callback != null ? callback.invoke(UiEvent.YEAR) : null;
                break;
            }
            case 26: {
                // No null check here, nor for kinds 19 and 20, so a handler built with one of
                // these kinds needs a non-null callback or invoke throws NullPointerException.
                callback.invoke((Object)"");
                result = Unit.INSTANCE;
                break;
            }
            case 25: {
                if (callback != null) {
                    callback.invoke((Object)"checkout");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 24: {
                if (callback != null) {
                    callback.invoke((Object)"detail");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 23: {
                if (callback != null) {
                    // The callback receives a literal null argument, which is distinct from the
                    // callback itself being absent.
                    callback.invoke(null);
                }
                result = Unit.INSTANCE;
                break;
            }
            case 22: {
                if (callback != null) {
                    // Kinds 22, 15 and 14 all pass Boolean.TRUE, and 21, 13 and 12 all pass
                    // Boolean.FALSE, so the callback cannot tell these kinds apart by the value
                    // alone.
                    callback.invoke((Object)Boolean.TRUE);
                }
                result = Unit.INSTANCE;
                break;
            }
            case 21: {
                if (callback != null) {
                    callback.invoke((Object)Boolean.FALSE);
                }
                result = Unit.INSTANCE;
                break;
            }
            case 20: {
                // Like kind 26, this kind and kind 19 call the callback unchecked.
                callback.invoke((Object)"email");
                result = Unit.INSTANCE;
                break;
            }
            case 19: {
                callback.invoke((Object)"phone");
                result = Unit.INSTANCE;
                break;
            }
            case 18: {
                if (callback != null) {
                    // The menu keys are read from ReferralAction on every invoke rather than being
                    // fixed in this class.
                    callback.invoke((Object)ReferralAction.TERMS_LINK.getKey());
                }
                result = Unit.INSTANCE;
                break;
            }
            case 17: {
                if (callback != null) {
                    callback.invoke((Object)ReferralAction.SHARE.getKey());
                }
                result = Unit.INSTANCE;
                break;
            }
            case 16: {
                if (callback != null) {
                    callback.invoke((Object)"NEW_USER_INSURER");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 15: {
                if (callback != null) {
                    callback.invoke((Object)Boolean.TRUE);
                }
                result = Unit.INSTANCE;
                break;
            }
            case 14: {
                if (callback != null) {
                    callback.invoke((Object)Boolean.TRUE);
                }
                result = Unit.INSTANCE;
                break;
            }
            case 13: {
                if (callback != null) {
                    callback.invoke((Object)Boolean.FALSE);
                }
                result = Unit.INSTANCE;
                break;
            }
            case 12: {
                if (callback != null) {
                    callback.invoke((Object)Boolean.FALSE);
                }
                result = Unit.INSTANCE;
                break;
            }
            case 11: {
                if (callback != null) {
                    callback.invoke((Object)"request");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 10: {
                if (callback != null) {
                    callback.invoke((Object)"manual");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 9: {
                if (callback != null) {
                    callback.invoke((Object)"dismiss");
                }
                result = Unit.INSTANCE;
                break;
            }
            // For example, new ActionHandler(cb, 8).invoke() calls cb with "confirm" and returns
            // Unit.INSTANCE; with a null cb it only returns Unit.INSTANCE.
            case 8: {
                if (callback != null) {
                    callback.invoke((Object)"confirm");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 7: {
                if (callback != null) {
                    callback.invoke((Object)"activate");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 6: {
                if (callback != null) {
                    callback.invoke((Object)"view");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 5: {
                if (callback != null) {
                    callback.invoke((Object)"delete");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 4: {
                if (callback != null) {
                    callback.invoke((Object)"register_vehicle");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                if (callback != null) {
                    callback.invoke((Object)"route");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                if (callback != null) {
                    callback.invoke((Object)"submit");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                if (callback != null) {
                    callback.invoke((Object)"register_address");
                }
                result = Unit.INSTANCE;
                break;
            }
            case 0: {
                if (callback != null) {
                    callback.invoke((Object)"close");
                }
                // Case 0 is the last label, so it leaves the switch without a break.
                result = Unit.INSTANCE;
            }
        }
        // Every path, the default included, assigns result before this return.
        return result;
    }
}
