package com.santalu.maskedittext;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the masked text field library (not served by the registries): a text field whose
 * raw text is what was typed without the mask's fixed characters. Only the members the app calls.
 */
public class MaskEditText extends AppCompatEditText {

    /** The mask: '#' stands for a typed character, anything else is fixed (e.g. "###-####"). */
    private String mask;

    public MaskEditText(Context context) {
        super(context);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getMask() {
        return mask;
    }

    /** The typed characters alone: the text less the mask's fixed characters at their places. */
    public String getRawText() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        if (mask == null) {
            return text.toString();
        }
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i >= mask.length() || mask.charAt(i) == '#') {
                raw.append(text.charAt(i));
            }
        }
        return raw.toString();
    }
}
