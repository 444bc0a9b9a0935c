/*
 * Binds an upload slot view to an UploadMask, covering a title, a status text and a trash view.
 * Unlike the tag-mapped rows, it finds its three views by resource id and tracks pending work with
 * a single boolean, since it has only one variable. setUploadMask, or setVariable, sets the flag,
 * announces the property and requests a rebind.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.UploadMask;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/item_upload_frame.xml. */
public class ItemUploadFrameBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView status;
    @NonNull
    public final View trash;
    @Nullable
    private UploadMask mUploadMask;
    /**
     * True from the start and again after invalidateAll, so the first frame after construction
     * binds even when no mask has been set.
     */
    private boolean mDirty = true;

    public ItemUploadFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each id must exist in the inflated layout; otherwise findViewById returns null, and
        // executeBindings would fail on that field.
        this.title = root.findViewById(R.id.upload_frame_title);
        this.status = root.findViewById(R.id.upload_frame_status);
        this.trash = root.findViewById(R.id.trash);
        // Clears the root's own tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setUploadMask(@Nullable UploadMask uploadMask) {
        this.mUploadMask = uploadMask;
        synchronized (this) { mDirty = true; }
        notifyPropertyChanged(BR.uploadMask);
        super.requestRebind();
    }

    @Nullable
    public UploadMask getUploadMask() {
        return mUploadMask;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirty = true; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirty; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uploadMask == variableId) { setUploadMask((UploadMask) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The slot's title and status; the trash button only while a photo is there. */
    @Override
    protected void executeBindings() {
        synchronized (this) { mDirty = false; }
        // Read once into a local so that all three views are set from the same mask reference.
        UploadMask mask = mUploadMask;
        title.setText(mask != null ? mask.getTitle() : null);
        status.setText(mask != null ? mask.getStatus() : null);
        trash.setVisibility(mask != null && mask.getUrl() != null ? View.VISIBLE : View.GONE);
    }
}
