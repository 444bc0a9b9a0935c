package app.sheets;

/**
 * Told when ConfirmationBottomSheet closes; confirmed is true when its button closed it.
 */
public interface ConfirmationListener {
    void onDismiss(boolean confirmed);
}
