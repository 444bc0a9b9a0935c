/*
 * Bottom sheet offering an option, a library and a camera choice for an upload. The constructor
 * inflates the layout, registers block, dialog and BottomSheetBehavior with BottomSheetLayout,
 * starts it collapsed, and sends the three buttons to UploadChoiceClickListener with indexes 0, 1
 * and 2. That handler writes uploadType or calls the listener, and show() prepares the sheet for a
 * fresh choice.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.UploadMask;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.JvmOverloads;

import app.ui2.SheetStateCallback;
import bindings.UploadGalleryChooseBinding;

public final class UploadGalleryChooseBottomSheet extends BottomSheetLayout {

    public UploadGalleryChooseBottomSheet(Context context) {
        this(context, null);
    }

    public UploadGalleryChooseBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public UploadGalleryChooseBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.bottom_sheet_upload_gallery_choose, this, true);
        this.binding = (UploadGalleryChooseBinding) binding;
        super.setBlock(this.binding.block);
        super.setDialog(this.binding.dialog);
        super.setBottomSheetBehavior(BottomSheetBehavior.from(this.binding.bottomSheet));
        this.getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 19));
        this.getBottomSheetBehavior().setState(4);
        this.binding.optionButton.setOnClickListener(new UploadChoiceClickListener(this, 0));
        this.binding.libraryButton.setOnClickListener(new UploadChoiceClickListener(this, 1));
        this.binding.cameraButton.setOnClickListener(new UploadChoiceClickListener(this, 2));
    }

    public final UploadGalleryChooseBinding binding;
    public UploadGalleryListener listener;
    public UploadMask uploadMask;
    /**
     * Null until the library or camera button sets TYPE_LIBRARY or TYPE_CAMERA; reset to null on
     * each show().
     */
    public String uploadType;

    public final UploadMask getUploadMask() {
        return this.uploadMask;
    }

    public final void setListener(UploadGalleryListener listener) {
        this.listener = listener;
    }

    public final void setUploadMask(UploadMask uploadMask) {
        this.uploadMask = uploadMask;
    }

    @Override
    public void show(){
        this.uploadType = null;
        // uploadMask is bound only here, so setUploadMask takes effect on the next show().
        this.binding.setUploadMask(this.uploadMask);
        // Block clickability is switched off on every show, before the base class shows the sheet.
        this.setBlockClickable(false);
        super.show();
    }
}
