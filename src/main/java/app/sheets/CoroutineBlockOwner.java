package app.sheets;

/**
 * Told when CancelTagSheet closes; confirmed is true when the cancel slide was confirmed.
 */
public interface CoroutineBlockOwner {
    void onDismiss(boolean confirmed);
}
