package app.sheets;

/**
 * Told when ConfirmationBottomSheet closes; confirmed is true when its button closed it.
 */
public interface BannerClickListener {
    void onDismiss(boolean confirmed);
}
