/*
 * Carries the inputs of one parking activation call as public fields, each assigned once in the
 * constructor. The same instance comes back as ActivationCreated.target, so a subscriber can tell
 * which request an answer belongs to. Every field is a reference type, so any of them may be null,
 * and the constructor checks none of them.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Product;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Asks to activate parking for a vehicle (OrderEventHandler, ActivationApi.createActivation);
 * scheduledAt is sent as UTC text, fingerprintCode is the authentication code sent as "tfa".
 * Answered with ActivationCreated or ActivationCreateFailure (both sticky).
 */
public final class ActivationCreateRequest {
    /**
     * Position and accuracy use boxed types, so they can be null rather than defaulting to 0 as
     * primitives would.
     */
    public final Double latitude;
    public final Double longitude;
    public final String locationId;
    public final Integer quantity;
    public final Long zoneTypeId;
    /**
     * This is the caller's own Date object, stored as passed. The final modifier fixes only the
     * reference, so changing that Date afterwards also changes this request.
     */
    public final Date scheduledAt;
    public final Long paymentMethodId;
    public final String paymentType;
    public final Product product;
    public final Float accuracy;
    public final Long vehicleId;
    public final String imei;
    public final String udid;
    public final Boolean reparking;
    public final String fingerprintCode;
    public final String redeemCode;
    public final String token;
    public final String tokenType;
    public final String type;
    public final String walletCardProcessor;
    public final String walletCardType;
    /**
     * BigDecimal keeps the authorization amount exact, with none of the rounding that the float
     * and double fields above can have.
     */
    public final BigDecimal walletAuthorizationAmount;
    public final String deviceData;
    public final String sdkTransactionId;
    public final String sdkAppId;
    public final String sdkReferenceNumber;
    public final String sdkEphemeralPublicKey;
    public final String messageVersion;
    public final Long microInsuranceProductId;

    /**
     * Takes the 29 values in field order. Seventeen of them are Strings and four are Longs, so two
     * swapped arguments still compile and only show up as wrong data; check call sites against
     * this order.
     */
    public ActivationCreateRequest(Double latitude, Double longitude, String locationId, Integer quantity,
                                   Long zoneTypeId, Date scheduledAt, Long paymentMethodId, String paymentType,
                                   Product product, Float accuracy, Long vehicleId, String imei, String udid,
                                   Boolean reparking, String fingerprintCode, String redeemCode, String token,
                                   String tokenType, String type, String walletCardProcessor, String walletCardType,
                                   BigDecimal walletAuthorizationAmount, String deviceData, String sdkTransactionId,
                                   String sdkAppId, String sdkReferenceNumber, String sdkEphemeralPublicKey,
                                   String messageVersion, Long microInsuranceProductId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationId = locationId;
        this.quantity = quantity;
        this.zoneTypeId = zoneTypeId;
        this.scheduledAt = scheduledAt;
        this.paymentMethodId = paymentMethodId;
        this.paymentType = paymentType;
        this.product = product;
        this.accuracy = accuracy;
        this.vehicleId = vehicleId;
        this.imei = imei;
        this.udid = udid;
        this.reparking = reparking;
        this.fingerprintCode = fingerprintCode;
        this.redeemCode = redeemCode;
        this.token = token;
        this.tokenType = tokenType;
        this.type = type;
        this.walletCardProcessor = walletCardProcessor;
        this.walletCardType = walletCardType;
        this.walletAuthorizationAmount = walletAuthorizationAmount;
        this.deviceData = deviceData;
        this.sdkTransactionId = sdkTransactionId;
        this.sdkAppId = sdkAppId;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.messageVersion = messageVersion;
        this.microInsuranceProductId = microInsuranceProductId;
    }
}
