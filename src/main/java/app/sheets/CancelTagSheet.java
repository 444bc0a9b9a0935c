/*
 * Presents a vehicle tag cancellation bottom sheet on BottomSheetLayout. A Material
 * BottomSheetBehavior starts it collapsed and reports state changes to SheetStateCallback code 4,
 * and the slide control inside cancelTagView gets SwitchListener code 19. Callers set vehicle and
 * listener, then call show(), which pushes the vehicle into the view before the base class shows
 * the sheet.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import activity.base.SwitchListener;

import app.databinding.CancelTagBinding;
import app.ui2.SheetStateCallback;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CancelTagSheet extends BottomSheetLayout {

  public final CancelTagBinding binding;
  /**
   * Start state applied right after the behavior and its callback are attached.
   */
  private static final int DEFAULT_STATE = BottomSheetBehavior.STATE_COLLAPSED;

  @Nullable
  public CoroutineBlockOwner listener;

  @Nullable
  public Vehicle vehicle;

  public CancelTagSheet(@NonNull Context context) {
    this(context, null);
  }

  public CancelTagSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CancelTagSheet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.bottom_sheet_cancel_tag, this, true);

    setBlock(binding.block);
    setDialog(binding.dialog);
    // The two calls below reach the behavior through getBottomSheetBehavior(), so it is stored
    // first.
    setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet));
    getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 4));
    getBottomSheetBehavior().setState(DEFAULT_STATE);

    binding.cancelTagView.getSlideConfirm().setConfirmListener(new SwitchListener(this, 19));
  }

  @Override
  public final void show() {
    Vehicle vehicle = this.vehicle;
    // A null vehicle skips the binding, so the view keeps whatever vehicle it held before.
    if (vehicle != null) {
      binding.cancelTagView.setVehicle(vehicle);
    }
    super.show();
  }

  @Nullable
  public final Vehicle getVehicle() {
    return vehicle;
  }

  public final void setListener(@NonNull CoroutineBlockOwner listener) {
    this.listener = listener;
  }

  public final void setVehicle(@Nullable Vehicle vehicle) {
    this.vehicle = vehicle;
  }
}
