package app.events;

import java.math.BigDecimal;

/**
 * Pays a product order with a payment method (ProductListActivity); fingerprintCode is the
 * authentication code ("tfa") and the sdk fields are the 3-D Secure device data. Answered with
 * OrderLoaded2 or OrderPaymentErrorEvent.
 */
public final class OrderPaymentRequestEvent {
    public final Long paymentMethodId;
    public final Long orderId;
    public final String fingerprintCode;
    public final String redeemCode;
    public final String token;
    public final String tokenType;
    public final String walletCardProcessor;
    public final String walletCardType;
    public final BigDecimal walletAuthorizationAmount;
    public final String deviceData;
    public final String sdkTransactionId;
    public final String sdkAppId;
    public final String sdkReferenceNumber;
    public final String sdkEphemeralPublicKey;
    public final String messageVersion;
    /** The payment method's type ("PIX", "BANKSLIP" or a card's), set after the order is built. */
    public String paymentType;

    public OrderPaymentRequestEvent(Long paymentMethodId, Long orderId, String fingerprintCode, String redeemCode,
                                    String token, String tokenType, String walletCardProcessor, String walletCardType,
                                    BigDecimal walletAuthorizationAmount, String deviceData, String sdkTransactionId,
                                    String sdkAppId, String sdkReferenceNumber, String sdkEphemeralPublicKey,
                                    String messageVersion) {
        this.paymentMethodId = paymentMethodId;
        this.orderId = orderId;
        this.fingerprintCode = fingerprintCode;
        this.redeemCode = redeemCode;
        this.token = token;
        this.tokenType = tokenType;
        this.walletCardProcessor = walletCardProcessor;
        this.walletCardType = walletCardType;
        this.walletAuthorizationAmount = walletAuthorizationAmount;
        this.deviceData = deviceData;
        this.sdkTransactionId = sdkTransactionId;
        this.sdkAppId = sdkAppId;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.messageVersion = messageVersion;
    }
}
