package app.events;

import java.math.BigDecimal;

/**
 * A card to save as a payment method (CreatePaymentMethodActivity): the card's token from the
 * payment gateway, the order it pays if any, and the 3-D Secure data of the device. Every field
 * is a reference or boxed type, so each is null until set.
 */
public final class FormData {
    public String type;
    public String token;
    public String gateway;
    public Long orderId;
    public String orderType;
    public Float amount;
    public Integer installments;
    public String previousPaymentId;
    public Integer cardNumberLength;
    public String cardName;
    public String document;
    public Boolean cardReplaceNeeded;
    public BigDecimal units;
    public String deviceData;
    public String sdkTransactionId;
    public String sdkAppId;
    public String sdkReferenceNumber;
    public String sdkEphemeralPublicKey;
    public String messageVersion;
}
