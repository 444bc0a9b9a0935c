/*
 * Immutable event carrying a single BusinessCardBody set once by the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.BusinessCardBody;

public final class BusinessCardRequest {

    public final BusinessCardBody body;

    public BusinessCardRequest(BusinessCardBody body) {
        this.body = body;
    }
}
