package app.sheets;

import android.view.View;

import br.com.dormerix.zonaazul.model.MaintenanceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The maintenance parts sheet's buttons: edit (0) unlocks a saved review, add items (1) lets the
 * parts be picked, add (2) hands a new review to the listener, the backdrop (3) and cancel (4)
 * close the sheet, save (5) hands the edited review to the listener. A review needs a date and an
 * odometer reading; without them add and save do nothing.
 */
public final class MaintenanceClickListener implements View.OnClickListener {
    public final MaintenanceSelectPartsBottomSheet sheet;
    public final int kind;

    public MaintenanceClickListener(MaintenanceSelectPartsBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                sheet.isEditing = false;
                sheet.binding.odometerEditText.setEnabled(true);
                sheet.binding.editButton.setVisibility(View.GONE);
                sheet.binding.saveButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                sheet.isSelectable = true;
                sheet.binding.itemsEmptyView.setVisibility(View.GONE);
                sheet.adapter.notifyDataSetChanged();
                break;
            case 2:
                deliver(null);
                break;
            case 5:
                deliver(sheet.editingItem != null ? sheet.editingItem.getId() : null);
                break;
            default:
                sheet.hideKeyboard();
                sheet.close();
                break;
        }
    }

    /** The review as the sheet holds it, under the given id, goes to the listener; the sheet closes. */
    private void deliver(Long id) {
        Long odometer = readOdometer();
        if (sheet.date == null || odometer == null) {
            return;
        }
        sheet.odometer = odometer;
        List parts = sheet.items != null ? new ArrayList(sheet.items) : new ArrayList();
        MaintenanceItem item = new MaintenanceItem(id, sheet.date, odometer, parts);
        sheet.hideKeyboard();
        if (sheet.listener != null) {
            sheet.listener.onMaintenanceSaved(item);
        }
        sheet.hasChanges = false;
        sheet.close();
    }

    private Long readOdometer() {
        CharSequence text = sheet.binding.odometerEditText.getText();
        String digits = text != null ? text.toString().replaceAll("[^0-9]", "") : "";
        return digits.isEmpty() ? null : Long.valueOf(digits);
    }
}
