/*
 * Shows a micro insurance receipt as a collapsed bottom sheet on BottomSheetLayout. Behavior state
 * changes go to SheetStateCallback code 14 and action button taps to ActionClickListener code 3.
 * Callers set microInsurance and listener, then call show(), which binds the insurance's ticket
 * before the base class shows the sheet.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.MicroInsuranceReceiptBinding;
import app.ui2.SheetStateCallback;

import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.Ticket;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class MicroInsuranceReceiptSheet extends BottomSheetLayout {

  /**
   * Start state applied once, right after the callback is attached.
   */
  private static final int DEFAULT_STATE = BottomSheetBehavior.STATE_COLLAPSED;

  public final MicroInsuranceReceiptBinding binding;

  @Nullable
  public ToggleListener listener;

  @Nullable
  public MicroInsurance microInsurance;

  public MicroInsuranceReceiptSheet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.bottom_sheet_micro_insurance_receipt, this, true);

    setBlock(binding.block);
    setDialog(binding.dialog);
    // BottomSheetBehavior.from() throws unless the bottomSheet view's layout params carry a
    // BottomSheetBehavior.
    setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet));
    getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 14));
    getBottomSheetBehavior().setState(DEFAULT_STATE);

    binding.actionButton.setOnClickListener(new ActionClickListener(this, 3));
  }

  public MicroInsuranceReceiptSheet(@NonNull Context context) {
    this(context, null);
  }

  public MicroInsuranceReceiptSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public final void show() {
    MicroInsurance microInsurance = this.microInsurance;
    // With no microInsurance the binding is skipped and the last bound ticket stays; with one
    // whose ticket is null, null is bound.
    if (microInsurance != null) {
      Ticket ticket = microInsurance != null ? microInsurance.getTicket() : null;
      binding.setTicket(ticket);
    }

    super.show();
  }

  @Nullable
  public final MicroInsurance getMicroInsurance() {
    return microInsurance;
  }

  public final void setListener(@NonNull ToggleListener listener) {
    this.listener = listener;
  }

  public final void setMicroInsurance(@Nullable MicroInsurance microInsurance) {
    this.microInsurance = microInsurance;
  }
}
