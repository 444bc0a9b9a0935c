/*
 * Binds a yes-or-no question bottom sheet: a title and a subtitle string go into two private text
 * views. The yes and no buttons, the optional section and the container views are exposed for the
 * caller. Setters mark their own dirty bit, notify the property and schedule a rebind.
 * executeBindings then writes only the texts whose own bit, or the everything bit, is set.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_micro_insurance_question.xml. */
public class MicroInsuranceQuestionBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final LinearLayout optionalView;
    @NonNull
    public final Button yesButton;
    @NonNull
    public final Button noButton;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @Nullable
    private String mTitle;
    @Nullable
    private String mSubtitle;
    /**
     * Dirty bits are 0x1 for the title, 0x2 for the subtitle and 0x4 for everything.
     */
    private long mDirtyFlags = -1;

    public MicroInsuranceQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine tagged views: index 0 is the root coordinator, and 1 to 8 are the fields
        // in declaration order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private MicroInsuranceQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.bottomSheet = (LinearLayout) bindings[2];
        this.bottomSheet.setTag(null);
        this.dialog = (LinearLayout) bindings[3];
        this.dialog.setTag(null);
        this.optionalView = (LinearLayout) bindings[4];
        this.optionalView.setTag(null);
        this.yesButton = (Button) bindings[5];
        this.yesButton.setTag(null);
        this.noButton = (Button) bindings[6];
        this.noButton.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * A null subtitle clears the text on the next bind but leaves the view in place.
     */
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x4 alone, which both masks include, so the next bind
        // rewrites the title and the subtitle.
        synchronized (this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value that is not a String fails this cast.
        if (BR.title == variableId) { setTitle((String) variable); return true; }
        if (BR.subtitle == variableId) { setSubtitle((String) variable); return true; }
        // Ids other than title and subtitle are declined with false.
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
        // 0x5 is title or everything, and 0x6 is subtitle or everything; setting only the subtitle
        // gives flags 0x2, which passes 0x6 but not 0x5.
        if ((dirtyFlags & 0x5L) != 0) {
            mboundView7.setText(mTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView8.setText(mSubtitle);
        }
    }
}
