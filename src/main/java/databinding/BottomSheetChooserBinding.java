/*
 * Binds either of two bottom-sheet layouts with one class, keeping the views found in the mapped
 * array. For a layout that lacks some of those views, the fields stay null. Title and description
 * setters set dirty bits and request a rebind, and executeBindings writes each text only when its
 * view exists. There is no generic variable routing, so values arrive only through the typed
 * setters.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_file_chooser.xml
 * (two buttons: camera and library) and layout/bottom_sheet_card_reference.xml (a title, a description,
 * an image and one button); the views a layout lacks stay null.
 */
public class BottomSheetChooserBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final View bottomSheetBehavior;
    @NonNull
    public final Button firstButton;
    @Nullable
    public final Button secondButton;
    @Nullable
    public final TextView titleView;
    @Nullable
    public final TextView descriptionView;
    @Nullable
    public final ImageView imageView;
    @Nullable
    private String mTitle;
    @Nullable
    private String mDescription;
    /**
     * Dirty bits are 0x1 title, 0x2 description and 0x4 invalidate-all.
     */
    private long mDirtyFlags = -1;

    public BottomSheetChooserBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // There are eight slots: the root at 0 and seven views at 1 to 7, any of which may be null
        // for the layout being bound.
        this(component, root, mapBindings(component, root, 8, null, null));
    }

    private BottomSheetChooserBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.block = (View) bindings[1];
        this.bottomSheetBehavior = (View) bindings[2];
        this.firstButton = (Button) bindings[3];
        this.secondButton = (Button) bindings[4];
        this.titleView = (TextView) bindings[5];
        this.descriptionView = (TextView) bindings[6];
        this.imageView = (ImageView) bindings[7];
        // The null check lets one loop clear the tags of whichever views this layout has. Slot 0
        // is in the loop, so the root's tag is already cleared before the explicit call below.
        for (Object view : bindings) {
            if (view != null) ((View) view).setTag(null);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        super.requestRebind();
    }

    public void setDescription(@Nullable String description) {
        this.mDescription = description;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False is returned for every id, so setVariable never reaches the setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // The mask 0x5 is the title bit or invalidate-all. The null check skips the file-chooser
        // layout, which has no title view; setting a title there only marks the bit.
        if ((dirtyFlags & 0x5L) != 0 && titleView != null) {
            titleView.setText(mTitle);
        }
        // The same pattern applies with 0x6, so a description change alone (flags 0x2) writes only
        // the description.
        if ((dirtyFlags & 0x6L) != 0 && descriptionView != null) {
            descriptionView.setText(mDescription);
        }
    }
}
