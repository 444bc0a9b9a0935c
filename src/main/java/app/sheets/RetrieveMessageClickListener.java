package app.sheets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.clicks.ItemClickListener;

import br.com.dormerix.zonaazul.model.CarPartReview;

/**
 * The maintenance parts sheet's part rows and insets. A tap on a part's details opens the
 * service-interval sheet for that part; the sheet's touch area keeps clear of the keyboard.
 */
public final class RetrieveMessageClickListener implements ItemClickListener, OnApplyWindowInsetsListener {
    public final MaintenanceSelectPartsBottomSheet sheet;

    public RetrieveMessageClickListener(MaintenanceSelectPartsBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        sheet.hideKeyboard();
        sheet.selectedReview = (CarPartReview) item;
        sheet.odometerInput.show();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
        return insets;
    }
}
