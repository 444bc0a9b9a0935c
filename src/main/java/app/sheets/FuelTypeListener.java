package app.sheets;

/**
 * Told of the fuel type picked in FuelTypeBottomSheet, and when the sheet closes (confirmed when its confirm button closed it).
 */
public interface FuelTypeListener {
    void onFuelTypeSelection(br.com.dormerix.zonaazul.model.FuelType fuelType);

    void onDismiss(boolean confirmed);
}
