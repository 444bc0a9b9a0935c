/*
 * Posted by InsurerEventHandler on a successful response; keeps the original request next to the
 * body's insurer list, so an answer can be traced to the request that asked.
 */
package event;

import java.util.List;

import br.com.dormerix.zonaazul.model.Insurer;

/** The insurers, answering an InsurerRequest. */
public final class InsurerResponseEvent {
    public final InsurerRequest request;
    public final List<Insurer> insurers;

    public InsurerResponseEvent(InsurerRequest request, List<Insurer> insurers) {
        this.request = request;
        this.insurers = insurers;
    }
}
