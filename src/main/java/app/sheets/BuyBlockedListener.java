package app.sheets;

/**
 * Told when BuyBlockedSheet closes; confirmed is true when its action button closed it.
 */
public interface BuyBlockedListener {
    void onDismiss(boolean confirmed);
}
