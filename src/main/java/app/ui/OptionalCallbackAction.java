/*
 * A no-arg action that calls one captured callback, with $r8$classId choosing how a null callback
 * and the callback's result are handled. Most ids, including default, skip a null callback and
 * return Unit. Ids 2, 6, 15, 17, 18, 20 and 28 call it without a check and return Unit. Ids 8 and
 * 22 to 27 return the callback's own result cast to Unit, or null when there is no callback. Id 14
 * returns the raw result and turns one failure into an empty list.
 */
package app.ui;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class OptionalCallbackAction implements Function0 {
    /**
     * Any id not listed in the switch, negative or above 28, falls to default and behaves like the
     * null-checked cases.
     */
    public final int $r8$classId;
    /**
     * May be null only for ids whose branch checks it; the unchecked ids throw
     * NullPointerException on a null callback.
     */
    public final Function0 f$0;

    public OptionalCallbackAction(int i, Function0 function0) {
        this.$r8$classId = i;
        this.f$0 = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        Function0 function0 = this.f$0;
        switch (i) {
            case 0:
                // The callback's return value is discarded; the action always reports Unit.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                // No null check in this branch, so this id needs a non-null callback.
                function0.invoke();
                return Unit.INSTANCE;
            case 3:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                function0.invoke();
                return Unit.INSTANCE;
            case 7:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 8:
                if (function0 != null) {
                    // The callback must return Unit or null, or the cast throws
                    // ClassCastException; with no callback the result is null, not Unit.
                    return (Unit) function0.invoke();
                }
                return null;
            case 9:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 11:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 12:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 13:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 14:
                // Case 14 is a handshake's peer certificates: the callback's list, or an empty
                // list when the peer is not verified.
                try {
                    // Neither null-checked nor cast, so whatever the callback returns, typically
                    // the list, goes back unchanged.
                    return function0.invoke();
                } catch (Exception e) {
                    // Kotlin code throws the checked exception without declaring it.
                    if (e instanceof SSLPeerUnverifiedException) {
                        return CollectionsKt.emptyList();
                    }
                    // Any other exception propagates to the caller unchanged.
                    throw e;
                }
            case 15:
                function0.invoke();
                return Unit.INSTANCE;
            case 16:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 17:
                function0.invoke();
                return Unit.INSTANCE;
            case 18:
                function0.invoke();
                return Unit.INSTANCE;
            case 19:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 20:
                function0.invoke();
                return Unit.INSTANCE;
            case 21:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 22:
                if (function0 != null) {
                    return (Unit) function0.invoke();
                }
                return null;
            case 23:
                if (function0 != null) {
                    return (Unit) function0.invoke();
                }
                return null;
            case 24:
                if (function0 != null) {
                    return (Unit) function0.invoke();
                }
                return null;
            case 25:
                if (function0 != null) {
                    return (Unit) function0.invoke();
                }
                return null;
            case 26:
                if (function0 != null) {
                    return (Unit) function0.invoke();
                }
                return null;
            case 27:
                if (function0 != null) {
                    return (Unit) function0.invoke();
                }
                return null;
            case 28:
                function0.invoke();
                return Unit.INSTANCE;
            // Same behaviour as the null-checked ids: skip a missing callback, then return Unit.
            default:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
