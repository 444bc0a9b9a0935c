package app.sheets;

/**
 * Told when DisputeTagBottomSheet closes; confirmed is true when the slide was confirmed.
 */
public interface DisputeTagListener {
    void onDismiss(boolean confirmed);
}
