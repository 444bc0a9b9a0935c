/*
 * Overlay sheet that asks for an odometer reading tied to a FuelQuestion, using BaseSheet for
 * attachment and the slide animation. The close and confirm buttons go to
 * FuelQuestionClickListener types 0 and 1, and insets on the content view go to SwitchListener
 * type 22. show() binds the question and opens the sheet, and 300 ms later SheetAction type 2
 * focuses the input and raises the keyboard; hideKeyboard() reverses that.
 */
package app.sheets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.jalravo.ssa.R;

import java.util.HashMap;

import kotlin.jvm.JvmOverloads;

import activity.base.SwitchListener;

import bindings.OdometerBinding;

public final class OdometerSheet2 extends BaseSheet {
    public static final int DEFAULT_STYLE3 = 0;

    public @Nullable FuelQuestion fuelQuestion;
    public @Nullable ResultListener listener;

    /**
     * Passed unchanged to ResultListener.onResult by SheetAction type 0.
     */
    public HashMap<String, String> results;

    public final OdometerBinding binding;

    /**
     * Only the dialog is registered here, with no block view. BaseSheet.close therefore slides
     * the dialog and fades nothing.
     */
    @JvmOverloads
    public OdometerSheet2(final Context context, final @Nullable AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);

        final OdometerBinding binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_register_vehicle_odometer, this, true);
        assert binding != null;

        this.binding = binding;

        setDialog(binding.dialog);
        binding.closeButton.setOnClickListener(new FuelQuestionClickListener(this, 0));
        binding.confirmButton.setOnClickListener(new FuelQuestionClickListener(this, 1));
        // Hidden at construction; this class never shows it again.
        binding.optionalView.setVisibility(GONE);

        ViewCompat.setOnApplyWindowInsetsListener(
                binding.contentView,
                new SwitchListener(this, 22)
        );
    }

    public OdometerSheet2(final Context context, final @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OdometerSheet2(final Context context) {
        this(context, null, 0);
    }

    /**
     * fuelQuestion is bound before open() attaches the sheet, and a null value is bound as is.
     */
    public void show() {
        binding.setFuelQuestion(fuelQuestion);
        // open() slides the dialog in over 300 ms, the same delay used below before the input is
        // focused.
        open();

        // Give the sheet time to appear before focusing the input
        new Handler(Looper.getMainLooper()).postDelayed(
                new SheetAction(this, 2),
                300L
        );
    }

    public void hideKeyboard() {
        final OdometerBinding binding = this.binding;
        // Focus is cleared first so the input does not keep it once the keyboard goes away.
        binding.odometerInput.getInput().clearFocus();

        final Object inputMethodManager = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.getClass();

        ((InputMethodManager) inputMethodManager).hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    public FuelQuestion getFuelQuestion() {
        return fuelQuestion;
    }

    public void setFuelQuestion(FuelQuestion fuelQuestion) {
        this.fuelQuestion = fuelQuestion;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
