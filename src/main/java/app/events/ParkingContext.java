package app.events;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;

/**
 * What ApiCallback's parking kinds (3 to 11) answer through: the bus, and the converters that read
 * a checkout answer's body (an order, a checkout or a checkout error) by its status.
 */
public final class ParkingContext {

    public EventBus bus;

    public Converter errorConverter;

    public Converter orderConverter;

    public Converter checkoutConverter;
}
