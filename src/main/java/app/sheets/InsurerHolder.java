package app.sheets;

/**
 * Dismiss listener of InsurerLandingSheet, set from a lambda by InsurerInformLandingActivity.
 */
public interface InsurerHolder {
    void onDismiss();
}
