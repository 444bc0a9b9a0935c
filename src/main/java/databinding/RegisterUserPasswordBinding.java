/*
 * Binds the password step of user registration: two masked password inputs, a warning text, submit
 * and cancel buttons, a terms row and an included toolbar. The terms row's check box, content view
 * and help button are grouped into a TermsRowBinding exposed as actionBar. The toolbar is a
 * LayoutToolbarBinding included at the root. Invalidation, pending checks, the lifecycle owner and
 * each rebind are forwarded to it, and this binding's own pass binds nothing else.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_register_user_password.xml. */
public class RegisterUserPasswordBinding extends ViewDataBinding {

    /** The terms row: its check, its text (a tap opens the terms) and its help button. */
    public static final class TermsRowBinding {
        @NonNull
        public final CheckBox check;
        /**
         * Wraps the row's content view in a ViewBinding whose getRoot returns that view.
         */
        @NonNull
        public final ViewBinding actionBarContent;
        @NonNull
        public final View helpButton;

        TermsRowBinding(CheckBox check, View content, View helpButton) {
            this.check = check;
            // getRoot is ViewBinding's only abstract method, so this lambda implements it and
            // returns the captured view on every call.
            this.actionBarContent = () -> content;
            this.helpButton = helpButton;
        }

        /**
         * Sets only the check box state, and a listener on the check box runs if the state
         * actually changes.
         */
        public void setChecked(boolean checked) {
            check.setChecked(checked);
        }
    }

    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final LinearLayout terms;
    @NonNull
    public final TermsRowBinding actionBar;
    @NonNull
    public final FormMaskedInputView passwordInput;
    @NonNull
    public final TextView passwordWarning;
    @NonNull
    public final FormMaskedInputView confirmPasswordInput;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final LayoutToolbarBinding appBar;
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits on slot 0, the root, and fills slot 10 with the toolbar binding.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {10}, new int[] {R.layout.layout_toolbar});
    }

    public RegisterUserPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eleven slots: 0 for the root, 1 for terms, 2 to 9 for the row and form views, and
        // 10 for the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, null));
    }

    private RegisterUserPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.terms = (LinearLayout) bindings[1];
        this.terms.setTag(null);
        // Clears the tags on slots 2 to 9 in one loop. Slot 10 holds a binding, not a view, so the
        // loop stops before it.
        for (int i = 2; i < 10; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Slots 2, 3 and 4 must hold the check box, the row content and the help button, in that
        // order, or the casts fail.
        this.actionBar = new TermsRowBinding((CheckBox) bindings[2], (View) bindings[3], (View) bindings[4]);
        this.passwordInput = (FormMaskedInputView) bindings[5];
        this.passwordWarning = (TextView) bindings[6];
        this.confirmPasswordInput = (FormMaskedInputView) bindings[7];
        this.submitButton = (Button) bindings[8];
        this.cancelButton = (Button) bindings[9];
        this.appBar = (LayoutToolbarBinding) bindings[10];
        // Registers the toolbar binding as a child of this one.
        setContainedBinding(this.appBar);
        setRootTag(root);
        // Runs after appBar is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        // Refreshes the toolbar along with this binding.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Otherwise defers to the toolbar, so pending work on either side reports true.
        return appBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the included toolbar the same lifecycle owner.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Runs the toolbar's pending bindings within this pass.
        executeBindingsOn(appBar);
    }
}
