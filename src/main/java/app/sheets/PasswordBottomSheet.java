/*
 * Password entry bottom sheet built on BaseSheet. The constructor inflates the layout, registers
 * block and dialog with the base class, sends block, dialog and action button clicks to
 * FormInputClickListener with indexes 0, 1 and 2, and attaches PasswordInputWatcher both to the
 * masked input and, through ViewCompat.h0, to the activity's content view. show() clears the
 * input, schedules FormInputRunnable and opens the sheet.
 */
package app.sheets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.ssa.R;

import bindings.SheetBinding2;

public final class PasswordBottomSheet extends BaseSheet {

    public final SheetBinding2 binding;
    public BookedTicketComposables listener;

    public final FormMaskedInputView maskedInput;

    public PasswordBottomSheet(Context context) {
        this(context, null);
    }

    public PasswordBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordBottomSheet(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);

        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.bottom_sheet_password, this, true);
        this.binding = (SheetBinding2) binding;

        View view = this.binding.block;
        setBlock(view);
        setDialog(this.binding.dialog);
        view.setOnClickListener(new FormInputClickListener(this, DEFAULT_VALUE));
        this.binding.dialog.setOnClickListener(new FormInputClickListener(this, 1));

        this.maskedInput = this.binding.passwordInput;
        // The input is null-checked here and in show(), so the sheet still builds when the binding
        // has no passwordInput.
        if(this.maskedInput != null){
            maskedInput.setReceiver(new PasswordInputWatcher(this));
        }

        this.binding.actionButton.setOnClickListener(new FormInputClickListener(this, 2));

        setActivity(ViewUtils.findActivity(context));
        Activity activity = getActivity();

        // Without an activity from findActivity, or without its android.R.id.content view, the
        // root watcher is not attached.
        ViewGroup rootView = null;
        if(activity != null){
            rootView = activity.findViewById(android.R.id.content);
        }
        if(rootView != null){
            ViewCompat.h0(rootView, new PasswordInputWatcher(this));
        }

    }

    public static final int DEFAULT_VALUE = 0;

    public void show(){
        if(maskedInput != null){
            maskedInput.setText("");
        }
        // The runnable is posted for 300 ms later while open() runs right away, so it executes
        // after the sheet has started opening.
        new Handler(Looper.getMainLooper()).postDelayed(new FormInputRunnable(this, 1), 300L);
        open();
    }

    public final void setEventListener(BookedTicketComposables listener) {
        this.listener = listener;
    }

}
