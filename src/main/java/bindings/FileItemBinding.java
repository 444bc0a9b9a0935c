/*
 * Binds the root LinearLayout of layout/component_pdf_photo.xml to three untyped variables:
 * document, selected and usePdf. Each setter stores its value as a plain Object and ORs its own
 * bit into mDirtyFlags under the instance lock. It then notifies property observers and requests a
 * rebind. executeBindings clears the flags and writes nothing to the root view.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/component_pdf_photo.xml. */
public class FileItemBinding extends ViewDataBinding {
    @Nullable
    private Object mDocument;
    @Nullable
    private Object mSelected;
    @Nullable
    private Object mUsePdf;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x8, the
     * full-rebind bit, which sits above the per-variable bits 0x1, 0x2 and 0x4.
     */
    private long mDirtyFlags = -1;

    public FileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one slot, which holds the tagged root LinearLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void setDocument(@Nullable Object document) {
        this.mDocument = document;
        // Uses the same lock as executeBindings and hasPendingBindings, so setting a bit cannot
        // interleave with their read or reset.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.document);
        super.requestRebind();
    }

    @Nullable
    public Object getDocument() {
        return mDocument;
    }

    public void setSelected(@Nullable Object selected) {
        this.mSelected = selected;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Nullable
    public Object getSelected() {
        return mSelected;
    }

    public void setUsePdf(@Nullable Object usePdf) {
        this.mUsePdf = usePdf;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.usePdf);
        super.requestRebind();
    }

    @Nullable
    public Object getUsePdf() {
        return mUsePdf;
    }

    @Override
    public void invalidateAll() {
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
        // Variable ids come from the generated BR class. An id that matches none of the three
        // returns false, which tells the caller the value was not applied.
        if (BR.document == variableId) { setDocument(variable); return true; }
        if (BR.selected == variableId) { setSelected(variable); return true; }
        if (BR.usePdf == variableId) { setUsePdf(variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
