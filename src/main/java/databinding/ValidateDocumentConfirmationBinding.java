/*
 * Holds the views of a document confirmation screen, a preview image and accept, pick and abort
 * buttons, plus a documentType variable that other code can set, read and observe. The variable is
 * stored and announced through notifyPropertyChanged, while executeBindings clears the pending
 * flags without writing any view, so callers drive the preview and buttons through the public
 * fields.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_validate_document_confirmation.xml. */
public class ValidateDocumentConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView preview;
    @NonNull
    public final Button acceptButton;
    @NonNull
    public final Button pickButton;
    @NonNull
    public final Button abortButton;
    @Nullable
    private String mDocumentType;
    private long mDirtyFlags = -1;

    public ValidateDocumentConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views: the root at index 0, then the preview and the three buttons at 1 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ValidateDocumentConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.preview = (ImageView) bindings[1];
        this.preview.setTag(null);
        this.acceptButton = (Button) bindings[2];
        this.acceptButton.setTag(null);
        this.pickButton = (Button) bindings[3];
        this.pickButton.setTag(null);
        this.abortButton = (Button) bindings[4];
        this.abortButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // The mapped views have had their binding tags cleared; setRootTag then tags the root with
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    public void setDocumentType(@Nullable String documentType) {
        this.mDocumentType = documentType;
        // Bit 0x1 marks the variable changed; invalidateAll uses the separate bit 0x2.
        synchronized (this) { mDirtyFlags |= 0x1L; }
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
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.documentType is accepted; any other id returns false.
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
        // Taking the flags to zero is what makes hasPendingBindings report false after a pass.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
