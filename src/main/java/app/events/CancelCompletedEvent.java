package app.events;

import br.com.dormerix.zonaazul.model.CompleteActivation;

/** The coupon of a CouponRedeemRequest was cancelled; activation is the server's new state. */
public final class CancelCompletedEvent {
    public final CouponRedeemRequest target;
    public final CompleteActivation activation;

    public CancelCompletedEvent(CouponRedeemRequest target, CompleteActivation activation) {
        this.target = target;
        this.activation = activation;
    }
}
