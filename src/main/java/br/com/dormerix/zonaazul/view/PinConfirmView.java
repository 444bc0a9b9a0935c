/*
 * A four-digit PIN entry view. A hidden EditText receives keystrokes through PinKeyListener and
 * InputWatcher, four TextViews show the entered positions, and the digits array holds the
 * characters. confirm checks the entered digits against the session user's stored hash. On success
 * it disables input, hides the keyboard and fades the title and message before handing over to a
 * PinAnimator; on failure it vibrates and styles the message as a warning. The listeners created
 * here receive this view, so they share digits, cursorIndex and ignoreTextChanges with it.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.ConnectionUtils;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import app.ui2.MessageCallback;
import app.ui2.PinAnimator;
import app.ui2.PinKeyListener;
import app.ui2.PinTouchListener;
import app.ui2.PlainAnimationListener;
import app.ui2.InputWatcher;

import app.core5.UserSession;

import bindings.PinBinding;

public class PinConfirmView extends FrameLayout {
    public final PinBinding binding;
    public char[] digits;
    public boolean ignoreTextChanges;
    public int cursorIndex;

    public MessageCallback listener;

    public final Handler handler = new Handler();
    /**
     * Kept as one instance because Handler.removeCallbacks matches runnables by identity, so a
     * posted task can only be cancelled through this reference.
     */
    public final PinAnimator clearErrorTask = new PinAnimator(this, 0);

    public final TextView[] digitViews;

    public PinConfirmView(@NonNull Context context) {
        this(context, null);
    }

    public PinConfirmView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinConfirmView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ignoreTextChanges = true;
        cursorIndex = 0;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_pin_confirm, this, true);
        // The order here fixes which TextView shows which position: index 0 is the first digit.
        digitViews = new TextView[]{
                binding.digit1,
                binding.digit2,
                binding.digit3,
                binding.digit4
        };
        digits = new char[4];
        final EditText input = binding.input;
        input.setOnKeyListener(new PinKeyListener(this));
        input.addTextChangedListener(new InputWatcher(this, 1));
        binding.container.setOnTouchListener(new PinTouchListener(this));
    }

    public static String getEnteredDigits(final PinConfirmView view) {
        return view.getCpfDigits();
    }

    public static void fadeOut(final View view) {
        final Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(200);
        fadeOutAnimation.setInterpolator(new DecelerateInterpolator());
        // fillAfter keeps the view at alpha 0 after the 200 ms fade instead of snapping back to
        // fully visible.
        fadeOutAnimation.setFillBefore(true);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new PlainAnimationListener(view, 1));
        view.startAnimation(fadeOutAnimation);
    }

    private String getCpfDigits() {
        return new String(digits);
    }

    public void setDigits(final String value) {
        // The array takes its length from value; the loop covers the four digit views and writes a
        // bullet into each.
        digits = value.toCharArray();
        // ignoreTextChanges is false only while the bullets are written and is set back to true
        // once the loop ends.
        ignoreTextChanges = false;
        int i = 0;
        while (true) {
            if (i >= digitViews.length) {
                break;
            }
            digitViews[i].setText("\u2022");
            ++i;
        }
        ignoreTextChanges = true;
    }

    public static boolean checkPin(String pin) {
        // Without a session user the check fails. The PIN is passed through ViewUtils.encrypt with
        // the user's public key, and the result must equal the stored TFA hash exactly. Any
        // exception is printed and counts as a mismatch.
        final User user = UserSession.getUser();
        if (user != null) {
            final String encrypted = user.getTfaHash();
            final String key = user.getPublicKey();
            try {
                final String decrypted = ViewUtils.encrypt(pin, key);
                if (decrypted != null && decrypted.equals(encrypted)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public final void confirm() {
        if (checkPin(getCpfDigits())) {
            // A disabled container no longer has its PinTouchListener called, so nothing else is
            // entered while the exit animation runs.
            binding.container.setEnabled(false);
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
            fadeOut(binding.title);
            fadeOut(binding.message);
            // The 200 ms delay equals the fade duration, so the next PinAnimator step starts once
            // title and message have faded.
            new Handler().postDelayed(new PinAnimator(this, 1), 200);
        } else {

            // The entered digits stay in place on failure; only the feedback and the
            // ignoreTextChanges flag change.
            ConnectionUtils.vibrate(getContext(), ConnectionUtils.vibratePattern);
            binding.message.setTextColor(getContext().getColor(R.color.warning));
            binding.message.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_warning), null, null, null);
            ignoreTextChanges = false;
        }
    }

    public void setMessage(String message) {
        binding.message.setText(message);
    }


    public void setListener(final MessageCallback listener) {
        this.listener = listener;
    }
}
