package app.sheets;

/**
 * Told when MicroInsuranceSheet closes; confirmed is true when its action button closed it.
 */
public interface MicroInsuranceListener {
    void onDismiss(boolean confirmed);
}
