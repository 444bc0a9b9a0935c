/*
 * Click handler for the vehicle registration sheet. Kind 0 toggles the state dropdown, kind 1
 * confirms the RENAVAM form, and other kinds open a help sheet with a sample image.
 */
package app.ui2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import bindings.RegisterVehicleSheetBinding;

import app.dispatch.AnalyticsTracker;
import app.sheets.ImageSheet;
import app.tag.TagClickListener;

public final class RenavamClick implements View.OnClickListener {
  public final int kind;
  public final RegisterVehicleSheet owner;

  public RenavamClick(RegisterVehicleSheet owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    int kind = this.kind;
    RegisterVehicleSheet sheet = this.owner;

    switch (kind) {
      case 0:
        RegisterVehicleSheetBinding binding = sheet.binding;
        View view = binding.dropdownContainer;
        RecyclerView recyclerView = binding.stateList;
        // An open dropdown simply closes; opening it hides the keyboard first.
        if (view.getVisibility() == View.VISIBLE) {
          view.setVisibility(View.GONE);
        } else {
          sheet.hideKeyboard();
          view.setVisibility(View.VISIBLE);
          int i = 0;
          RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
          if (adapter != null) {
            i = adapter.getItemCount();
          }
          // The list is sized at 36 dp per state, so 27 items give 972 dp converted to pixels; a
          // missing adapter gives height 0.
          recyclerView.getLayoutParams().height = (int) ViewUtils.dpToPx(i * 36);
        }

        // Runs on both open and close, and each click sets a new click listener on the container.
        view.requestFocus();
        view.setOnClickListener(new TagClickListener(2));
        break;

      case 1:
        int i2 = RegisterVehicleSheet.DEFAULT_INDEX;
        Context context = sheet.getContext();
        // Logs a RENAVAM confirm click under the RENAVAM screen name before the form is sent.
        AnalyticsTracker.getInstance(context).logEvent(AnalyticsTracker.buildScreenName(null, R.string.screen_renavam, context), "renavam", "click", "confirm", null, false);
        sheet.hideKeyboard();
        // Kind 4 sends the plate and state to the sheet's listener and then closes the sheet, 300
        // ms after the keyboard hide request.
        new Handler(Looper.getMainLooper()).postDelayed(new FormRunnable(sheet, 4), 300L);
        break;

      default:
        int i3 = RegisterVehicleSheet.DEFAULT_INDEX;
        sheet.hideKeyboard();
        ImageSheet imageSheet = sheet.imageSheet;
        imageSheet.setTitle(R.string.renavam_help_title);
        imageSheet.setDescription(R.string.renavam_help_description);
        imageSheet.setImage(R.drawable.renavam_sample);
        imageSheet.show();
        break;
    }
  }
}
