/*
 * Bottom sheet that asks the user to confirm a document, built on BottomSheetLayout with a
 * data-bound layout. The constructor inflates the layout, registers its block, dialog and
 * BottomSheetBehavior with the base class, and wires the two buttons to ToggleClickListener with
 * indexes 0 and 1. State shared with those handlers lives in the public fields dismissType,
 * listener and banner. show() pushes the current banner into the binding and resets dismissType
 * before handing over to the base class.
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

import app.ui2.IndexListener;
import app.ui2.SheetStateCallback;
import bindings.ConfirmDocumentBinding;

public final class ConfirmDocumentBottomSheet extends BottomSheetLayout {

    public ConfirmDocumentBottomSheet(Context context) {
        this(context, null);
    }

    public ConfirmDocumentBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public ConfirmDocumentBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.bottom_sheet_confirm_document, this, true);
        this.binding = (ConfirmDocumentBinding) binding;
        this.dismissType = 2;
        this.setBlock(this.binding.block);
        this.setDialog(this.binding.dialog);
        this.setBottomSheetBehavior(BottomSheetBehavior.from(this.binding.bottomSheet));
        this.getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 5));
        // State 4 is BottomSheetBehavior's collapsed state, so the sheet starts collapsed.
        this.getBottomSheetBehavior().setState(4);
        this.binding.primaryButton.setOnClickListener(new ToggleClickListener(this, 0));
        this.binding.secondaryButton.setOnClickListener(new ToggleClickListener(this, 1));
    }

    public final void setListener(IndexListener listener){
        this.listener = listener;
    }

    public final ConfirmDocumentBinding binding;
    public int dismissType;
    public IndexListener listener;
    public Banner banner;

    public final Banner getBanner(){
        return this.banner;
    }

    public final int getDismissType(){
        return this.dismissType;
    }

    public final void setBanner(Banner banner) {
        this.banner = banner;
    }

    public final void setDismissType(int dismissType) {
        this.dismissType = dismissType;
    }

    @Override
    public void show(){
        // Reset on every show, so a value set with setDismissType before show() is overwritten
        // with 2.
        this.dismissType = 2;
        // The banner reaches the layout only here; calling setBanner while the sheet is showing
        // does not change the view until the next show().
        this.binding.setBanner(this.banner);
        super.show();
    }
}
