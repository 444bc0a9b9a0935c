/*
 * Holds the views of a document relation screen (a masked text input, a list and a confirm button)
 * and nests the toolbar's own binding through an include. It has no variables. Its invalidate,
 * pending and execute steps each pass on to the toolbar binding, so one executePendingBindings on
 * this object also brings the toolbar up to date.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_validate_document_relation.xml. */
public class ValidateDocumentRelationBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding toolbarLayout;
    @NonNull
    public final FormMaskedInputView inputText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button confirmButton;
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Sized for all five binding slots, including the one the included toolbar fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the view at index 0, the root, and its binding lands in slot 4
        // of the bindings array, which the constructor reads as toolbarLayout.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {4}, new int[] {R.layout.layout_toolbar});
    }

    public ValidateDocumentRelationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, sIncludes, null));
    }

    private ValidateDocumentRelationBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1);
        this.toolbarLayout = (LayoutToolbarBinding) bindings[4];
        // Registers the toolbar binding as a child so it is rebound together with this one.
        setContainedBinding(this.toolbarLayout);
        this.inputText = (FormMaskedInputView) bindings[1];
        this.inputText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.confirmButton = (Button) bindings[3];
        this.confirmButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        // Invalidating the child too means a full rebind also redraws the toolbar, not only this
        // layout.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Reports pending work when either this binding or the toolbar still has a rebind queued.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Runs the toolbar's pending bindings after this binding's own, which write no views.
        executeBindingsOn(toolbarLayout);
    }
}
