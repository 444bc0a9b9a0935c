/*
 * Result whose InsurerPreCheckout field is public, mutable and null until assigned after
 * construction.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout;

public final class InsurerPreCheckoutResult extends ResultBase {

    public InsurerPreCheckout insurerPreCheckout;

    public InsurerPreCheckoutResult(Object host, int code) {
        super(host, code);
    }
}
