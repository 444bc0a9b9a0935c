/*
 * Shows an insurer landing sheet on BaseSheet with three tap targets wired through
 * InsurerLandingClickListener. Backdrop and dialog taps only close the sheet, while the confirm
 * button closes it and posts DeferredAction code 26 on the main thread 200 ms later. Its
 * constructor calls none of setBlock, setDialog or setActivity and adds no padding.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.clicks.ClickListenerWrapper;
import app.databinding.InsurerLandingBinding;

import br.com.jalravo.ssa.R;

public final class InsurerLandingSheet extends BaseSheet {
    public InsurerHolder listener;
    public final InsurerLandingBinding binding;

    public InsurerLandingSheet(@NonNull Context context) {
        this(context, null);
    }

    public InsurerLandingSheet(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public InsurerLandingSheet(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_bottom_sheet_insurer_landing, this, true);
        this.binding.block.setOnClickListener(new InsurerLandingClickListener(this, 0));
        this.binding.dialog.setOnClickListener(new InsurerLandingClickListener(this, 1));
        this.binding.confirmButton.setOnClickListener(new ClickListenerWrapper(new InsurerLandingClickListener(this, 2)));
    }

    public final void setDismissEventListener(@Nullable InsurerHolder insurerHolder) {
        // Accepts null, clearing any listener set earlier.
        this.listener = insurerHolder;
    }
}
