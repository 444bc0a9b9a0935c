/*
 * Holds the title, description and image of a bottom sheet and copies them into its two text views
 * and its image view. Each setter stores its value, sets its own dirty bit, notifies observers and
 * asks the base class for a rebind. executeBindings later takes and clears the bits under the
 * lock, then writes only the views whose bit, or the full-rebind bit, is set. The block and dialog
 * views are public fields for the caller to reach directly.
 */
package bindings;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_image.xml. */
public class ImageSheetBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @Nullable
    private String mTitle;
    @Nullable
    private String mDescription;
    @Nullable
    private Drawable mImage;
    /**
     * Dirty bits are 0x1 for title, 0x2 for description, 0x4 for image and 0x8 for everything; the
     * constructor's call to invalidateAll replaces the starting -1.
     */
    private long mDirtyFlags = -1;

    public ImageSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers six views by their binding tags into an array, with slot 0 the root
        // frame; slots 1 to 5 must match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ImageSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        // The tags only serve to locate the views, so each one is cleared once its view is
        // captured.
        this.block.setTag(null);
        this.dialog = (LinearLayout) bindings[2];
        this.dialog.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes all three views even before any setter
        // runs.
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        // The lock guards mDirtyFlags, which executeBindings reads and clears; the field value
        // itself is written outside the lock.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setDescription(@Nullable String description) {
        this.mDescription = description;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Nullable
    public String getDescription() {
        return mDescription;
    }

    public void setImage(@Nullable Drawable image) {
        this.mImage = image;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Nullable
    public Drawable getImage() {
        return mImage;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because the 0x8 bit alone already passes every mask in
        // executeBindings, so other pending bits would add nothing.
        synchronized (this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.title == variableId) { setTitle((String) variable); return true; }
        if (BR.description == variableId) { setDescription((String) variable); return true; }
        if (BR.image == variableId) { setImage((Drawable) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed in one locked step. A setter that runs during this pass
        // therefore sets a fresh bit and gets its own rebind.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Example: after only setDescription the flags are 0x2, so only the 0xa test passes and
        // just the description view is written.
        if ((dirtyFlags & 0x9L) != 0) {
            mboundView3.setText(mTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            mboundView4.setText(mDescription);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            mboundView5.setImageDrawable(mImage);
        }
    }
}
