/*
 * Binds one string into the footer's single button. A caller passes it through setVariable with
 * BR.text, which stores the value, marks the binding dirty and schedules a rebind; executeBindings
 * later copies the value to the button. One boolean, guarded by the binding's own lock, records
 * whether a rebind is still due.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/footer_insurer_list.xml. */
public class FooterInsurerListBinding extends ViewDataBinding {
    @NonNull
    public final TextView button;
    @Nullable
    private String mText;
    private boolean mDirty = true;

    public FooterInsurerListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings collects the layout's two tagged views into an array: slot 0 is the root
        // LinearLayout and slot 1 is the button.
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private FooterInsurerListBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.button = (TextView) bindings[1];
        this.button.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The binding starts dirty, so the first executeBindings pushes the text to the button
        // even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id other than BR.text is refused with false; a value that is not a String fails
        // the cast here.
        if (variableId == BR.text) {
            synchronized (this) {
                mText = (String) variable;
                mDirty = true;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String text;
        // The value is read and the flag cleared under the lock, and the view is written outside
        // it, so a setVariable that lands after this block sets the flag again and gets its own
        // rebind.
        synchronized (this) {
            text = mText;
            mDirty = false;
        }
        button.setText(text);
    }
}
