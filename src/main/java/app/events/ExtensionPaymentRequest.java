/*
 * Carries every input of one paid activation extension as final fields set by a single
 * nineteen-argument constructor. Nothing here checks or defaults a value, so any field may be null
 * and callers must supply what the payment needs.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Product;

/**
 * Asks to extend an activation, paying for the product (OrderEventHandler,
 * ActivationApi.extendActivation); fingerprintCode is the authentication code sent as "tfa".
 * Answered with ExtensionCompletedEvent or ErrorEventWithCode (both sticky).
 */
public final class ExtensionPaymentRequest {
    /**
     * The activation being extended; product says what is bought for it.
     */
    public final Long activationId;
    public final Long paymentMethodId;
    public final String paymentType;
    public final Product product;
    public final String imei;
    public final String udid;
    public final String fingerprintCode;
    public final String redeemCode;
    public final String token;
    public final String tokenType;
    public final String walletCardProcessor;
    public final String walletCardType;
    /**
     * The device and SDK values are kept as opaque strings, stored exactly as given and never
     * parsed or checked here.
     */
    public final String deviceData;
    public final String sdkTransactionId;
    public final String sdkAppId;
    public final String sdkReferenceNumber;
    public final String sdkEphemeralPublicKey;
    public final String messageVersion;
    /**
     * This field is boxed, so it can be null, unlike a primitive long.
     */
    public final Long microInsuranceProductId;

    /**
     * Most of the parameters are Strings, and the compiler cannot catch two of them swapped. Pass
     * the arguments in the order the fields are declared.
     */
    public ExtensionPaymentRequest(Long activationId, Long paymentMethodId, String paymentType, Product product,
                                   String imei, String udid, String fingerprintCode, String redeemCode, String token,
                                   String tokenType, String walletCardProcessor, String walletCardType,
                                   String deviceData, String sdkTransactionId, String sdkAppId,
                                   String sdkReferenceNumber, String sdkEphemeralPublicKey, String messageVersion,
                                   Long microInsuranceProductId) {
        this.activationId = activationId;
        this.paymentMethodId = paymentMethodId;
        this.paymentType = paymentType;
        this.product = product;
        this.imei = imei;
        this.udid = udid;
        this.fingerprintCode = fingerprintCode;
        this.redeemCode = redeemCode;
        this.token = token;
        this.tokenType = tokenType;
        this.walletCardProcessor = walletCardProcessor;
        this.walletCardType = walletCardType;
        this.deviceData = deviceData;
        this.sdkTransactionId = sdkTransactionId;
        this.sdkAppId = sdkAppId;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.messageVersion = messageVersion;
        this.microInsuranceProductId = microInsuranceProductId;
    }
}
