/*
 * Result holding a public InsuranceHybrid assigned after construction; until then the field is
 * null.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsuranceHybrid;

public final class InsuranceHybridResult extends ResultBase {

    public InsuranceHybrid insuranceHybrid;

    public InsuranceHybridResult(Object host, int code) {
        super(host, code);
    }
}
