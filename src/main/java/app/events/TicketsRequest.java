/*
 * Immutable event wrapping one TicketsRequestBody supplied at construction.
 */
package app.events;

import br.com.dormerix.zonaazul.model.TicketsRequestBody;

public final class TicketsRequest {

    public final TicketsRequestBody request;

    public TicketsRequest(TicketsRequestBody request) {
        this.request = request;
    }
}
