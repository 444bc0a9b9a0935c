/*
 * Binds a form input layout built around a Material text field. Thirteen variables are reachable
 * through setVariable, and two more, listening and passwordHidden, are reachable only through
 * their own setters. Each setter stores its value, ORs in its own dirty bit and requests a rebind.
 * executeBindings then snapshots the bits and updates only the views whose bit, or the
 * full-refresh bit 0x2000 set by invalidateAll, is present. A null inputType, maxLength, textColor
 * or textSize leaves its view untouched. Other values, null included, are applied directly or
 * turned into a visibility, enabled or selected state.
 */
package bindings;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Written by hand the way the data-binding compiler generates it, for layout/content_form_masked_input.xml. */
public class ScreenFlagsController extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputEditText editText;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView warningIcon;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Button extraButton;
    @NonNull
    public final View line;
    @Nullable
    private Boolean mForceWhite;
    @Nullable
    private String mHintInputText;
    @Nullable
    private String mHintText;
    @Nullable
    private Drawable mIcon;
    @Nullable
    private Boolean mInputEnabled;
    @Nullable
    private Integer mInputType;
    @Nullable
    private Integer mMaxLength;
    @Nullable
    private Boolean mSeePassword;
    @Nullable
    private Boolean mSpeech;
    @Nullable
    private String mTag;
    @Nullable
    private Integer mTextColor;
    @Nullable
    private Float mTextSize;
    @Nullable
    private Integer mTintIcon;
    @Nullable
    private Boolean mListening;
    @Nullable
    private Boolean mPasswordHidden;
    /**
     * Bit layout: 0x1 forceWhite, 0x2 hintInputText, 0x4 hintText, 0x8 icon, 0x10 inputEnabled,
     * 0x20 inputType, 0x40 maxLength, 0x80 seePassword, 0x100 speech, 0x200 tag, 0x400 textColor,
     * 0x800 textSize, 0x1000 tintIcon, 0x2000 full refresh, 0x4000 listening, 0x8000
     * passwordHidden. A new variable needs an unused bit and a mask in executeBindings that pairs
     * it with 0x2000.
     */
    private long mDirtyFlags = -1;

    public ScreenFlagsController(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten tagged views are collected at indexes 0 to 9. Index 0 is the root LinearLayout, and
        // the rest fill the fields in the order assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private ScreenFlagsController(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.inputLayout = (TextInputLayout) bindings[3];
        this.inputLayout.setTag(null);
        this.editText = (TextInputEditText) bindings[4];
        this.editText.setTag(null);
        this.checkIcon = (ImageView) bindings[5];
        this.checkIcon.setTag(null);
        this.warningIcon = (ImageView) bindings[6];
        this.warningIcon.setTag(null);
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        this.extraButton = (Button) bindings[8];
        this.extraButton.setTag(null);
        this.line = (View) bindings[9];
        this.line.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The root tag ties this binding to its view. This call then schedules the first pass with
        // every section enabled through the 0x2000 bit.
        invalidateAll();
    }

    /**
     * Every setter below follows the same pattern: store the value, OR its bit into mDirtyFlags
     * under the lock, notify observers of its BR id, then request a rebind. The rebind runs
     * executeBindings later, not at once.
     */
    public void setForceWhite(@Nullable Boolean forceWhite) {
        this.mForceWhite = forceWhite;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.forceWhite);
        super.requestRebind();
    }

    @Nullable
    public Boolean getForceWhite() {
        return mForceWhite;
    }

    public void setHintInputText(@Nullable String hintInputText) {
        this.mHintInputText = hintInputText;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.hintInputText);
        super.requestRebind();
    }

    @Nullable
    public String getHintInputText() {
        return mHintInputText;
    }

    public void setHintText(@Nullable String hintText) {
        this.mHintText = hintText;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.hintText);
        super.requestRebind();
    }

    @Nullable
    public String getHintText() {
        return mHintText;
    }

    public void setIcon(@Nullable Drawable icon) {
        this.mIcon = icon;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Nullable
    public Drawable getIcon() {
        return mIcon;
    }

    public void setInputEnabled(@Nullable Boolean inputEnabled) {
        this.mInputEnabled = inputEnabled;
        synchronized (this) { mDirtyFlags |= 0x10L; }
        notifyPropertyChanged(BR.inputEnabled);
        super.requestRebind();
    }

    @Nullable
    public Boolean getInputEnabled() {
        return mInputEnabled;
    }

    public void setInputType(@Nullable Integer inputType) {
        this.mInputType = inputType;
        synchronized (this) { mDirtyFlags |= 0x20L; }
        notifyPropertyChanged(BR.inputType);
        super.requestRebind();
    }

    @Nullable
    public Integer getInputType() {
        return mInputType;
    }

    public void setMaxLength(@Nullable Integer maxLength) {
        this.mMaxLength = maxLength;
        synchronized (this) { mDirtyFlags |= 0x40L; }
        notifyPropertyChanged(BR.maxLength);
        super.requestRebind();
    }

    @Nullable
    public Integer getMaxLength() {
        return mMaxLength;
    }

    public void setSeePassword(@Nullable Boolean seePassword) {
        this.mSeePassword = seePassword;
        synchronized (this) { mDirtyFlags |= 0x80L; }
        notifyPropertyChanged(BR.seePassword);
        super.requestRebind();
    }

    @Nullable
    public Boolean getSeePassword() {
        return mSeePassword;
    }

    public void setSpeech(@Nullable Boolean speech) {
        this.mSpeech = speech;
        synchronized (this) { mDirtyFlags |= 0x100L; }
        notifyPropertyChanged(BR.speech);
        super.requestRebind();
    }

    @Nullable
    public Boolean getSpeech() {
        return mSpeech;
    }

    public void setTag(@Nullable String tag) {
        this.mTag = tag;
        synchronized (this) { mDirtyFlags |= 0x200L; }
        notifyPropertyChanged(BR.tag);
        super.requestRebind();
    }

    @Nullable
    public String getTag() {
        return mTag;
    }

    public void setTextColor(@Nullable Integer textColor) {
        this.mTextColor = textColor;
        synchronized (this) { mDirtyFlags |= 0x400L; }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }

    @Nullable
    public Integer getTextColor() {
        return mTextColor;
    }

    public void setTextSize(@Nullable Float textSize) {
        this.mTextSize = textSize;
        synchronized (this) { mDirtyFlags |= 0x800L; }
        notifyPropertyChanged(BR.textSize);
        super.requestRebind();
    }

    @Nullable
    public Float getTextSize() {
        return mTextSize;
    }

    public void setTintIcon(@Nullable Integer tintIcon) {
        this.mTintIcon = tintIcon;
        synchronized (this) { mDirtyFlags |= 0x1000L; }
        notifyPropertyChanged(BR.tintIcon);
        super.requestRebind();
    }

    @Nullable
    public Integer getTintIcon() {
        return mTintIcon;
    }
    /** Whether speech input is listening: the speech button shows itself selected meanwhile. */
    public void setListening(@Nullable Boolean listening) {
        this.mListening = listening;
        // Bit 0x4000 is tested together with 0x2000 to set the action button's selected state.
        // This setter sends no property-change notice, and setVariable has no branch for it, so
        // only direct calls reach it.
        synchronized (this) { mDirtyFlags |= 0x4000L; }
        super.requestRebind();
    }

    @Nullable
    public Boolean getListening() {
        return mListening;
    }

    /** Whether the typed password is hidden: the see-password button shows itself selected while it is shown. */
    public void setPasswordHidden(@Nullable Boolean passwordHidden) {
        this.mPasswordHidden = passwordHidden;
        // Once bit 0x8000 is set, the next pass marks the extra button selected only when this
        // value is exactly false. true and null both leave the button unselected. This setter also
        // sends no notice and has no setVariable branch.
        synchronized (this) { mDirtyFlags |= 0x8000L; }
        super.requestRebind();
    }

    @Nullable
    public Boolean getPasswordHidden() {
        return mPasswordHidden;
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so any pending bits are replaced by 0x2000. Every mask in
        // executeBindings includes 0x2000, so every section is re-applied on the next pass.
        synchronized (this) { mDirtyFlags = 0x2000L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps a BR id to its typed setter. A value of the wrong type fails its cast with
        // ClassCastException. Any id without a branch returns false, which tells the caller the
        // variable is not held here.
        if (BR.forceWhite == variableId) { setForceWhite((Boolean) variable); return true; }
        if (BR.hintInputText == variableId) { setHintInputText((String) variable); return true; }
        if (BR.hintText == variableId) { setHintText((String) variable); return true; }
        if (BR.icon == variableId) { setIcon((Drawable) variable); return true; }
        if (BR.inputEnabled == variableId) { setInputEnabled((Boolean) variable); return true; }
        if (BR.inputType == variableId) { setInputType((Integer) variable); return true; }
        if (BR.maxLength == variableId) { setMaxLength((Integer) variable); return true; }
        if (BR.seePassword == variableId) { setSeePassword((Boolean) variable); return true; }
        if (BR.speech == variableId) { setSpeech((Boolean) variable); return true; }
        if (BR.tag == variableId) { setTag((String) variable); return true; }
        if (BR.textColor == variableId) { setTextColor((Integer) variable); return true; }
        if (BR.textSize == variableId) { setTextSize((Float) variable); return true; }
        if (BR.tintIcon == variableId) { setTintIcon((Integer) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so a setter running during this
        // pass re-marks its bit for the following pass.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        if ((dirtyFlags & 0x2002L) != 0) {
            // Each mask pairs one variable bit with 0x2000. For example, after only
            // setHintInputText the flags are 0x2, and 0x2 & 0x2002 is nonzero, so the placeholder
            // is updated while sections whose bits are clear are skipped.
            inputLayout.setPlaceholderText(mHintInputText);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            inputLayout.setHint(mHintText);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            icon.setImageDrawable(mIcon);
            // A null icon both clears the image and removes the view from layout with GONE.
            icon.setVisibility(mIcon != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            // Only an explicit false disables the field; null and true both leave it enabled.
            editText.setEnabled(!Boolean.FALSE.equals(mInputEnabled));
        }
        if ((dirtyFlags & 0x2020L) != 0 && mInputType != null) {
            // A null input type skips this call, so the field keeps whatever type it already had.
            editText.setInputType(mInputType);
        }
        if ((dirtyFlags & 0x2040L) != 0 && mMaxLength != null) {
            // The whole filter array is replaced by a single length filter, so any filters set
            // elsewhere are dropped. With maxLength 8, input stops at 8 characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            // The extra button is shown only for exactly true; null hides it, just as false does.
            extraButton.setVisibility(Boolean.TRUE.equals(mSeePassword) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            actionButton.setVisibility(Boolean.TRUE.equals(mSpeech) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2400L) != 0 && mTextColor != null) {
            editText.setTextColor(mTextColor);
        }
        if ((dirtyFlags & 0x2800L) != 0 && mTextSize != null) {
            // The size is taken in raw pixels, so 42f means 42 pixels whatever the user's font
            // scale.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // 0x6000 is listening's bit 0x4000 plus the refresh bit. The button is selected only
            // when listening is exactly true.
            actionButton.setSelected(Boolean.TRUE.equals(mListening));
        }
        if ((dirtyFlags & 0xA000L) != 0) {
            extraButton.setSelected(Boolean.FALSE.equals(mPasswordHidden));
        }
    }
}
