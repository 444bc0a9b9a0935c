/*
 * Bottom sheet that shows a Banner, built on BottomSheetLayout with a data-bound layout. The
 * constructor inflates the layout into itself, registers the block and dialog views, attaches a
 * Material BottomSheetBehavior to the inner bottomSheet view and wires the action button. show()
 * binds the current banner before handing off to the base class.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.Banner;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.JvmOverloads;

import activity.base.ActivityClickListener;
import app.ui2.SheetStateCallback;
import bindings.BuyBlockedBinding;

public final class BuyBlockedSheet extends BottomSheetLayout {
    public static final int DEFAULT_FLAG = 0;

    public final BuyBlockedBinding binding;

    public @Nullable BuyBlockedListener listener;

    public @Nullable Banner banner;

    @JvmOverloads
    public BuyBlockedSheet(
            final Context context,
            final @Nullable AttributeSet attributeSet,
            final int defStyleAttr
    ) {
        super(context, attributeSet, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);

        // With attachToParent set to true, the inflated layout is added as a child of this sheet,
        // so the binding's views live inside it.
        final BuyBlockedBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.bottom_sheet_buy_blocked,
                this,
                true
        );
        assert binding != null;

        this.binding = binding;

        setBlock(binding.block);
        setDialog(binding.dialog);

        setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet));
        getBottomSheetBehavior().addBottomSheetCallback(
                new SheetStateCallback(this, 3)
        );
        // State 4 is BottomSheetBehavior.STATE_COLLAPSED, so the inner sheet starts collapsed.
        getBottomSheetBehavior().setState(4);

        binding.actionButton.setOnClickListener(
                new ActivityClickListener(this, 27)
        );
    }

    public BuyBlockedSheet(final Context context, final @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BuyBlockedSheet(final Context context) {
        this(context, null, 0);
    }

    @Override
    public void show() {
        // The banner is bound here rather than in setBanner, so a banner set after show() does not
        // appear until the next show(); a null banner is bound as it is.
        binding.setBanner(banner);

        super.show();
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public void setListener(BuyBlockedListener listener) {
        this.listener = listener;
    }
}
