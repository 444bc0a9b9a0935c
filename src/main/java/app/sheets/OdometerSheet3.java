/*
 * Shows an odometer prompt as a bottom sheet on BottomSheetLayout, starting collapsed. Behavior
 * state changes go to SheetStateCallback code 15 and action button taps to ActionClickListener
 * code 4. show() binds the current banner and then lets the base class show the sheet.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.OdometerBinding2;
import app.ui2.SheetStateCallback;

import br.com.dormerix.zonaazul.model.Banner;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class OdometerSheet3 extends BottomSheetLayout {

  public final OdometerBinding2 binding;
  private static final int DEFAULT_STATE = BottomSheetBehavior.STATE_COLLAPSED;

  @Nullable
  public OdometerListener listener;

  @Nullable
  public Banner banner;

  public OdometerSheet3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.bottom_sheet_odometer, this, true);

    setBlock(binding.block);
    setDialog(binding.dialog);
    // from() throws unless bottomSheet's layout params hold a BottomSheetBehavior.
    setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet));
    getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 15));
    getBottomSheetBehavior().setState(DEFAULT_STATE);

    binding.actionButton.setOnClickListener(new ActionClickListener(this, 4));
  }

  public OdometerSheet3(@NonNull Context context) {
    this(context, null);
  }

  public OdometerSheet3(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public final void show() {
    // Bound even when null, so a cleared banner also clears the binding's banner instead of
    // keeping the previous one.
    binding.setBanner(banner);
    super.show();
  }

  @Nullable
  public final Banner getBanner() {
    return banner;
  }

  public final void setBanner(@Nullable Banner banner) {
    this.banner = banner;
  }

  public final void setListener(@NonNull OdometerListener listener) {
    this.listener = listener;
  }
}
