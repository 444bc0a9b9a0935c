package app.events;

import org.greenrobot.eventbus.EventBus;

/**
 * What ApiCallback's payment-method kinds (12 to 17) answer through: the bus.
 */
public final class PaymentContext {

    public EventBus bus;
}
