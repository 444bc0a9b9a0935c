/*
 * Immutable reference whose constructor order is plate, id, active; active is boxed and may be
 * null.
 */
package app.events;

public final class OrderReference {

    public final long orderId;
    public final String plate;
    public final Boolean active;

    public OrderReference(String plate, long orderId, Boolean active) {
        this.orderId = orderId;
        this.plate = plate;
        this.active = active;
    }
}
