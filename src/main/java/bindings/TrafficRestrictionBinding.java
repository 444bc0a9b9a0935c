/*
 * Binds the traffic-restriction dialog's text view to one HTML string and exposes the OK button
 * for the caller to wire up. setAlertText stores the string, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then parses the string with Html.fromHtml and shows the styled result,
 * or null text when the string is null. The constructor's invalidateAll sets bit 0x2, so the first
 * pass sets the text even before any setter runs.
 */
package bindings;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/dialog_traffic_restriction.xml. */
public class TrafficRestrictionBinding extends ViewDataBinding {
    @NonNull
    public final TextView alertTextView;
    @NonNull
    public final Button okButton;
    @Nullable
    private String mAlertText;
    private long mDirtyFlags = -1;

    public TrafficRestrictionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings returns 3 views: index 0 is the root LinearLayout, 1 the alert text and 2
        // the OK button.
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    private TrafficRestrictionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.alertTextView = (TextView) bindings[1];
        this.alertTextView.setTag(null);
        this.okButton = (Button) bindings[2];
        this.okButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The alert is HTML (the plate comes in a font tag), shown as styled text. */
    public void setAlertText(@Nullable String alertText) {
        this.mAlertText = alertText;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.alertText);
        super.requestRebind();
    }

    @Nullable
    public String getAlertText() {
        return mAlertText;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings clears the bits.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.alertText == variableId) { setAlertText((String) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setAlertText during the pass marks
        // bit 0x1 again for the next one.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Mask 0x3 matches either the setter bit or the full-refresh bit. The null check skips
        // parsing and clears the text instead.
        if ((dirtyFlags & 0x3L) != 0) {
            alertTextView.setText(mAlertText == null ? null : Html.fromHtml(mAlertText, Html.FROM_HTML_MODE_LEGACY));
        }
    }
}
