package app.events;

import br.com.dormerix.zonaazul.model.form.InsuranceHybrid;
import ui.shimmer.BuilderBase;

public final class InsuranceHybridForm extends BuilderBase {

    /**
     * The constructor leaves this null until a caller assigns it afterward.
     */
    public InsuranceHybrid insuranceHybrid;

    public InsuranceHybridForm(Object host, int code) {
        super(host, code);
    }
}
