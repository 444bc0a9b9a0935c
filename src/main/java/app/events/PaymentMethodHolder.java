/*
 * Holds one mutable PaymentMethod field, null until a caller assigns it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

public final class PaymentMethodHolder {

    public PaymentMethod paymentMethod;
}
