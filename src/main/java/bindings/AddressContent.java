/*
 * Keeps a nullable title string and a nullable FineAppealItem and copies them into three text
 * views of a fine appeal summary layout. The buttons and the loading view are left to the screen
 * that owns the binding. Each setter stores its value, sets its own bit in a shared dirty mask and
 * asks for a rebind. executeBindings later takes and clears that mask under the object lock and
 * refreshes only the views whose bit, or the invalidate-all bit, is set.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.FineAppealItem;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_fine_appeal_resume.xml. */
public class AddressContent extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final Button backButton;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final Button pdfButton;
    @NonNull
    public final Button docxButton;
    @NonNull
    public final Button emailButton;
    @NonNull
    public final LoadingView loading;
    @Nullable
    private String mTitle;
    @Nullable
    private FineAppealItem mItem;
    /**
     * Bit 0x1 is the title, 0x2 the item and 0x4 invalidate-all; the -1 start is replaced by 0x4
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public AddressContent(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 is the FrameLayout root and 1 to 9 are the views cast below, so the
        // layout must keep that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private AddressContent(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.backButton = (Button) bindings[2];
        this.backButton.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.pdfButton = (Button) bindings[6];
        this.pdfButton.setTag(null);
        this.docxButton = (Button) bindings[7];
        this.docxButton.setTag(null);
        this.emailButton = (Button) bindings[8];
        this.emailButton.setTag(null);
        this.loading = (LoadingView) bindings[9];
        this.loading.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes the title and item views even if no
        // setter is called.
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.title);
        // Several setter calls before a pass only OR their bits together, so they lead to one
        // combined refresh.
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setItem(@Nullable FineAppealItem item) {
        this.mItem = item;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public FineAppealItem getItem() {
        return mItem;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id; a value of the wrong type throws ClassCastException from
        // the cast.
        if (BR.title == variableId) { setTitle((String) variable); return true; }
        if (BR.item == variableId) { setItem((FineAppealItem) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the mask in one locked step means a setter running during the pass
        // sets its bit again and is picked up by the next pass.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // 0x5 is the title bit or invalidate-all; for example, after only setItem the mask is 0x2,
        // 0x2 & 0x5 is 0, and the title view is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            mboundView3.setText(mTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null item clears both the title and the status text.
            mboundView4.setText(mItem != null ? mItem.getTitle() : null);
            mboundView5.setText(mItem != null ? mItem.getStatus() : null);
        }
    }
}
