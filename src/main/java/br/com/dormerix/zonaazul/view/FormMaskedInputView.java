/*
 * A data-bound form field with an optional mask, validation, check and warning icons and a
 * coloured underline. initView inflates the layout, resolves the theme accent, and hands the edit
 * text, the buttons and the view itself to listener objects that call back into it. updateValidity
 * passes the unmasked text from getText and the text as shown to the validator, tells the receiver
 * the result, then shows it through setChecked and the underline colour. forceWhite, accentColor
 * and maxLength feed every colour choice, and the view saves its own text and icon state instead
 * of letting its children do so.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.dispatch2.BuyBlockedListener;
import app.dispatch4.ActionHandler;
import app.dialog.listeners.SwitchTouchListener;

import app.ui2.ChoiceListener;
import app.ui2.EditorActionHandler;
import app.ui2.FocusAction;
import app.ui2.InputHost;
import app.ui2.InputToggleListener;
import app.ui2.InputWatcher;
import app.ui2.NavHostComposables;
import app.ui2.SavedTextState;
import app.ui2.StringValidator;
import app.ui2.ViewClickListener;

import bindings.ScreenFlagsController;

import br.com.jalravo.ssa.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import textinput.BillingDayViewModel;

public class FormMaskedInputView extends FrameLayout {

    /**
     * Passed as the variant number to the watcher, focus, toggle and editor listeners set up in
     * initView.
     */
    public static final int DEFAULT_VALUE = 0;

    public ScreenFlagsController binding;

    /**
     * -1 means unset; updateValidity only treats a positive maxLength as a length to reach.
     */
    public int minLength = -1,
            maxLength = -1;

    /**
     * The last validation result, also saved and restored with the instance state.
     */
    public boolean checked;
    /**
     * Chooses white variants for the underline, cursor, text and icons; read every time a colour
     * is picked.
     */
    public boolean forceWhite = false;
    public boolean extraFlag = false;
    public boolean hideWarningIcon = false;
    public boolean enabled = true;

    /** Whether speech input is listening (the speech button toggles it). */
    public boolean listening;

    /** Whether the typed password is hidden (the see-password button toggles it). */
    public boolean passwordHidden = true;

    /**
     * Holds a colour resource id, replaced in initView by the theme's accent, so getColor can take
     * it like any R.color id.
     */
    public int accentColor = R.color.colorAccent;

    public String mask;
    /**
     * The watcher installed by setMask; getText reads its mask pattern, and while it is null
     * getText returns the raw text.
     */
    public BuyBlockedListener maskWatcher;

    public InputHost speechListener;

    public NavHostComposables focusListener;
    public ViewClickListener keyboardSubmitListener;

    public ChoiceListener receiver;
    /**
     * The default validator, until setValidator swaps it.
     */
    public StringValidator validator = new ActionHandler(this, 6);

    public FormMaskedInputView(Context context) {
        super(context);
        initView(context);
    }

    public FormMaskedInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FormMaskedInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Editable getEditable() {
        if(binding.editText == null) return null;
        return binding.editText.getText();
    }

    public final void initView(Context context) {
        final TypedValue typedValue = new TypedValue();
        // Passing true follows references, and resourceId keeps the resource rather than the
        // resolved value, so accentColor stays a resource id.
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        accentColor = typedValue.resourceId;

        // In the layout editor binding stays null, so the rest of the class needs a view built
        // outside edit mode.
        if(isInEditMode()) LayoutInflater.from(context).inflate(R.layout.content_form_masked_input, this, true);
        else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.content_form_masked_input, this, true);
            // getDimension already gives pixels, unlike setTextSize, which converts sp itself.
            binding.setTextSize(getResources().getDimension(R.dimen.default_form_text_size));

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // forceWhite is still false here, so the accent cursor is used until setForceWhite
                // runs; the call needs API 29.
                binding.editText.setTextCursorDrawable(forceWhite ? R.drawable.text_cursor_drawable_white : R.drawable.text_cursor_drawable_accent);
            }

            binding.editText.addTextChangedListener(new InputWatcher(this, DEFAULT_VALUE));
            binding.editText.setOnFocusChangeListener(new FocusAction(this, context, DEFAULT_VALUE));

            // Variant 0 goes on the action button and variant 1 on the extra button, both of the
            // same listener class.
            binding.actionButton.setOnClickListener(new InputToggleListener(this, DEFAULT_VALUE));
            binding.setInputEnabled(enabled);
            binding.extraButton.setOnClickListener(new InputToggleListener(this, 1));

            // Next is the keyboard action, and EditorActionHandler receives the editor actions.
            binding.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            binding.editText.setOnEditorActionListener(new EditorActionHandler(this, DEFAULT_VALUE));

            setOnTouchListener(new SwitchTouchListener(this, 3));
        }
    }

    public final boolean updateValidity() {
        final String text = getText();
        final String maskedText = getMaskedText();
        // The validator takes the unmasked text first and the masked text second.
        checked = validator.validate(text, maskedText);

        if(receiver != null) {
            receiver.onSelected(text, getId(), maskedText, checked);
        }

        // setChecked hides the warning icon and paints the underline neutral, so the colour set
        // below must come after it.
        setChecked(checked);

        // An invalid value only shows the error colour once it fills maxLength. With maxLength 14,
        // fourteen invalid characters give the error colour and ten give the neutral line.
        boolean maxLengthVerify = maxLength > 0 && maxLength == maskedText.length();
        binding.line.setBackgroundColor(getContext().getColor(checked ? (forceWhite ? R.color.white : accentColor) : (maxLengthVerify ? R.color.error : (forceWhite ? R.color.white_70_percent : R.color.line))));

        return checked;
    }

    /** Validates the field now, as updateValidity does, and returns the result. */
    public boolean isValid() {
        return updateValidity();
    }

    /** Empties the field; the check and warning icons go and the underline is neutral again. */
    public void clear() {
        binding.editText.setText("");
        setChecked(false);
    }

    /**
     * Unlike updateValidity alone, any invalid value turns the underline to the error colour.
     * Unless hideWarningIcon is set, it also shows the warning icon. This must follow
     * updateValidity, whose setChecked hides the icon.
     */
    public final void refreshState() {
        final boolean valid = updateValidity();
        if(!hideWarningIcon) {
            int visibility = valid ? View.GONE : View.VISIBLE;
            binding.warningIcon.setVisibility(visibility);
        }

        binding.line.setBackgroundColor(getContext().getColor(valid ? (forceWhite ? R.color.white : accentColor) : R.color.error));
    }

    @Override
    public final void dispatchRestoreInstanceState(SparseArray container) {
        // Only this view's own state is thawed, so the inner views do not restore themselves; the
        // text comes back through onRestoreInstanceState.
        super.dispatchThawSelfOnly(container);
    }

    @Override
    public final void dispatchSaveInstanceState(SparseArray container) {
        // Freezes this view alone, matching the restore above; SavedTextState carries the child
        // values instead.
        super.dispatchFreezeSelfOnly(container);
    }

    public TextInputEditText getEditText() {
        return binding.editText;
    }

    public NavHostComposables getFocusListener() {
        return this.focusListener;
    }

    public TextInputLayout getInputLayout() {
        return this.binding.inputLayout;
    }

    public String getMask() {
        return this.mask;
    }

    public String getMaskedText() {
        Editable e = getEditable();
        return e == null || e.toString().isEmpty() ? "" : e.toString();
    }

    public String getText() {
        Editable e = getEditable();
        // Empty or missing text gives "".
        if(e == null || e.toString().isEmpty()) return "";
        // Without a mask there are no slots to pick, so the shown text is the value.
        if(maskWatcher == null) return e.toString();
        if(e.length() == 0) return null;

        StringBuilder builder = new StringBuilder();
        int length = e.length();
        String maskPattern = (String) maskWatcher.mask;
        int textIndex = 0;
        // The text index moves in step with the mask, so each '#' keeps the character at the same
        // position. With mask "###.###-##" and text "123.456-78" the result is "12345678". A text
        // shorter than the mask adds nothing past its end.
        for(int maskIndex = 0; maskIndex < maskPattern.length(); maskIndex++) {
            // keeps only the characters typed at the mask's '#' slots
            if(textIndex < length && maskPattern.charAt(maskIndex) == '#') builder.append(e.charAt(textIndex));
            textIndex++;
        }
        return builder.toString();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The state must be the SavedTextState built by onSaveInstanceState; any other Parcelable
        // fails this cast.
        SavedTextState savedState = (SavedTextState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        binding.editText.setText(savedState.text);
        // selectionStart and selectionEnd hold the check and warning icon visibilities and
        // hasFocus holds the checked flag, in the order onSaveInstanceState stored them.
        binding.checkIcon.setVisibility(savedState.selectionStart);
        binding.warningIcon.setVisibility(savedState.selectionEnd);
        checked = savedState.hasFocus;
        // The same colour rule as updateValidity, except that a visible warning icon, rather than
        // a full length, picks the error colour.
        binding.line.setBackgroundColor(getContext().getColor(checked ? (forceWhite ? R.color.white : accentColor) : (savedState.selectionEnd == View.VISIBLE ? R.color.error : (forceWhite ? R.color.white_70_percent : R.color.line))));
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Stores the text, both icon visibilities and checked, in the positions
        // onRestoreInstanceState reads back.
        return new SavedTextState(super.onSaveInstanceState(), binding.editText.getText(), binding.checkIcon.getVisibility(), binding.warningIcon.getVisibility(), checked);
    }

    public void setChecked(boolean checked) {
        Boolean speech = binding.getSpeech();
        // A null speech flag counts as off; while speech is on, the check icon is left as it is.
        if(speech == null || !speech) {
            int visibility = checked ? View.VISIBLE : View.GONE;
            binding.checkIcon.setVisibility(visibility);
        }

        this.checked = checked;
        // Every call hides the warning icon and resets the underline, so callers that want the
        // error state must set it afterwards.
        binding.warningIcon.setVisibility(View.GONE);
        binding.line.setBackgroundColor(getContext().getColor(forceWhite ? R.color.white_70_percent : R.color.line));
    }

    public void setDigits(String availableChars) {
        final char[] chars = availableChars.toCharArray();

        // Keeps the filters already on the edit text and adds one built from the allowed
        // characters; calling this again adds another filter rather than replacing it.
        final InputFilter[] filters = binding.editText.getFilters();
        final List<InputFilter> filterList = new ArrayList<>();
        if(filters != null) filterList.addAll(Arrays.asList(filters));
        filterList.add(new BillingDayViewModel(chars));

        binding.editText.setFilters(filterList.toArray(new InputFilter[filterList.size()]));
    }

    public void setFocusListener(NavHostComposables focus) {
        this.focusListener = focus;
    }

    /**
     * whiteMode is unboxed, so it must not be null. Only white mode recolours the text, hint, check
     * icon and icon tint; without it they keep their normal colours.
     */
    public void setForceWhite(Boolean whiteMode) {
        forceWhite = whiteMode;

        ColorStateList textColor = ColorStateList.valueOf(getContext().getColor(R.color.white));
        ColorStateList hintTextColor = ColorStateList.valueOf(getContext().getColor(R.color.white_70_percent));

        if(whiteMode) {
            binding.inputLayout.setDefaultHintTextColor(hintTextColor);
            binding.inputLayout.setHintTextColor(textColor);
            binding.inputLayout.setPlaceholderTextColor(textColor);

            binding.editText.setTextColor(Color.WHITE);
            binding.editText.setHintTextColor(Color.WHITE);
        }

        // Runs in both modes, so turning white mode off brings the accent cursor back on API 29
        // and up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.editText.setTextCursorDrawable(whiteMode ? R.drawable.text_cursor_drawable_white : R.drawable.text_cursor_drawable_accent);
        }

        if(whiteMode) binding.checkIcon.setImageTintList(textColor);
        // The binding gets the flag whether it is true or false.
        binding.setForceWhite(whiteMode);
        if(whiteMode) {
            setTextColor(Color.WHITE);
            setTintIcon(Color.WHITE);
        }
    }

    public void setGravity(int gravity) {
        this.binding.editText.setGravity(gravity);
    }

    public void setHideWarningIcon(Boolean value) {
        this.hideWarningIcon = value;
    }

    public void setHintInputText(String hintText) {
        this.binding.setHintInputText(hintText);
    }

    public void setHintText(String hintText) {
        this.binding.setHintText(hintText);
    }

    public void setIcon(Drawable drawable) {
        this.binding.setIcon(drawable);
        // Tints with the accent resolved in initView; a later setTintIcon call replaces that
        // colour filter.
        this.binding.icon.setColorFilter(getContext().getColor(accentColor), PorterDuff.Mode.SRC_IN);
    }

    public void setInputType(int inputTypeInt) {
        this.binding.setInputType(inputTypeInt);
    }

    public void setKeyboardSubmitListener(ViewClickListener keyboardSubmitListener) {
        this.keyboardSubmitListener = keyboardSubmitListener;
    }

    public void setMask(String mask) {
        this.mask = mask;

        // Removes the old watcher first, so only one mask watcher edits the text at a time.
        if(maskWatcher != null) {
            this.binding.editText.removeTextChangedListener(this.maskWatcher);
            maskWatcher = null;
        }

        // Replaces any earlier watcher; getText reads its mask from here on.
        maskWatcher = new BuyBlockedListener(this.binding.editText, mask);
        this.binding.editText.addTextChangedListener(maskWatcher);
    }

    public void setMaxLength(int length) {
        this.maxLength = length;
        // The field feeds updateValidity's full-length check, and the binding gets the same value.
        binding.setMaxLength(length);
    }

    public void setMinLength(int length) {
        this.minLength = length;
        // Revalidates at once, so the receiver, icons and underline are updated after the change.
        updateValidity();
    }

    public void setReceiver(ChoiceListener r) {
        this.receiver = r;
    }

    public void setSeePassword(Boolean visible) {
        this.binding.setSeePassword(visible);
    }

    public void setSpeech(Boolean visible) {
        this.binding.setSpeech(visible);
    }

    public void setSpeechListener(InputHost speechListener) {
        this.speechListener = speechListener;
    }

    public void setTag(String tag) {
        this.binding.setTag(tag);
    }

    public void setText(String text) {
        this.binding.editText.setText(text);
    }

    public void setTextColor(int color) {
        this.binding.setTextColor(color);
    }

    public void setTextSize(float size) {
        // Converts sp to pixels with the system display metrics, so 16 sp at a scaled density of 2
        // gives 32 px.
        float dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, Resources.getSystem().getDisplayMetrics());
        this.binding.setTextSize(dimension);
    }

    public void setTintIcon(int color) {
        this.binding.setTintIcon(color);
        // The colour filter is set directly as well as through the binding, so the icon is tinted
        // without waiting for the binding to run.
        this.binding.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setValidator(StringValidator validator) {
        this.validator = validator;
    }

}
