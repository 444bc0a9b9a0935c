/*
 * Binds the forgot-password screen: a focus holder, a form with email and document fields, submit
 * and cancel buttons, a success message, body text, a loader and an included toolbar binding. It
 * has no variables of its own. Its dirty flag and pass exist to drive the included toolbar. The
 * toolbar's invalidation, pending state, lifecycle owner and bindings are all forwarded from here,
 * and callers work the other public views directly.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_forgot_password.xml. */
public class ForgotPasswordBinding extends ViewDataBinding {
    @NonNull
    public final View focusHolder;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final FormMaskedInputView emailField;
    @NonNull
    public final FormMaskedInputView documentField;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final LinearLayout successMessage;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final LoadingView loader;
    @NonNull
    public final LayoutToolbarBinding header;
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Eleven slots match mapBindings; the toolbar is included directly under the root (slot
        // 0), and its binding fills slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {10}, new int[] {R.layout.layout_toolbar});
    }

    public ForgotPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, null));
    }

    private ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.focusHolder = (View) bindings[1];
        this.focusHolder.setTag(null);
        this.formContainer = (LinearLayout) bindings[2];
        this.formContainer.setTag(null);
        this.emailField = (FormMaskedInputView) bindings[3];
        this.emailField.setTag(null);
        this.documentField = (FormMaskedInputView) bindings[4];
        this.documentField.setTag(null);
        this.submitButton = (Button) bindings[5];
        this.submitButton.setTag(null);
        this.cancelButton = (Button) bindings[6];
        this.cancelButton.setTag(null);
        this.successMessage = (LinearLayout) bindings[7];
        this.successMessage.setTag(null);
        this.bodyText = (TextView) bindings[8];
        this.bodyText.setTag(null);
        this.loader = (LoadingView) bindings[9];
        this.loader.setTag(null);
        this.header = (LayoutToolbarBinding) bindings[10];
        // Linking the toolbar as a contained binding ties its rebind requests to this binding.
        setContainedBinding(this.header);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 alone marks the invalidate-all state, and the toolbar is invalidated too so the
        // next pass rebinds it.
        synchronized (this) { mDirtyFlags = 0x2L; }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // This binding still reports pending work while the toolbar has some, even with its own
        // flags clean.
        if (header.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables of its own, every id is refused here.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the toolbar observes with the same lifecycle owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing here depends on the flags, so they are cleared unread; the only work is the
        // toolbar's own pass.
        synchronized (this) { mDirtyFlags = 0; }
        executeBindingsOn(header);
    }
}
