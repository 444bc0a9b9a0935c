package app.sheets;

/**
 * Told when HelpListSheet closes; confirmed is true when its button closed it.
 */
public interface ConfigEntry {
    void onDismiss(boolean confirmed);
}
