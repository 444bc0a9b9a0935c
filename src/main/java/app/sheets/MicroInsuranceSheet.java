/*
 * Bottom sheet that shows a title, a value and a description held as plain strings, with a close
 * button and an action button handled by ConfirmClickListener types 0 and 1. The constructor
 * inflates the layout into the sheet, registers the block and dialog, and attaches a
 * BottomSheetBehavior with a SheetStateCallback that starts in STATE_COLLAPSED (4). The values are
 * set through the setters and copied into the binding only when show() runs.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.JvmOverloads;

import app.ui2.SheetStateCallback;
import bindings.MicroInsuranceBinding;

public final class MicroInsuranceSheet extends BottomSheetLayout {
    public static final int DEFAULT_STYLE = 0;

    public final MicroInsuranceBinding binding;

    public @Nullable MicroInsuranceListener listener;
    public @Nullable String title;
    public @Nullable String value;
    public @Nullable String description;

    @JvmOverloads
    public MicroInsuranceSheet(
        final Context context,
        final @Nullable AttributeSet attributeSet,
        final int defStyleAttr
    ) {
        super(context, attributeSet, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);

        final MicroInsuranceBinding binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_micro_insurance,
            this,
            true
        );
        assert binding != null;

        this.binding = binding;

        setBlock(binding.block);
        setDialog(binding.dialog);

        setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet));
        getBottomSheetBehavior().addBottomSheetCallback(
            new SheetStateCallback(this, 12)
        );
        getBottomSheetBehavior().setState(4);

        binding.closeButton.setOnClickListener(
            new ConfirmClickListener(this, 0)
        );

        binding.actionButton.setOnClickListener(
            new ConfirmClickListener(this, 1)
        );
    }

    public MicroInsuranceSheet(final Context context, final @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MicroInsuranceSheet(final Context context) {
        this(context, null, 0);
    }

    @Override
    public void show() {
        // Each field is bound only when it is non-null, so setting a field back to null keeps the
        // earlier text: title "A" shown once, then title null, leaves "A" on screen.
        if (title != null) {
            binding.setTitle(title);
        }

        if (value != null) {
            binding.setValue(value);
        }

        if (description != null) {
            binding.setDescription(description);
        }

        // Binding comes first, so the contents are in place before super.show() runs.
        super.show();
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setListener(MicroInsuranceListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
