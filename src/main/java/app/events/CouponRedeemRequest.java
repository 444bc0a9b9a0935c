package app.events;

/**
 * Asks to cancel a parking coupon of an activation (OrderEventHandler, ActivationApi.cancelCoupon);
 * answered with CancelCompletedEvent or RefundFailure.
 */
public final class CouponRedeemRequest {
    public final Long couponId;

    public CouponRedeemRequest(Long couponId) {
        this.couponId = couponId;
    }
}
