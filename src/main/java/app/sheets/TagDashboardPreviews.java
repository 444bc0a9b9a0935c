package app.sheets;

import br.com.dormerix.zonaazul.model.MaintenanceItem;

/**
 * The maintenance parts sheet's listener: told of the review the sheet added or saved.
 */
public interface TagDashboardPreviews {
    void onMaintenanceSaved(MaintenanceItem item);
}
