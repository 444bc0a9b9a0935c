/*
 * Adapts a parking order to the three-argument function that Compose lazy items take. Type 0
 * renders it with PayStatementTicket.orderItem and any other type with orderDetailItem, passing
 * the item scope, composer and changed flags through.
 */
package activity.base;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.ParkingOrder;

import kotlin.jvm.functions.Function3;

public final class ParkingOrderItemContent implements Function3 {
    public final int type;
    public final ParkingOrder order;

    public ParkingOrderItemContent(ParkingOrder parkingOrder, int i) {
        this.type = i;
        this.order = parkingOrder;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.type) {
            case 0:
                // The arguments are cast without checks, so the third must be an Integer or a
                // ClassCastException follows.
                return PayStatementTicket.orderItem(this.order, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return PayStatementTicket.orderDetailItem(this.order, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
