/*
 * Information bottom sheet filled from a QuoteSheet. The constructor inflates the layout, wires
 * block and dialog to BottomSheetClickListener with indexes 1 and 2, and pads the dialog to clear
 * the navigation bar. showQuote binds title, text and button title, attaches index 0 to the
 * button, registers block and dialog with BaseSheet and opens the sheet; every index closes it.
 */
package app.sheets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.form.QuoteSheet;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import kotlin.jvm.JvmOverloads;

import bindings.PaymentOptionsInfoBinding;

public final class PaymentOptionsInfoBottomSheet extends BaseSheet {

    public PaymentOptionsInfoBottomSheet(Context context) {
        this(context, null);
    }

    public PaymentOptionsInfoBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public PaymentOptionsInfoBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_bottom_sheet_payment_options_info, this, true);
        this.binding = (PaymentOptionsInfoBinding) binding;
        this.binding.block.setOnClickListener(new BottomSheetClickListener(this, 1));
        View dialogView = this.binding.dialog;
        dialogView.setOnClickListener(new BottomSheetClickListener(this, 2));
        // The activity must be set before the padding line, which asks getActivity() for the
        // navigation bar height.
        Activity activity = ViewUtils.findActivity(context);
        this.setActivity(activity);
        // The value is truncated to int; it pads left and right, and the bottom gets it plus the
        // navigation bar height, so 60 with a 144 px bar gives 204.
        int padding = (int ) ViewUtils.dpToPx(20.0F);
        dialogView.setPadding(padding, 0, padding, ViewUtils.getNavigationBarHeight(this.getActivity()) + padding);
    }

    public final void showQuote(QuoteSheet sheet) {
        PaymentOptionsInfoBinding binding = this.binding;
        this.setBlock(binding.block);
        this.setDialog(binding.dialog);
        binding.setTitle(sheet.getTitle());
        binding.setText(sheet.getText());
        binding.setButtonTitle(sheet.getButtonTitle());
        binding.button.setOnClickListener(new BottomSheetClickListener(this, 0));
        this.open();
    }

    public final PaymentOptionsInfoBinding binding;

    public static final int DEFAULT_VALUE = 0;
}
