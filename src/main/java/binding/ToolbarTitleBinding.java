/*
 * Exposes a toolbar and its title view from an included layout; it has no variables and binds
 * nothing. Parent bindings register it as contained and call into it on their own passes, so each
 * method here is either a no-op or a plain rebind request.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/layout_toolbar_title.xml. */
public class ToolbarTitleBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView title;

    public ToolbarTitleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // There are three tagged views: the root LinearLayout in slot 0, then the toolbar and the
        // title.
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    private ToolbarTitleBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With nothing bound there is never pending work, and InsurerSelectMonthBinding relays
        // this answer as its own.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This is empty because no value is ever bound here, so there is nothing to push into the
     * views.
     */
    @Override
    protected void executeBindings() {
    }
}
