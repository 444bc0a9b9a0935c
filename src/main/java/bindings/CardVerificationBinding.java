/*
 * Binds a dialog's layout to a Message, filling two text views with the message's title and body.
 * The constructor finds the root LinearLayout, a close button and the two text views, then marks
 * everything dirty. setMessage (or setVariable with BR.message) stores the message, sets its dirty
 * bit and schedules a rebind. executeBindings later copies the title and body into the views.
 * mDirtyFlags, locked on this object, is the state the setter and executeBindings share.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Message;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/dialog_card_verification.xml. */
public class CardVerificationBinding extends ViewDataBinding {
    @NonNull
    public final Button closeButton;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private Message mMessage;
    /**
     * Bit 0x1 marks a changed message and bit 0x2 a full invalidation. The constructor's
     * invalidateAll replaces the starting -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    public CardVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 4 bound views, indices 0 to 3, with index 0 the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CardVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (Button) bindings[1];
        this.closeButton.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This first invalidation lets the first binding pass set both texts even before a message
        // is supplied.
        invalidateAll();
    }

    public void setMessage(@Nullable Message message) {
        this.mMessage = message;
        // OR-ing keeps a pending full invalidation. Right after construction the flags become 0x3,
        // not 0x1.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public Message getMessage() {
        return mMessage;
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.message == variableId) { setMessage((Message) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a setter that runs during binding sets
        // a fresh bit and schedules its own rebind instead of being lost.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Mask 0x3 matches either a new message or a full invalidation. A null message sets both
        // texts to null, clearing them.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView2.setText(mMessage != null ? mMessage.getTitle() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView3.setText(mMessage != null ? mMessage.getBody() : null);
        }
    }
}
