package com.adyen.threeds2;

/**
 * A warning from the SDK's checks of the device and app: an id, a message and how severe it is.
 */
public interface Warning {

    String getID();

    String getMessage();

    Severity getSeverity();

    /** How severe a warning is; the checks here report only MEDIUM. */
    enum Severity {
        MEDIUM
    }
}
