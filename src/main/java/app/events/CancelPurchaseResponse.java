package app.events;

import br.com.dormerix.zonaazul.model.PurchaseToCancel;

/** The purchase of a CancelPurchaseRequest was cancelled; result describes the cancellation. */
public final class CancelPurchaseResponse {
    public final CancelPurchaseRequest request;
    public final PurchaseToCancel result;

    public CancelPurchaseResponse(CancelPurchaseRequest request, PurchaseToCancel result) {
        this.request = request;
        this.result = result;
    }
}
