/*
 * Sheet showing upload progress for one image. A caller sets imagePath and uploadMask, then show()
 * resets the controls, decodes the file at imagePath into a preview, sets the title from the mask,
 * sets progress to 0 and shows the sheet. Later setProgress calls update the percentage text and
 * the bar. Each call disables the action flag and enables cancel only when showRetry is false. The
 * cancel and retry buttons are wired once in the constructor.
 */
package app.sheets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.clicks.ClickActionListener;
import app.ui2.SheetStateCallback;

import bindings.BottomSheetUploadImageProgressBinding;

import br.com.dormerix.zonaazul.model.UploadMask;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.JvmOverloads;

public final class UploadProgressBottomSheet extends BottomSheetLayout {
    public final BottomSheetUploadImageProgressBinding binding;
    public String imagePath;
    public UploadMask uploadMask;
    public File imageFile;
    public SheetMarker listener;

    @JvmOverloads
    public UploadProgressBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    @JvmOverloads
    public UploadProgressBottomSheet(Context context) {
        this(context, null, 6, 0);
    }

    @JvmOverloads
    public UploadProgressBottomSheet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ViewDataBinding bindingView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_upload_image_progress,
            this,
            true
        );
        BottomSheetUploadImageProgressBinding binding = (BottomSheetUploadImageProgressBinding) bindingView;
        this.binding = binding;
        setBlock(binding.blockView);
        setDialog(binding.dialogView);
        setBottomSheetBehavior(BottomSheetBehavior.from(binding.sheetView));
        getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 20));
        // State 4 is BottomSheetBehavior.STATE_COLLAPSED, so a newly built sheet starts collapsed.
        getBottomSheetBehavior().setState(4);
        ProgressBar progressBar = binding.progressBar;
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white, and the same color is applied to both the
        // progress and its background track.
        progressBar.setProgressTintList(ColorStateList.valueOf(-1));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(-1));
        binding.cancelButton.setOnClickListener(new ActionClickListener(this, 6));
        binding.retryButton.setOnClickListener(new ClickActionListener(12, this, context));
    }

    // Default-argument bridge: bit 2 of the mask drops the attributes.
    public UploadProgressBottomSheet(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    @Override
    public final void show() {
        // The block view stops taking clicks, and cancel and action are disabled before anything
        // is loaded.
        setBlockClickable(false);
        BottomSheetUploadImageProgressBinding binding = this.binding;
        binding.setCancelEnabled(false);
        binding.setActionEnabled(false);
        // Cleared on each show, so a file from an earlier upload does not remain.
        imageFile = null;

        // The placeholder icon and the previous preview are cleared first, so a failed decode
        // below leaves an empty but visible preview.
        binding.placeholderIcon.setImageDrawable(null);
        binding.previewImage.setVisibility(View.VISIBLE);
        binding.previewImage.setImageDrawable(null);

        // decodeFile returns null when the path cannot be decoded into an image, and then the
        // preview stays empty.
        Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath);
        if (bitmap != null) {
            Bitmap preview = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
            binding.previewImage.setImageDrawable(new BitmapDrawable(getResources(), preview));
        }

        UploadMask uploadMask = this.uploadMask;
        // With no upload mask the title text is set to null.
        binding.titleText.setText(uploadMask != null ? uploadMask.getTitle() : null);
        // Passing showRetry true keeps cancel disabled, so a freshly shown sheet starts at 0% with
        // both cancel and action off.
        setProgress(0, true);
        super.show();
    }

    public final UploadMask getUploadMask() {
        return this.uploadMask;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Every call disables the action flag, and cancel is enabled exactly when showRetry is false.
     * For progress 42 the text reads "42%" in the default locale and the bar animates to 42.
     */
    public final void setProgress(int progress, boolean showRetry) {
        BottomSheetUploadImageProgressBinding binding = this.binding;
        binding.setActionEnabled(false);
        binding.setCancelEnabled(!showRetry);
        String componentText;
        // "%%" prints a literal percent sign, and the one-element array supplies the varargs
        // argument for %d.
        componentText = String.format(Locale.getDefault(), "%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1));
        binding.progressText.setText(componentText);
        binding.progressBar.setProgress(progress, true);
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setListener(SheetMarker listener) {
        this.listener = listener;
    }

    public final void setUploadMask(UploadMask uploadMask) {
        this.uploadMask = uploadMask;
    }
}
