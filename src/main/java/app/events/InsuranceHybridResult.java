package app.events;

import br.com.dormerix.zonaazul.model.form.InsuranceHybrid;
import ui.shimmer.BuilderBase;

public final class InsuranceHybridResult extends BuilderBase {

    /**
     * The constructor leaves this null until a caller assigns it afterward.
     */
    public InsuranceHybrid insuranceHybrid;

    public InsuranceHybridResult(Object host, int code) {
        super(host, code);
    }
}
