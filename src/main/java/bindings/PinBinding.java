/*
 * Gives public access to a PIN confirmation layout: a title, a container, four digit text views,
 * an EditText, a message view and a confirm image. All of them come from mapBindings' ten slots.
 * No variables are bound. invalidateAll sets the single dirty bit, and executeBindings clears it
 * without writing to any view, so only code holding these fields changes what they show.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/component_pin_confirm.xml. */
public class PinBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView digit1;
    @NonNull
    public final TextView digit2;
    @NonNull
    public final TextView digit3;
    @NonNull
    public final TextView digit4;
    @NonNull
    public final EditText input;
    @NonNull
    public final TextView message;
    @NonNull
    public final ImageView confirmView;
    private long mDirtyFlags = -1;

    public PinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine public views at indices 1 to 9, in the order they
        // are assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private PinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.container = (LinearLayout) bindings[2];
        this.container.setTag(null);
        // The four digit views take indices 3 to 6 in order. An extra tagged view before them in
        // the layout shifts every one of these indices.
        this.digit1 = (TextView) bindings[3];
        this.digit1.setTag(null);
        this.digit2 = (TextView) bindings[4];
        this.digit2.setTag(null);
        this.digit3 = (TextView) bindings[5];
        this.digit3.setTag(null);
        this.digit4 = (TextView) bindings[6];
        this.digit4.setTag(null);
        // The EditText sits at slot 7, between the digits and the message. Its position is fixed
        // by the layout's tag order.
        this.input = (EditText) bindings[7];
        this.input.setTag(null);
        this.message = (TextView) bindings[8];
        this.message.setTag(null);
        this.confirmView = (ImageView) bindings[9];
        this.confirmView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the initial -1 with 0x1, the only bit this binding uses.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so every id is rejected.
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
    }
}
