/*
 * Turns a zero-argument click into a call of a two-argument callback. The first argument is a
 * fixed action key chosen by kind, and the second is always null, so one shared handler can tell
 * the actions apart by key.
 */
package app.ui.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringActionInvoker implements Function0 {
    public final int kind;
    /**
     * The handler's first argument is the action key. The second argument is null in every branch
     * here.
     */
    public final Function2 onAction;

    public StringActionInvoker(int kind, Function2 onAction) {
        this.kind = kind;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        // Kinds 0–11 each send a different key. Every other value falls to the default, which
        // sends null as the key.
        switch (this.kind) {
            case 0: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("help", null);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("add", null);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("submit", null);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("register_vehicle", null);
                }
                return Unit.INSTANCE;
            }
            // If the callback is missing, this branch returns null instead of Unit; kind 8 does
            // the same.
            case 4: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("pendingOrder", null);
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 5: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("tag", null);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("activate", null);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("recharge", null);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("rejectedOrder", null);
                    return Unit.INSTANCE;
                }
                return null;
            }
            // Kinds 9–11 use upper-case keys, whereas the earlier kinds use lower-case or
            // camel-case ones, so the handler must match each key exactly.
            case 9: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("NEW", null);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("EDIT", null);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Function2 callback = this.onAction;
                if (callback != null) {
                    callback.invoke("DELETE", null);
                }
                return Unit.INSTANCE;
            }
            // There is no null check here, so any kind outside 0–11 needs a non-null onAction, or
            // it throws NullPointerException.
            default:
                this.onAction.invoke(null, null);
                return Unit.INSTANCE;
        }
    }
}
