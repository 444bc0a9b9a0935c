package com.adyen.threeds2;

/**
 * Stand-in for the 3-D Secure SDK's progress dialog type (the SDK is not served here): the two
 * calls its implementation (internal.ui.dialog.ProgressDialogImpl) answers.
 */
public interface ProgressDialog {

    void show();

    void hide();
}
