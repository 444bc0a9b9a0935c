/*
 * Binds the document-camera screen, holding the preview, the close and flash buttons and a hint
 * text view taken from the inflated layout. It keeps one string variable whose changes reach the
 * hint. A setter stores the value, sets a dirty bit and requests a rebind. The later
 * executeBindings pass reads and clears the bits, and writes the text only when its bit or the
 * invalidate-all bit is set.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_validate_document_camera.xml. */
public class ActivityValidateDocumentCameraBinding extends ViewDataBinding {
    @NonNull
    public final PreviewView cameraPreview;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageButton flashButton;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private String mDocumentType;
    /**
     * Dirty bits are 0x1 for the document type and 0x2 for invalidate-all. Starting at -1 sets
     * every bit, and the constructor's invalidateAll then narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityValidateDocumentCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has five slots: the root FrameLayout at 0 and the four bound views at 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ActivityValidateDocumentCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cameraPreview = (PreviewView) bindings[1];
        this.cameraPreview.setTag(null);
        this.closeButton = (ImageButton) bindings[2];
        this.closeButton.setTag(null);
        this.flashButton = (ImageButton) bindings[3];
        this.flashButton.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The document being photographed: the hint over the preview names it. */
    public void setDocumentType(@Nullable String documentType) {
        this.mDocumentType = documentType;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // Observers registered for the documentType property hear of the change before the rebind
        // runs.
        notifyPropertyChanged(BR.documentType);
        super.requestRebind();
    }

    @Nullable
    public String getDocumentType() {
        return mDocumentType;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.documentType == variableId) { setDocumentType((String) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a setter running meanwhile is
        // either seen in this pass or keeps its bit for the next one.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // The mask 0x3 covers both bits. For example, after setDocumentType alone the flags are
        // 0x1, and 0x1 & 0x3 is nonzero, so the hint is rewritten; a null type clears it.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView4.setText(mDocumentType);
        }
    }
}
