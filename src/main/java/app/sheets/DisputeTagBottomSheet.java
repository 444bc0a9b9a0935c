/*
 * Inflates the dispute-tag sheet layout into this view and hands its block, dialog and sheet views
 * to the BottomSheetLayout base. The sheet starts collapsed. Each show() first resets the tag
 * view's slider, so a reopened sheet starts from the slider's initial position and not where the
 * user left it.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui2.SheetStateCallback;

import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.JvmOverloads;

import activity.base.SwitchListener;

import bindings.BottomSheetDisputeTagBinding;

public final class DisputeTagBottomSheet extends BottomSheetLayout {
    public static final int STABILITY;

    public final BottomSheetDisputeTagBinding binding;

    public DisputeTagListener listener;

    @JvmOverloads
    public DisputeTagBottomSheet(Context context, AttributeSet attrs) {
        // The two-argument form passes mask 4, and 4 & 2 is 0, so attrs is kept and defStyle ends
        // up 0. The one-argument form passes mask 6, whose 2 bit discards the already-null attrs.
        this(context, attrs, 4, 0);
    }

    @JvmOverloads
    public DisputeTagBottomSheet(Context context) {
        this(context, null, 6, 0);
    }

    @JvmOverloads
    public DisputeTagBottomSheet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attachToRoot is true, so the inflated layout becomes a child of this sheet and its views
        // exist before they are handed to the base class below.
        ViewDataBinding bindingView = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.bottom_sheet_dispute_tag,
                this,
                true
        );
        BottomSheetDisputeTagBinding binding = (BottomSheetDisputeTagBinding) bindingView;
        this.binding = binding;
        setBlock(binding.blockView);
        setDialog(binding.dialogView);
        setBottomSheetBehavior(BottomSheetBehavior.from(binding.sheetView));
        getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 7));
        // State 4 is BottomSheetBehavior.STATE_COLLAPSED, so a newly built sheet starts collapsed.
        getBottomSheetBehavior().setState(4);
        binding.tagView.setConfirmListener(new SwitchListener(this, 20));
    }

    // Default-argument bridge: bit 2 of the mask drops the attributes.
    public DisputeTagBottomSheet(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    @Override
    public final void show() {
        // The reset runs before super.show(), so the slider is back at its start before the sheet
        // is shown.
        this.binding.tagView.resetSlider();
        super.show();
    }

    public final void setListener(DisputeTagListener listener) {
        this.listener = listener;
    }

    static {
        STABILITY = 0;
    }
}
