/*
 * Holds the six values of one authentication request, rejecting a null for any of them at
 * construction and returning them unchanged through the interface getters. Every getter and clear
 * also update two static counters shared by all instances, so their values depend on the order of
 * calls across every object of this class. clear drops all six values, and every getter returns
 * null afterwards.
 */
package com.adyen.threeds2.internal.parameters;

import com.adyen.threeds2.AuthenticationRequestParameters;
import com.adyen.threeds2.exception.InvalidInputException;
import com.adyen.threeds2.internal.error.InputError;
import com.adyen.threeds2.internal.util.Preconditions;

/**
 * Implementation of {@link AuthenticationRequestParameters}.
 */
public final class AuthenticationRequestParametersImpl implements AuthenticationRequestParameters {

    // Counters that drive the opaque control flow.
    private static int primaryCounter = 1;
    /**
     * Starts at 0, while primaryCounter starts at 1; every update takes its result modulo 128.
     */
    private static int secondaryCounter;

    private String transactionId;
    private String deviceData;
    private String ephemeralPublicKey;
    private String appId;
    private String referenceNumber;
    private String messageVersion;

    public AuthenticationRequestParametersImpl(
            String transactionId,
            String deviceData,
            String ephemeralPublicKey,
            String appId,
            String referenceNumber,
            String messageVersion) throws InvalidInputException {

        // The checks run in parameter order, each tagged with the InputError for its own field,
        // and no field is assigned until all six have run.
        Preconditions.requireNonNull(transactionId, InputError.SDK_TRANSACTION_ID);
        Preconditions.requireNonNull(deviceData, InputError.DEVICE_DATA);
        Preconditions.requireNonNull(ephemeralPublicKey, InputError.SDK_EPHEMERAL_PUBLIC_KEY);
        Preconditions.requireNonNull(appId, InputError.SDK_APP_ID);
        Preconditions.requireNonNull(referenceNumber, InputError.SDK_REFERENCE_NUMBER);
        Preconditions.requireNonNull(messageVersion, InputError.MESSAGE_VERSION);

        this.transactionId = transactionId;
        this.deviceData = deviceData;
        this.ephemeralPublicKey = ephemeralPublicKey;
        this.appId = appId;
        this.referenceNumber = referenceNumber;
        this.messageVersion = messageVersion;
    }

    @Override
    public final String getSDKTransactionID() {
        int counter = primaryCounter;
        // (c & 0x35) + (c | 0x35) equals c + 0x35, so from the initial 1 this gives 1 + 53 = 54.
        secondaryCounter = ((counter & 0x35) + (counter | 0x35)) % 128;
        return transactionId;
    }

    @Override
    public final String getDeviceData() {
        int counter = primaryCounter;
        // XOR plus doubled AND is plain addition: 1 ^ 0x53 is 82 and (1 & 0x53) << 1 is 2, so from
        // 1 the result is 84, which is 1 + 83.
        secondaryCounter = ((counter ^ 0x53) + ((counter & 0x53) << 1)) % 128;
        return deviceData;
    }

    @Override
    public final String getSDKEphemeralPublicKey() {
        int counter = secondaryCounter;
        // Adds 21 to secondaryCounter, and the update below reduces to next + 5, so from a
        // secondaryCounter of 0 this sets primaryCounter to 21 and secondaryCounter to 26.
        int next = ((counter ^ 0x15) + ((counter & 0x15) << 1)) % 128;
        primaryCounter = next;
        secondaryCounter = (((next ^ 5 | next & 5) << 1) - (~next & 5 | next & ~5)) % 128;
        return ephemeralPublicKey;
    }

    @Override
    public final String getSDKAppID() {
        // Unlike the getters above, this writes primaryCounter from secondaryCounter plus 95; with
        // secondaryCounter at 26 that gives 121.
        int next = secondaryCounter + 95;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return appId;
    }

    @Override
    public final String getSDKReferenceNumber() {
        int next = primaryCounter + 31;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return referenceNumber;
    }

    @Override
    public final String getMessageVersion() {
        int counter = primaryCounter;
        // ((c | 0x26) << 1) - (c ^ 0x26) equals c + 38, so after the trailing minus one this is c
        // + 37; from 1 it gives 38.
        int next = ((counter | 0x26) << 1) - (counter ^ 0x26) - 1;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 33 / 0;
        }
        return messageVersion;
    }

    public final void clear() {
        int counter = secondaryCounter;
        int shared = counter & 0x33;
        int combined = counter ^ 0x33 | shared;
        // Because shared lies inside combined, this sum is shared + combined, which equals counter
        // + 51.
        int next = (shared & combined) + (shared | combined);
        primaryCounter = next % 128;
        // All six references are dropped together; the object stays usable, but every getter then
        // returns null.
        transactionId = null;
        deviceData = null;
        ephemeralPublicKey = null;
        appId = null;
        referenceNumber = null;
        messageVersion = null;
        if (next % 2 == 0) {
            throw null;
        }
        int masked = counter & 0x41;
        // masked + (counter | 0x41) equals counter + 65, using the counter read before the earlier
        // update.
        primaryCounter = (masked + (counter ^ 0x41 | masked)) % 128;
    }

}
