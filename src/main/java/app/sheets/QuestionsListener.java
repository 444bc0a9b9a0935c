package app.sheets;

/**
 * Told when QuestionsBottomSheet closes; confirmed is true when the poll was answered to the end.
 */
public interface QuestionsListener {
    void onDismiss(boolean confirmed);
}
