/*
 * Bottom sheet with a NumberPicker wheel limited to 1 through 31. The constructor inflates the
 * layout, routes block, dialog and confirm clicks to SheetClickListener with indexes 0, 1 and 2,
 * and keeps the selected field in step with the wheel through WheelValueListener. Callers read the
 * result with getSelected and can register a VersionHandler through setDismissEventListener.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.jalravo.ssa.R;

import kotlin.jvm.JvmOverloads;

import bindings.InsurerNumberWheelBinding;
import app.clicks.ClickListenerWrapper;

public final class InsurerNumberWheelBottomSheet extends BaseSheet {

    public InsurerNumberWheelBottomSheet(Context context) {
        this(context, null);
    }

    public InsurerNumberWheelBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public InsurerNumberWheelBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.custom_bottom_sheet_insurer_number_wheel, this, true);
        this.binding = (InsurerNumberWheelBinding) binding;
        this.binding.block.setOnClickListener(new SheetClickListener(this, DEFAULT_VALUE));
        this.binding.dialog.setOnClickListener(new SheetClickListener(this, 1));

        // The range is set before getValue() is read; NumberPicker moves its value into a new
        // range, so the seeded selection is at least 1.
        NumberPicker picker = this.binding.picker;
        picker.setMinValue(1);
        picker.setMaxValue(31);
        // With wrapping on, scrolling past 31 continues at 1, and past 1 at 31.
        picker.setWrapSelectorWheel(true);
        // The listener fires only on changes, so selected is seeded with the value the wheel
        // starts on.
        this.selected = picker.getValue();
        picker.setOnValueChangedListener(new WheelValueListener(this));
        // Only the confirm button's listener is wrapped in ClickListenerWrapper; block and dialog
        // use SheetClickListener directly.
        this.binding.confirmButton.setOnClickListener(new ClickListenerWrapper(new SheetClickListener(this, 2)));
    }

    public final InsurerNumberWheelBinding binding;
    public VersionHandler dismissListener;
    /**
     * Starts at the wheel's initial value and is updated when the wheel changes or setSelected is called.
     * setSelected does not move the wheel.
     */
    public int selected;

    public final int getSelected(){
        return this.selected;
    }

    public final void setDismissEventListener(VersionHandler eventListener){
        this.dismissListener = eventListener;
    }

    public final void setSelected(int selected) {
        this.selected = selected;
    }

    public static final int DEFAULT_VALUE = 0;

}
