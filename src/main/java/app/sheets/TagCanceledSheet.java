/*
 * Shows a tag canceled notice as a collapsed bottom sheet on BottomSheetLayout. Behavior state
 * changes go to SheetStateCallback code 17, and the submit and activate buttons are handled by
 * TagCanceledClickListener indices 0 and 1. Those buttons write actionType and hide the sheet.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.TagCanceledBinding;
import app.ui2.SheetStateCallback;

import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class TagCanceledSheet extends BottomSheetLayout {

  public final TagCanceledBinding binding;

  @Nullable
  public TagCanceledListener listener;
  /**
   * Null until a button is tapped; show() resets it to null each time.
   */
  public String actionType;

  public TagCanceledSheet(@NonNull Context context) {
    this(context, null);
  }

  public TagCanceledSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TagCanceledSheet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.bottom_sheet_tag_canceled, this, true);

    setBlock(binding.block);
    setDialog(binding.dialog);
    setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet));
    getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 17));
    getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);

    binding.submitButton.setOnClickListener(new TagCanceledClickListener(this, 0));
    binding.activateButton.setOnClickListener(new TagCanceledClickListener(this, 1));
  }

  @Override
  public final void show() {
    super.show();
    // Cleared after super.show(), so a choice from an earlier showing does not carry into this
    // one.
    actionType = null;
  }

  public final void setListener(@NonNull TagCanceledListener listener) {
    this.listener = listener;
  }
}
