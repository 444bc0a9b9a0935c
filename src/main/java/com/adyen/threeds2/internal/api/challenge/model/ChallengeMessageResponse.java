/*
 * Parses a challenge response from a JSON object, on top of the shared MessageResponse fields: the
 * ACS counter, the completion indicator, the transaction status and, while the challenge is still
 * running, the next Challenge. The completion indicator decides which of the later fields must be
 * present. clear() drops all parsed state, including the nested Challenge.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.BooleanType;
import com.adyen.threeds2.internal.api.challenge.model.type.TransactionStatusType;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.microsoft.clarity.Rf.z;

public final class ChallengeMessageResponse extends MessageResponse {
    private int acsCounterAtoS;
    private BooleanType completionIndicator;
    private TransactionStatusType transStatus;
    private Challenge challenge;

    public ChallengeMessageResponse(z json) throws ThreeDS2ChallengeException {
        super(json);
        // Each getOrThrow unwraps a field read, so a failed read ends construction with the
        // exception instead of leaving a partly filled response.
        this.acsCounterAtoS = ((Integer) JsonObjectExtensionsKt.getInt(json, MessageField.ACS_COUNTER_A_TO_S).getOrThrow()).intValue();
        this.completionIndicator = BooleanType.of((String) JsonObjectExtensionsKt.getString(json, MessageField.CHALLENGE_COMPLETION_INDICATOR).getOrThrow(), MessageField.CHALLENGE_COMPLETION_INDICATOR);
        // While the challenge is unfinished the status may be absent and is read with
        // getOptString. Once the indicator says complete, the status is required.
        this.transStatus = TransactionStatusType.of(this.completionIndicator.isFalse() ? (String) JsonObjectExtensionsKt.getOptString(json, MessageField.TRANSACTION_STATUS).getOrThrow() : (String) JsonObjectExtensionsKt.getString(json, MessageField.TRANSACTION_STATUS).getOrThrow());
        // Only an unfinished challenge has a next step to parse, so getChallenge returns null
        // whenever isChallengeCompleted is true.
        this.challenge = this.completionIndicator.isFalse() ? Challenge.parse(json) : null;
    }

    @Override
    public final boolean requiresEncryption() {
        // A challenge response always reports that it needs encryption, unlike
        // ErrorMessageResponse, which reports false.
        return true;
    }

    public final int getAcsCounterAtoS() {
        return this.acsCounterAtoS;
    }

    public final boolean isChallengeCompleted() {
        return this.completionIndicator.isTrue();
    }

    public final String getTransStatus() {
        return this.transStatus.getValue();
    }

    public final Challenge getChallenge() {
        return this.challenge;
    }

    // The UUID field is mandatory in a challenge response.
    @Override
    public final String readUuid(z json, MessageField field) throws ThreeDS2ChallengeException {
        return (String) JsonObjectExtensionsKt.getUuid(json, field).getOrThrow();
    }

    @Override
    public final void clear() {
        super.clear();
        this.acsCounterAtoS = 0;
        this.completionIndicator = null;
        this.transStatus = null;
        // The nested Challenge is cleared before the reference is dropped, so its own fields are
        // reset as well.
        Challenge challenge = this.challenge;
        if (challenge != null) {
            challenge.clear();
        }
        this.challenge = null;
    }
}
