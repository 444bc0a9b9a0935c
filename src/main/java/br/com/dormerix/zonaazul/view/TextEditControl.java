package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui2.ViewDismissCallback;

/**
 * The text field of the search views. When the user closes the keyboard with the back key while
 * typing, the field lets go of its focus and tells its listener, which drops the search results.
 */
public class TextEditControl extends AppCompatEditText {

    private ViewDismissCallback listener;

    public TextEditControl(Context context) {
        super(context);
    }

    public TextEditControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ViewDismissCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
            if (listener != null) {
                listener.onDismiss4();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
