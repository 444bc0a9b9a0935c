/*
 * Result with a mutable InsuranceHybrid field, null until set after host and code are stored.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsuranceHybrid;

public final class InsuranceHybridForm extends ResultBase {

    public InsuranceHybrid insuranceHybrid;

    public InsuranceHybridForm(Object host, int code) {
        super(host, code);
    }
}
