/*
 * Shows a loading placeholder while a challenge is prepared: it uses the loading layout, disables
 * its cancel button if that button exists, and ignores the bound challenge apart from a counter
 * update.
 */
package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.ui.listener.ChallengeListener;

public class LoadingChallengeView extends ChallengeView<Challenge, ChallengeListener> {
    // Control-flow state counters
    private static int flowCounter = 1;
    private static int flowState;

    public LoadingChallengeView(Context context) {
        this(context, null);
    }

    @Override
    public void bindChallenge(Challenge challenge) {
        int step = flowState + 74;
        // ~step + (step << 1) equals step - 1 in two's complement, so flowCounter becomes
        // (flowState + 73) % 128.
        flowCounter = (~step + (step << 1)) % 128;
    }

    @Override
    public int getChallengeContainerLayoutId() {
        int counter = flowCounter;
        // ((c | 9) << 1) - (c ^ 9) equals c + 9; for c = 1 it gives 18 - 8 = 10.
        int step = ((counter | 9) << 1) - (counter ^ 9);
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return R.layout.a3ds2_view_challenge_loading;
    }

    public LoadingChallengeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingChallengeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The lookup may find no button, hence the null check; when present it is disabled so the
        // user cannot cancel during loading.
        Button button = (Button) findViewById(R.id.button_cancel);
        if (button != null) {
            button.setEnabled(false);
        }
    }
}
