/*
 * Shows a text-entry challenge and sends what the user typed to a TextChallengeListener when the
 * continue button is clicked. The constructor finds the input field and the button,
 * bindChallengeImpl labels the button and makes this view its click listener, and onClick reads
 * the field and picks which listener method to call. Every method also updates the two static
 * counters modulo 128 and branches on their parity.
 */
package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.challenge.model.NativeChallenge;
import com.adyen.threeds2.internal.api.challenge.model.TextChallenge;
import com.adyen.threeds2.internal.ui.listener.TextChallengeListener;

/**
 * A {@link dispatchDisplayHint} implementation for text based challenges.
 */
public final class TextChallengeView extends dispatchDisplayHint implements View.OnClickListener {

    private final EditText textInput;
    private final Button continueButton;
    // Counters that steer the integrity checks in every method.
    private static int tempState;
    private static int state = 1;

    public TextChallengeView(final Context context) {
        this(context, null);
    }

    public TextChallengeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextChallengeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // findViewById returns null when no child has this id, so both fields depend on the
        // superclass constructor having added these views.
        this.textInput = (EditText) findViewById(R.id.editText_text);
        this.continueButton = (Button) findViewById(R.id.button_continue);
    }

    @Override
    public final void bindChallenge(final NativeChallenge challenge) {
        int i = state;
        // Because (a & b) + (a | b) equals a + b, this is state + 45; from the initial state of 1
        // it gives 46, an even value.
        int i2 = (i & 45) + (i | 45);
        tempState = i2 % 128;
        int i3 = i2 % 2;
        super.bindChallenge(challenge);
        if (i3 != 0) {
            throw null;
        }
        int i4 = tempState;
        // The expression reduces to i4 + 13, so the counter is stored modulo 128 and its parity is
        // checked.
        int i5 = (i4 & ~13 | ~i4 & 13) - ~((i4 & 13) << 1) - 1;
        state = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void bindChallengeImpl(final NativeChallenge challenge) {
        int i = state;
        int i2 = i ^ 117;
        int i3 = -(-((i & 117) << 1));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        tempState = i4 % 128;
        int i5 = i4 % 2;
        // Casts to the text overload, so a challenge that is not a TextChallenge fails here with a
        // ClassCastException.
        bindChallengeImpl((TextChallenge) challenge);
        if (i5 != 0) {
            throw null;
        }
        int i6 = state;
        int i7 = i6 ^ 105;
        int i8 = (i6 & 105 | i7) << 1;
        int i9 = -i7;
        tempState = (((i8 | i9) << 1) - (i8 ^ i9)) % 128;
    }

    public final void bindChallengeImpl(final TextChallenge challenge) {
        int i = state;
        // (a | b) * 2 - (a ^ b) equals a + b, so this evaluates to state + 57.
        int i4 = ((i | 58) << 1) - (i ^ 58) - 1;
        tempState = i4 % 128;
        if (i4 % 2 != 0) {
            // Links the info label to the input field's id before the button is wired.
            setInfoLabelFor(textInput.getId());
            continueButton.setText(challenge.getSubmitAuthenticationLabel());
            // Clicks on the button come back to onClick in this class, which compares the clicked
            // view against continueButton.
            continueButton.setOnClickListener(this);
            int i5 = 95 / 0;
        } else {
            setInfoLabelFor(textInput.getId());
            continueButton.setText(challenge.getSubmitAuthenticationLabel());
            continueButton.setOnClickListener(this);
        }
    }

    @Override
    public final int getChallengeLayoutId() {
        int i = state;
        int i2 = i & 103;
        int i3 = i ^ 103 | i2;
        // This works out to state + 103, and only its parity picks the branch.
        int i4 = (i2 & i3) + (i3 | i2);
        tempState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return R.layout.a3ds2_view_challenge_text;
    }

    @Override
    public final void onClick(final View view) {
        int i = state + 7;
        tempState = i % 128;
        if (i % 2 != 0) {
            super.onClick(view);
            getChallengeListener();
            throw null;
        }
        super.onClick(view);
        // Nothing is submitted unless a listener has been set.
        if (getChallengeListener() != null) {
            state = (tempState + 21) % 128;
            if (view.equals(continueButton)) {
                int i5 = tempState;
                int i6 = i5 & 53;
                int i7 = (i5 ^ 53 | i6) << 1;
                int i8 = -((i5 | 53) & ~i6);
                int i9 = (i7 & i8) + (i8 | i7);
                state = i9 % 128;
                // The parity of the counter decides whether the button is left enabled or disabled
                // after the click.
                if (i9 % 2 == 0) {
                    continueButton.setEnabled(true);
                } else {
                    continueButton.setEnabled(false);
                }
                final String inputText = textInput.getText().toString();
                // TextUtils.isEmpty is true only for zero length here, so input made only of
                // spaces is submitted as text.
                if (TextUtils.isEmpty(inputText)) {
                    int i10 = ((tempState | 101) << 1) - (tempState ^ 101);
                    state = i10 % 128;
                    if (i10 % 2 == 0) {
                        ((TextChallengeListener) getChallengeListener()).submitNoInput(getWhitelistStatus());
                        throw null;
                    }
                    ((TextChallengeListener) getChallengeListener()).submitNoInput(getWhitelistStatus());
                    return;
                }
                ((TextChallengeListener) getChallengeListener()).submitTextChallenge(inputText, getWhitelistStatus());
                int i11 = state;
                int i12 = i11 & 19;
                tempState = (((i11 ^ 19 | i12) << 1) - ((i11 | 19) & ~i12)) % 128;
            }
        }
        // Adds 53 to tempState, so the counter moves on every click, including clicks where
        // nothing is submitted.
        state = ((tempState & 53) + (tempState | 53)) % 128;
    }
}
