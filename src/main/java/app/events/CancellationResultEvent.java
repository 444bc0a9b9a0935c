/*
 * Stores the status and passes the CancellationRequestId to ResultBase with a fixed code of 2, so
 * subscribers can match the status to its request.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;

/**
 * The cancelled subscription's status, answering a CancellationRequestId.
 */
public final class CancellationResultEvent extends ResultBase {

    public final CancellationStatus status;

    public CancellationResultEvent(CancellationRequestId request, CancellationStatus status) {
        super(request, 2);
        this.status = status;
    }
}
