package ui;

import android.view.View;

/** Accessibility and autofill settings of single views. */
public final class AccessibilityHelper {

    private AccessibilityHelper() {
    }

    /** Keeps the autofill service away from the view and its children (API 26 and up). */
    public static void disableAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
}
