/*
 * Abstract base view for a challenge screen. The constructor inflates a shared container, inflates
 * the subclass layout from getChallengeContainerLayoutId into its scroll content area, and
 * registers itself with the toolbar. Subclasses render a challenge in bindChallenge, and a toolbar
 * cancel is forwarded to the listener set by setChallengeListener. Each method also advances the
 * static counters counter and listState.
 */
package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.media.AudioTrack;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.ui.listener.ChallengeListener;
import com.adyen.threeds2.internal.ui.widget.ToolbarView;

public abstract class ChallengeView<C extends Challenge, L extends ChallengeListener> extends LinearLayout implements ToolbarView.ToolbarListener {
    // Counters that are updated on every call
    private static int counter = 1;
    private static int listState = 0;
    private static boolean enabledFirst = true;
    private static int seed = -864192564;
    private static char[] encodedChars = {'\u7793', '\u7774', '\u776d', '\u7778', '\u7771', '\u777e', '\u7777', '\u7766', '\u7775', '\u7747', '\u77ac', '\u7743', '\u777f', '\u7740', '\u7742', '\u7770', '\u77be'};
    private static boolean enabledSecond = true;
    /**
     * Null until setChallengeListener is called; while it is null, a cancel press does nothing
     * beyond the counter updates.
     */
    private L listener;

    /**
     * Subclasses fill their inflated views from the challenge model here.
     */
    public abstract void bindChallenge(C c);

    public ChallengeView(Context context, AttributeSet attrs, int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);
        View.inflate(context, R.layout.a3ds2_view_challenge_container, this);
        // The container layout must contain scrollView_content; the subclass layout is attached to
        // it as children.
        View.inflate(context, getChallengeContainerLayoutId(), (ViewGroup) findViewById(R.id.scrollView_content));
        ((ToolbarView) findViewById(R.id.toolbarView)).setToolbarListener(this);
    }

    /**
     * Called from the base constructor before subclass fields are initialised, so implementations
     * must return a layout resource id without using instance state.
     */
    public abstract int getChallengeContainerLayoutId();

    @Override // com.adyen.threeds2.internal.ui.widget.ToolbarView.ToolbarListener
    public void onCancelPressed() {
        int i = (listState + 63) % 128;
        counter = i;
        L current = this.listener;
        // The challenge is cancelled through the listener only when one is set.
        if (current != null) {
            i += 51;
            listState = i % 128;
            current.cancelChallenge();
            counter = (listState + 85) % 128;
        }
        int i2 = listState + 107;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            int unused = 73 / 0;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off cancel forwarding.
     */
    public void setChallengeListener(L listener) {
        int i = listState + 95;
        counter = i % 128;
        if (i % 2 == 0) {
            this.listener = listener;
            throw null;
        }
        this.listener = listener;
    }

    /**
     * Returns the current listener, which may be null; the extra calls on the null path do not
     * change it.
     */
    public L getChallengeListener() {
        int i = counter + 123;
        listState = i % 128;
        if (i % 2 != 0) {
            L current = this.listener;
            int unused = 36 / 0;
            if (current == null) {
                AudioTrack.getMinVolume();
                ExpandableListView.getPackedPositionForGroup(0);
                listState = (counter + 87) % 128;
            }
        } else if (this.listener == null) {
            AudioTrack.getMinVolume();
            ExpandableListView.getPackedPositionForGroup(0);
            listState = (counter + 87) % 128;
        }
        return this.listener;
    }
}
