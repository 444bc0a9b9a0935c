/*
 * Carries the inputs of one debit lookup as final fields that are set once.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;
import java.util.Map;

/**
 * Asks for a vehicle's debits and their checkout (TicketEventHandler); answered with
 * DebitsLoadedEvent or DebitCheckErrorEvent.
 */
public final class DebitRequestEvent {

    public final String service;
    public final VehicleDebitRequest request;
    public final String paymentType;
    public final String state;
    /**
     * These two maps are stored as the same objects the caller passed in. They are null, not
     * empty, when the short constructor is used.
     */
    public final Map<String, String> params;
    public final Map<String, String> extras;

    /**
     * Delegates to the full constructor with null for params and extras, so callers that need no
     * extra maps can leave them out.
     */
    public DebitRequestEvent(String service, VehicleDebitRequest request, String paymentType, String state) {
        this(service, request, paymentType, state, null, null);
    }

    public DebitRequestEvent(String service, VehicleDebitRequest request, String paymentType, String state,
            Map<String, String> params, Map<String, String> extras) {
        this.service = service;
        this.request = request;
        this.paymentType = paymentType;
        this.state = state;
        this.params = params;
        this.extras = extras;
    }
}
