package app.events;

import java.math.BigDecimal;

/** Asks ApiEventHandler to prepare an activation at a place (ApiService.prepareActivationRequest); the fields go in this order. */
public final class PrepareActivationEvent {
    public final Double latitude;
    public final Integer duration;
    public final Long serviceId;
    public final String orderCode;
    public final Integer maxHours;
    public final BigDecimal amount;
    public final Long productId;

    public PrepareActivationEvent(Double latitude, Integer duration, Long serviceId, String orderCode, Integer maxHours, BigDecimal amount, Long productId) {
        this.latitude = latitude;
        this.duration = duration;
        this.serviceId = serviceId;
        this.orderCode = orderCode;
        this.maxHours = maxHours;
        this.amount = amount;
        this.productId = productId;
    }
}
