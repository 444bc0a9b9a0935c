package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout;
import ui.shimmer.BuilderBase;

public final class InsurerPreCheckoutResult extends BuilderBase {

    /**
     * The constructor leaves this null until a caller assigns it afterward.
     */
    public InsurerPreCheckout insurerPreCheckout;

    public InsurerPreCheckoutResult(Object host, int code) {
        super(host, code);
    }
}
