/*
 * Promotion sheet that opens only after a BottomSheet promotion model has been assigned. show()
 * gives the block and dialog views to the base sheet, clears usePayWith, records a screen view and
 * binds the close, cancel, pay-with and pay-another buttons before calling open(). close() closes
 * the base sheet and logs one of two analytics events chosen by usePayWith. It then schedules a
 * DeferredAction on the main thread 300 ms later.
 */
package app.sheets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dispatch.AnalyticsTracker;
import app.ui2.DeferredAction;

import bindings.CustomBottomSheetPromotionBinding;

import br.com.dormerix.zonaazul.model.promotion.BottomSheet;
import br.com.jalravo.ssa.R;

import kotlin.jvm.JvmOverloads;

public final class GpayPromotionBottomSheet extends BaseSheet {
    public static final int STABILITY;

    public final CustomBottomSheetPromotionBinding binding;
    /**
     * Cleared on every show(). close() reads it to pick the analytics event, so anything that sets
     * it must do so before close() runs.
     */
    public boolean usePayWith;

    public BottomSheet promotion;
    public SheetCallback2 eventListener;

    static {
        STABILITY = 0;
    }

    @JvmOverloads
    public GpayPromotionBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    @JvmOverloads
    public GpayPromotionBottomSheet(Context context) {
        this(context, null, 6, 0);
    }

    @JvmOverloads
    public GpayPromotionBottomSheet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ViewDataBinding bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.custom_bottom_sheet_promotion,
            this,
            true
        );
        CustomBottomSheetPromotionBinding binding = (CustomBottomSheetPromotionBinding) bindingView;
        this.binding = binding;
        // The block and dialog views get their listeners once here, while the four buttons are
        // rebound with new listeners on every show().
        binding.blockView.setOnClickListener(new PromotionClickListener(this, 0));
        binding.dialogView.setOnClickListener(new PromotionClickListener(this, 1));
    }

    // Default-argument bridge: bit 2 of the mask drops the attributes.
    public GpayPromotionBottomSheet(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public final void setEventListener(SheetCallback2 sheetCallback2) {
        eventListener = sheetCallback2;
    }

    @Override
    public final void close() {
        super.close();
        // When usePayWith is true the event is "gpay_promo_pay_with", otherwise
        // "gpay_promo_pay_another". A close that never set the flag is therefore logged as
        // pay-another.
        AnalyticsTracker.getInstance(getContext()).logEvent(usePayWith ? "gpay_promo_pay_with" : "gpay_promo_pay_another");
        // The handler is bound to the main looper, so the deferred action runs on the UI thread
        // about 300 ms after close() returns from the base class.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(this, 28), 300L);
    }

    public final void show() {
        BottomSheet bottomSheet = this.promotion;
        // Without a promotion the call does nothing: the sheet is not opened, no screen view is
        // tracked and no buttons are bound.
        if (bottomSheet == null) {
            return;
        }

        CustomBottomSheetPromotionBinding binding = this.binding;

        // The block and dialog views are handed to the base class here and not in the constructor,
        // so they are in place before open() at the end of this method.
        setBlock(binding.blockView);
        setDialog(binding.dialogView);
        usePayWith = false;

        AnalyticsTracker instance = AnalyticsTracker.getInstance(getContext());
        instance.trackScreen(null, AnalyticsTracker.buildScreenName(null, R.string.screen_gpay_promotion_confirmation, getContext()));

        binding.closeButton.setOnClickListener(new PromotionClickListener(this, 2));
        binding.cancelButton.setOnClickListener(new PromotionClickListener(this, 3));
        binding.payWithButton.setOnClickListener(new PromotionClickListener(this, 4));
        binding.payAnotherButton.setOnClickListener(new PromotionClickListener(this, 5));
        open();
    }
}
