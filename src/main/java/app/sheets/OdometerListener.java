package app.sheets;

/**
 * Told when OdometerSheet3 is closed through its action button.
 */
public interface OdometerListener {
    void onConfirm();
}
