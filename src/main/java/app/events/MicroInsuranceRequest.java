package app.events;

/**
 * Answers the micro-insurance offer of an activation (OrderEventHandler,
 * ActivationApi.addMicroInsurance); value is the answer sent, "true" when the user asked for it.
 * Answered with MicroInsuranceEvent or UserFailure.
 */
public final class MicroInsuranceRequest {
    public final Long activationId;
    public final Long microInsuranceProductId;
    public final String value;
    public final Long preferredPaymentMethodId;
    public final String preferredWallet;

    public MicroInsuranceRequest(Long activationId, Long microInsuranceProductId, String value,
                                 Long preferredPaymentMethodId, String preferredWallet) {
        this.activationId = activationId;
        this.microInsuranceProductId = microInsuranceProductId;
        this.value = value;
        this.preferredPaymentMethodId = preferredPaymentMethodId;
        this.preferredWallet = preferredWallet;
    }
}
