/*
 * Parses an error message from a JSON object, reading five required error strings after the shared
 * MessageResponse fields and exposing them through getters. It reports that no encryption is
 * needed and reads its UUID as optional. clear() resets the parent state and then nulls each error
 * field.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.microsoft.clarity.Rf.z;

public class ErrorMessageResponse extends MessageResponse {
    private String errorCode;
    private String errorComponent;
    private String errorDescription;
    private String errorDetail;
    private String errorMessageType;

    public ErrorMessageResponse(z json) throws ThreeDS2ChallengeException {
        super(json);
        // A failed getOrThrow in any of these five reads ends construction with
        // ThreeDS2ChallengeException. No fallback value is used.
        this.errorCode = (String) JsonObjectExtensionsKt.getString(json, MessageField.ERROR_CODE).getOrThrow();
        this.errorComponent = (String) JsonObjectExtensionsKt.getString(json, MessageField.ERROR_COMPONENT).getOrThrow();
        this.errorDescription = (String) JsonObjectExtensionsKt.getString(json, MessageField.ERROR_DESCRIPTION).getOrThrow();
        this.errorDetail = (String) JsonObjectExtensionsKt.getString(json, MessageField.ERROR_DETAIL).getOrThrow();
        this.errorMessageType = (String) JsonObjectExtensionsKt.getString(json, MessageField.ERROR_MESSAGE_TYPE).getOrThrow();
    }

    @Override
    public boolean requiresEncryption() {
        // Unlike a challenge response, an error response is marked as not needing encryption.
        return false;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorComponent() {
        return this.errorComponent;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public String getErrorDetail() {
        return this.errorDetail;
    }

    public String getErrorMessageType() {
        return this.errorMessageType;
    }

    // The UUID field is optional in an error response.
    @Override
    public final String readUuid(z json, MessageField field) throws ThreeDS2ChallengeException {
        return (String) JsonObjectExtensionsKt.getOptUuid(json, field).getOrThrow();
    }

    @Override
    public void clear() {
        // The parent is cleared first, and then the five error fields are nulled, so every getter
        // returns null afterwards.
        super.clear();
        this.errorCode = null;
        this.errorComponent = null;
        this.errorDescription = null;
        this.errorDetail = null;
        this.errorMessageType = null;
    }
}
