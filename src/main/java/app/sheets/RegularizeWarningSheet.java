/*
 * Shows a regularize warning on BaseSheet. The binding is kept only inside the constructor, which
 * registers dialog, block and activity, pads the dialog and hands backdrop, primary and secondary
 * taps to OdometerClickAction codes 0, 1 and 2.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.RegularizeWarningBinding;

import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

public final class RegularizeWarningSheet extends BaseSheet {

  @Nullable public RegularizeListener listener;

  public RegularizeWarningSheet(@NonNull Context context) {
    this(context, null);
  }

  public RegularizeWarningSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RegularizeWarningSheet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Held in a local, so these views are not kept in a field after construction.
    RegularizeWarningBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.bottom_sheet_regularize_warning, this, true);

    setDialog(binding.dialog);
    setBlock(binding.block);
    setActivity(ViewUtils.findActivity(context));

    // The sides get 20 dp while the bottom gets only the navigation bar height, with no extra
    // padding added to it.
    int padding = (int) ViewUtils.dpToPx(20.0f);
    if (getDialog() != null) {
      getDialog().setPadding(
          padding,
          0,
          padding,
          ViewUtils.getNavigationBarHeight(getActivity())
      );
    }

    if (getBlock() != null) {
      getBlock().setOnClickListener(new OdometerClickAction(this, 0));
    }

    binding.primaryButton.setOnClickListener(new OdometerClickAction(this, 1));
    binding.secondaryButton.setOnClickListener(new OdometerClickAction(this, 2));
  }

  public final void setListener(@NonNull RegularizeListener listener) {
    this.listener = listener;
  }
}
