/*
 * A bottom sheet that inflates its activation-warning layout into itself, hands the block and
 * dialog views to the BottomSheetLayout base and starts hidden. State changes go to a
 * SheetStateCallback with code 2, and the ok button goes to an ActivityClickListener with code 25.
 * The two shorter constructors pass null attributes and a zero style to the full one.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.JvmOverloads;

import activity.base.ActivityClickListener;
import app.ui2.SheetStateCallback;
import bindings.ActivationWarningBinding;

public final class ActivationWarningSheet extends BottomSheetLayout {
    public static final int DEFAULT_FLAG = 0;
    public static final int INITIAL_VALUE;
    public final ActivationWarningBinding binding;

    @JvmOverloads
    public ActivationWarningSheet(final Context context,
                                  final AttributeSet attrs,
                                  final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate the view
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the parent and attach set to true adds the layout as a child of
        // the sheet, so the binding's views exist before the setup below reads them.
        ActivationWarningBinding bin = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_activation_warning, this,
                true);
        binding = bin;

        // basic and bottom sheet components
        setBlock(binding.block);
        setDialog(binding.dialog);
        // Among these sheets, only this one calls setBlockClickable(false); the others leave the
        // base setting as it is.
        setBlockClickable(false);
        setBottomSheetBehavior(BottomSheetBehavior.from(binding.behavior));
        getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 2));
        // This sheet starts in STATE_HIDDEN, where the other sheets here start collapsed, so it
        // stays off screen until it is shown.
        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);

        binding.ok.setOnClickListener(new ActivityClickListener(this, 25));
    }

    @JvmOverloads
    public ActivationWarningSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public ActivationWarningSheet(Context context) {
        this(context, null, 0);
    }

    static {
        INITIAL_VALUE = 0;

    }
}
