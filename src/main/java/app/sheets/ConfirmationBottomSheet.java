/*
 * Confirmation bottom sheet on BottomSheetLayout. The constructor inflates a data-bound layout,
 * registers block, dialog and BottomSheetBehavior with the base class, starts the behavior
 * collapsed, and sends the single button's clicks to ActivityClickListener with index 28. A Banner
 * set through setBanner is copied into the binding on each show(), and the listener field holds a
 * BannerClickListener for other code to read.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Banner;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.JvmOverloads;

import activity.base.ActivityClickListener;
import app.ui2.SheetStateCallback;
import bindings.ListHost;

public final class ConfirmationBottomSheet extends BottomSheetLayout {

    public ConfirmationBottomSheet(Context context) {
        this(context, null);
    }

    public ConfirmationBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public ConfirmationBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.bottom_sheet_confirmation, this, true);
        this.binding = (ListHost) binding;

        super.setBlock(this.binding.block);
        super.setDialog(this.binding.dialog);
        super.setBottomSheetBehavior(BottomSheetBehavior.from(this.binding.bottomSheet));
        this.getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 6));
        // State 4 is BottomSheetBehavior's collapsed state.
        this.getBottomSheetBehavior().setState(4);
        this.binding.button.setOnClickListener(new ActivityClickListener(this, 28));

    }

    public final ListHost binding;
    public BannerClickListener listener;
    public Banner banner;

    public final Banner getBanner(){
        return this.banner;
    }

    public final void setBanner(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void show(){
        // The banner is bound at show time, so a banner changed afterwards appears only on the
        // next show().
        this.binding.setBanner(this.banner);
        super.show();
    }

    public final void setListener(BannerClickListener listener){
        this.listener = listener;
    }

}
