/*
 * Binds a search text field layout, made of an icon, a text input and a divider view, to four
 * variables: text size, hint, icon and line. Each setter stores its value, sets its own dirty bit
 * and requests a rebind. executeBindings then applies only the parts whose bit, or the refresh bit
 * 0x10 from invalidateAll, is set.
 */
package bindings;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.TextEditControl;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/component_search_text_view.xml. */
public class SearchTextBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextEditControl input;
    @NonNull
    private final View mboundView4;
    @Nullable
    private Float mTextSize;
    @Nullable
    private String mHint;
    @Nullable
    private Drawable mIcon;
    @Nullable
    private Boolean mLine;
    /**
     * Bits: 0x1 textSize, 0x2 hint, 0x4 icon, 0x8 line, 0x10 full refresh.
     */
    private long mDirtyFlags = -1;

    public SearchTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views are collected: the root at index 0, then the inner layout, the icon,
        // the input and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private SearchTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.input = (TextEditControl) bindings[3];
        this.input.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setTextSize(@Nullable Float textSize) {
        this.mTextSize = textSize;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.textSize);
        super.requestRebind();
    }

    @Nullable
    public Float getTextSize() {
        return mTextSize;
    }

    public void setHint(@Nullable String hint) {
        this.mHint = hint;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Nullable
    public String getHint() {
        return mHint;
    }

    public void setIcon(@Nullable Drawable icon) {
        this.mIcon = icon;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Nullable
    public Drawable getIcon() {
        return mIcon;
    }

    public void setLine(@Nullable Boolean line) {
        this.mLine = line;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        notifyPropertyChanged(BR.line);
        super.requestRebind();
    }

    @Nullable
    public Boolean getLine() {
        return mLine;
    }
    @Override
    public void invalidateAll() {
        // Any pending bits are replaced with 0x10. Every mask below includes 0x10, so the next
        // pass updates all four parts.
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
        // Any other id returns false, and a value of the wrong type fails its cast.
        if (BR.textSize == variableId) { setTextSize((Float) variable); return true; }
        if (BR.hint == variableId) { setHint((String) variable); return true; }
        if (BR.icon == variableId) { setIcon((Drawable) variable); return true; }
        if (BR.line == variableId) { setLine((Boolean) variable); return true; }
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
        if ((dirtyFlags & 0x11L) != 0 && mTextSize != null) {
            // The size is in raw pixels. A null value skips the call and keeps the input's current
            // size.
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            input.setHint(mHint);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null icon clears the image, but this does not change the icon view's visibility.
            icon.setImageDrawable(mIcon);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The divider shows only for exactly true. For example, after setLine(null) the flags
            // hold 0x8, and 0x8 & 0x18 is nonzero, so the view becomes GONE.
            mboundView4.setVisibility(Boolean.TRUE.equals(mLine) ? View.VISIBLE : View.GONE);
        }
    }
}
