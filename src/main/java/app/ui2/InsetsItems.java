package app.ui2;

import android.view.View;

import java.util.List;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.clicks.ItemClickListener;

/**
 * RegisterVehicleSheet's listener: keeps its dialog above the keyboard and the navigation bar,
 * re-checks the submit button as the RENAVAM and owner's document inputs change, and applies the state
 * picked in the dropdown; it fills the dropdown with the loaded states.
 */
public final class InsetsItems implements OnApplyWindowInsetsListener, ChoiceListener, ItemClickListener, StatesListener {

    public final RegisterVehicleSheet sheet;

    public InsetsItems(RegisterVehicleSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        View dialog = sheet.binding.dialogView;
        dialog.setPadding(dialog.getPaddingLeft(), dialog.getPaddingTop(), dialog.getPaddingRight(),
                Math.max(ime.bottom, bars.bottom));
        return insets;
    }

    @Override
    public void onSelected(String inputText, int itemIndex, String displayText, boolean isHidden) {
        sheet.updateSubmitEnabled();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The dropdown closes once a state is picked.
        sheet.binding.dropdownContainer.setVisibility(View.GONE);
        sheet.applyState((String) item);
    }

    @Override
    public void onStatesLoaded(List<String> states, List<String> renavamStates) {
        sheet.setStates(renavamStates);
        sheet.getAdapter().setItems(states);
        sheet.show();
    }
}
