package app.sheets;

/**
 * Told when DocumentFormatSheet closes; confirmed is true when its ok button closed it.
 */
public interface NavHostComposables {
    void onDismiss(boolean confirmed);
}
