/*
 * Immutable pair of a name and a boxed quantity that may be null.
 */
package app.events;

public final class VehicleLookup {

    public final String name;
    public final Long quantity;

    public VehicleLookup(String name, Long quantity) {
        this.name = name;
        this.quantity = quantity;
    }
}
