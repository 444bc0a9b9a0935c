/*
 * Wires the month-picking screen: a list, a confirm button, a loading view and an included toolbar
 * layout, with no variables of its own. Invalidating, asking for pending work and executing
 * bindings are all passed on to the toolbar's binding, so this class keeps no dirty state itself.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_insurer_select_month.xml. */
public class InsurerSelectMonthBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LoadingView loading;
    @NonNull
    public final ToolbarTitleBinding toolbarLayout;
    /**
     * This describes the single include: the root, at index 0, holds layout_toolbar_title, and its
     * binding lands in slot 4 of the five-slot array.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    static {
        sIncludes.setIncludes(0, new String[] {"layout_toolbar_title"}, new int[] {4}, new int[] {R.layout.layout_toolbar_title});
    }

    public InsurerSelectMonthBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, sIncludes, null));
    }

    private InsurerSelectMonthBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.confirmButton = (Button) bindings[2];
        this.confirmButton.setTag(null);
        this.loading = (LoadingView) bindings[3];
        this.loading.setTag(null);
        // The include yields a child binding rather than a view, so it is registered as contained
        // instead of having its tag cleared.
        this.toolbarLayout = (ToolbarTitleBinding) bindings[4];
        setContainedBinding(this.toolbarLayout);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no flags of its own, the answer is the toolbar's, and ToolbarTitleBinding always
        // returns false, so this method reports no pending work.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The toolbar binding's pass runs in line with this one.
        executeBindingsOn(toolbarLayout);
    }
}
