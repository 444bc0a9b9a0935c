/*
 * A no-argument callback that forwards a fixed value to a captured one-argument function, turning
 * a tap into a named event for the screen that owns the callback. The index set at construction
 * decides the value: an action-name string for most indexes, or Boolean.TRUE or FALSE for a few.
 * Several indexes send the same value, such as "confirm" for 14 and 15 or "request" for 25 and 26.
 */
package app.parking.monthly;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RouteSelectionCallback implements Function0 {
    public final Function1 callback;
    public final int index;

    /**
     * The callback may be null only for indexes 7 and up, where the branches check it. Indexes 0
     * to 6 call it directly and throw NullPointerException when it is null.
     */
    public RouteSelectionCallback(Function1 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 6 send upper-case route keys such as ROUTE or BILLING_DAY; indexes 7 to 22
        // send lower-case action words.
        switch (this.index) {
            case 0:
                // The callback's return value is ignored here, and the method returns Unit
                // regardless.
                this.callback.invoke("ROUTE");
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke("CONTRACT_PLAN");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke("CANCEL_PLAN");
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke("EDIT_PAYMENT");
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke("PAYMENT_HISTORY");
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke("BILLING_DAY");
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke("EDIT_CAR");
                return Unit.INSTANCE;
            case 7: {
                Function1 function = this.callback;
                if (function != null) {
                    // With a null callback nothing is sent, and Unit is still returned.
                    function.invoke("vehicle");
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Function1 function = this.callback;
                if (function != null) {
                    function.invoke("parking");
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Function1 function = this.callback;
                if (function != null) {
                    // Indexes 9 and 11 both send "no"; 9 ignores the result, while 11 casts it to
                    // Unit.
                    function.invoke("no");
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Function1 function = this.callback;
                if (function != null) {
                    // From here on, the result is cast to Unit and discarded, so a callback that
                    // returns a non-Unit, non-null value makes the branch throw
                    // ClassCastException.
                    Unit unit = (Unit) function.invoke("yes");
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("no");
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("help");
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("cancel");
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("confirm");
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("confirm");
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("edit_vehicle");
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Function1 function = this.callback;
                // Unlike the neighbouring branches, this one returns the callback's own result,
                // and returns null instead of Unit when the callback is null.
                return function != null ? (Unit) function.invoke("terms") : null;
            }
            case 18: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("submit");
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Function1 function = this.callback;
                if (function != null) {
                    // Index 19 sends the same "terms" value as 17 but always returns Unit.
                    Unit unit = (Unit) function.invoke("terms");
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("edit_payment");
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("detail");
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("");
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Function1 function = this.callback;
                if (function != null) {
                    // These branches pass a Boolean rather than a String, so the callback must
                    // accept that type. Indexes 23 and 27 both send TRUE, and 24 and 28 both send
                    // FALSE.
                    function.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Function1 function = this.callback;
                if (function != null) {
                    function.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("request");
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Function1 function = this.callback;
                if (function != null) {
                    Unit unit = (Unit) function.invoke("request");
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Function1 function = this.callback;
                if (function != null) {
                    function.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Function1 function = this.callback;
                if (function != null) {
                    function.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            // Index 29 and above, and any negative index, land here. They send TRUE and, as in
            // case 17, return the callback's result, or null when there is no callback.
            default: {
                Function1 function = this.callback;
                return function != null ? (Unit) function.invoke(Boolean.TRUE) : null;
            }
        }
    }
}
