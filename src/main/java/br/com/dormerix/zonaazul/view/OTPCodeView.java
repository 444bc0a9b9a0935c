/*
 * Shows a code as four separate digit views over one input field, binding.b. getText reads the
 * field; setText writes it and copies each character into digitViews. clear empties the field and
 * the digit views and restores the accent colour on the digits and underlines. setFocus focuses
 * the field and asks for the soft keyboard, and hideKeyboard closes it using the root view's
 * window token. The key, text-change and touch listeners are attached in the three-argument
 * constructor, which the other two constructors reach.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.mercadopago.R;
import com.microsoft.clarity.H5.y;
import com.microsoft.clarity.W5.U7;
import com.microsoft.clarity.ha.n;
import androidx.core.content.ContextCompat;
import com.microsoft.clarity.u6.Q;
import com.microsoft.clarity.u6.S;

public class OTPCodeView extends FrameLayout {

    public int cursorIndex = 0;

    public S listener;

    /**
     * Starts true. clear sets it true, and setDigits sets it false only while blanking the digit
     * views.
     */
    public boolean suppressChange = true;

    public final View[] underlineViews;

    public final TextView[] digitViews;

    /**
     * Sized to the four digit views at construction; setDigits replaces it with the characters of
     * the given string.
     */
    public char[] digits;

    public final U7 binding;

    public OTPCodeView(@NonNull Context context) {
        this(context, null);
    }

    public OTPCodeView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OTPCodeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), br.com.jalravo.ssa.R.layout.component_otp_code, this, true);

        // setAutofillHints exists only from API 26, so older devices get no autofill hint.
        if (Build.VERSION.SDK_INT >= 26) {
            binding.b.setAutofillHints("smsOTPCode");
        }

        // The order here decides placement: index 0 shows the first character of the code.
        digitViews = new TextView[]{
                binding.c,
                binding.d,
                binding.e,
                binding.f,
        };

        // Parallel to digitViews; clear relies on both arrays having the same length.
        underlineViews = new View[]{
                binding.g,
                binding.h,
                binding.i,
                binding.j,
        };

        digits = new char[digitViews.length];

        for (int i = 0; i <= digitViews.length - 1; i++) {
            digitViews[i].setText("");
        }

        binding.b.setOnKeyListener(new Q(this, 0));

        binding.b.addTextChangedListener(new y(this, 5));

        binding.a.setOnTouchListener(new n(this, 6));
    }

    public final void clear() {
        suppressChange = true;

        binding.b.setText("");

        for (int x = 0; x <= digitViews.length - 1; x++) {
            digitViews[x].setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            underlineViews[x].setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

            digitViews[x].setText("");
        }
    }

    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    public String getText() {
        return binding.b.getText().toString();
    }

    public void setDigits(String digits) {
        this.digits = digits.toCharArray();
        suppressChange = false;
        for (int i = 0; i < digitViews.length; i++) {
            digitViews[i].setText("");
        }
        suppressChange = true;
    }

    public void setFocus() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        binding.b.requestFocus();
        inputMethodManager.showSoftInput(binding.b, InputMethodManager.SHOW_IMPLICIT);

        for (TextView digitView : digitViews) {
            digitView.setSelected(false);
        }

    }

    public void setListener(S listener) {
        this.listener = listener;
    }

    /**
     * Each character index needs a digit view, so code must have at most four characters. "12"
     * fills the first two views and leaves the other two unchanged.
     */
    public void setText(String code) {
        binding.b.setText(code);

        for (int x = 0; x <= code.length() - 1; x++) {
            digitViews[x].setText(String.valueOf(code.charAt(x)));
        }
    }

}
