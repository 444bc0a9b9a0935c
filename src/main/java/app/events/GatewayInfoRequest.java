package app.events;

/**
 * Asks which payment gateway takes a new card (CreatePaymentMethodActivity); answered with
 * GatewayInfoResponse or SessionRefreshResult.
 */
public final class GatewayInfoRequest {
}
