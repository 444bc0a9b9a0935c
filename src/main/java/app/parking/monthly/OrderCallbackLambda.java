/*
 * Turns a nullable Function1 and a stored monthly parking order into a no-argument action. Both
 * branches behave the same: for any kind, invoke passes the order to the callback when the
 * callback is non-null and returns Unit.
 */
package app.parking.monthly;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final MonthlyParkingOrder order;

    public OrderCallbackLambda(Function1 callback, MonthlyParkingOrder monthlyParkingOrder, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.order = monthlyParkingOrder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                Function1 callback = this.callback;
                // A null callback skips the call, while a null order is still passed through to a
                // non-null callback.
                if (callback != null) {
                    callback.invoke(this.order);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.order);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
