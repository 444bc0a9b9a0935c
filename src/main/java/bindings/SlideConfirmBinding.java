/*
 * Binds the slide-to-confirm layout's views to four variables. Each setter stores its value, sets
 * its own dirty bit and asks for a rebind. executeBindings later takes the pending bits and copies
 * values onto the views. Bits are read and cleared under the instance lock, so a setter that runs
 * during a pass leaves its bit for the next pass. executeBindings writes only the message and the
 * button label.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/component_slide_to_confirm.xml. */
public class SlideConfirmBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout track;
    @NonNull
    public final TextView message;
    @NonNull
    public final ImageView thumb;
    @NonNull
    public final AppCompatButton confirmButton;
    @Nullable
    private String mMessage;
    @Nullable
    private String mButtonLabel;
    @Nullable
    private String mStyle;
    private boolean mDarkMode;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any pass runs.
     */
    private long mDirtyFlags = -1;

    public SlideConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 5 views. The private constructor casts them by index: 0
        // is the root FrameLayout, and 1 to 4 are track, message, thumb and confirmButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private SlideConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.track = (RelativeLayout) bindings[1];
        this.track.setTag(null);
        this.message = (TextView) bindings[2];
        this.message.setTag(null);
        this.thumb = (ImageView) bindings[3];
        this.thumb.setTag(null);
        this.confirmButton = (AppCompatButton) bindings[4];
        this.confirmButton.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Sets the full-refresh bit 0x10, so the first executeBindings writes the message and the
        // label even if no setter has run. Until then both are null text.
        invalidateAll();
    }

    public void setMessage(@Nullable String message) {
        this.mMessage = message;
        // Bit 0x1 marks the message; executeBindings tests it together with 0x10 through mask
        // 0x11.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public String getMessage() {
        return mMessage;
    }

    public void setButtonLabel(@Nullable String buttonLabel) {
        this.mButtonLabel = buttonLabel;
        // Bit 0x2 marks the label; mask 0x12 in executeBindings matches it or a full refresh.
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.buttonLabel);
        super.requestRebind();
    }

    @Nullable
    public String getButtonLabel() {
        return mButtonLabel;
    }

    public void setStyle(@Nullable String style) {
        this.mStyle = style;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.style);
        super.requestRebind();
    }

    @Nullable
    public String getStyle() {
        return mStyle;
    }

    public void setDarkMode(boolean darkMode) {
        this.mDarkMode = darkMode;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    public boolean getDarkMode() {
        return mDarkMode;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x10L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.message == variableId) { setMessage((String) variable); return true; }
        if (BR.buttonLabel == variableId) { setButtonLabel((String) variable); return true; }
        if (BR.style == variableId) { setStyle((String) variable); return true; }
        // The Boolean cast is unboxed for setDarkMode, so a null variable here throws
        // NullPointerException. The String setters accept null.
        if (BR.darkMode == variableId) { setDarkMode((Boolean) variable); return true; }
        // Returning false for any other id tells the caller this layout has no such variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step, so a setter racing this pass sets a
        // fresh bit and requests another rebind rather than being lost.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Example: after setMessage alone, dirtyFlags is 0x1. Since 0x1 & 0x11 is nonzero the
        // message is written, while 0x1 & 0x12 is zero, so the button keeps its text.
        if ((dirtyFlags & 0x11L) != 0) {
            message.setText(mMessage);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            confirmButton.setText(mButtonLabel);
        }
    }
}
