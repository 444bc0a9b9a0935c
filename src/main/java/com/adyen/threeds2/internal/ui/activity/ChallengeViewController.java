/*
 * Manages which challenge screen fills an activity's content area, and a loading dialog shown over
 * it. showChallengeView(Challenge) builds the view for the challenge's UI type. The first view is
 * set as the content directly; later ones are inserted beneath the current top view and
 * cross-faded in through a queue of AnimatorSets that run one at a time. When a fade ends,
 * TransitionEndListener removes the old view, starts the next queued fade and, once the queue is
 * empty, tells the ChallengeListener the challenge is ready. The dialog-shown flag is static, so
 * every controller in the process shares it, and the dialog fragment is looked up and shown under
 * a tag produced by decodeString.
 */
package com.adyen.threeds2.internal.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.media.AudioTrack;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import atd.cipher.CipherBlock;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.api.challenge.model.HtmlChallenge;
import com.adyen.threeds2.internal.api.challenge.model.OutOfBandChallenge;
import com.adyen.threeds2.internal.api.challenge.model.SelectChallenge;
import com.adyen.threeds2.internal.api.challenge.model.TextChallenge;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.security.SecurityCheck;
import com.adyen.threeds2.internal.ui.listener.ChallengeListener;
import com.adyen.threeds2.internal.ui.view.ChallengeView;
import com.adyen.threeds2.internal.ui.view.HtmlChallengeView;
import com.adyen.threeds2.internal.ui.view.LoadingChallengeView;
import com.adyen.threeds2.internal.ui.view.OutOfBandChallengeView;
import com.adyen.threeds2.internal.ui.view.SelectChallengeView;
import com.adyen.threeds2.internal.ui.view.TextChallengeView;

import java.util.ArrayDeque;
import java.util.Queue;

import unnamed.BitMath;

@SuppressLint("SyntheticAccessor")
final class ChallengeViewController {

    // Counters driving the string decoder's control flow.
    private static int decodeCounter;

    private static int decodeSeed = 1;

    /**
     * Read by isDialogShown and written only in dispatch's flag route; being static, a second
     * controller sees the state set by the first.
     */
    private static boolean loadingDialogShown = false;

    // Counters driving the control flow of the instance methods.
    private static int flowCounter = 1;

    private static int flowSeed;

    /**
     * Holds the masked key words that decodeString unmasks with Device.Companion.unmaskKeyWord;
     * filled by loadCipherKey from the static initializer.
     */
    private static int[] cipherKey;

    /**
     * Supplies the content frame, the fragment manager for the dialog and the context for each new
     * challenge view.
     */
    private final FragmentActivity fragmentActivity;

    /**
     * Package-visible so TransitionEndListener can call onChallengeReady after a cross-fade.
     */
    final ChallengeListener listener;

    /**
     * The head is the AnimatorSet currently running; later entries wait until startNextAnimation
     * polls the head and starts the new head.
     */
    final Queue<AnimatorSet> animationQueue;

    /**
     * Set when a dialog is shown or found by tag, and cleared only after a dismiss in
     * hideLoadingDialog.
     */
    private LoadingDialogFragment loadingDialog;

    static {
        // decodeString reads cipherKey.length, so the key has to be loaded before any tag is
        // decoded.
        loadCipherKey();
        AudioTrack.getMaxVolume();
        int step = flowCounter + 45;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            int trap = 17 / 0;
        }
    }

    /**
     * Starts with an empty animation queue; no view or dialog exists until a show method is
     * called.
     */
    public ChallengeViewController(final FragmentActivity fragmentActivity, final ChallengeListener listener) {
        this.fragmentActivity = fragmentActivity;
        this.listener = listener;
        this.animationQueue = new ArrayDeque<>();
    }

    /**
     * Runs from the static initializer; calling it again replaces the whole key array.
     */
    public static void loadCipherKey() {
        // Placeholder for the 18 subkey words.
        cipherKey = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    // Decodes a block-encrypted string of the given length into result[0].
    private static void decodeString(int[] encoded, int length, Object[] result) {
        // Works on 64-bit blocks: each pair of ints gives a left and a right word, which pass
        // through 16 rounds keyed by roundKeys[0..15] and are then whitened with roundKeys[16] and
        // [17]. So encoded needs an even length, or the read of index + 1 runs past its end, and
        // the key needs at least 18 words.
        CipherBlock block = new CipherBlock();
        char[] quad = new char[4];
        char[] chars = new char[encoded.length * 2];
        int[] key = cipherKey;
        // Each masked word is unmasked into a fresh array, so cipherKey itself is left unchanged.
        if (key != null) {
            int keyLength = key.length;
            int[] unmasked = new int[keyLength];
            int k = 0;
            while (k < keyLength) {
                decodeCounter = (decodeSeed + 87) % 128;
                unmasked[k] = Device.Companion.unmaskKeyWord(key[k]);
                k++;
                decodeCounter = (decodeSeed + 13) % 128;
            }
            key = unmasked;
        }
        // key and source are both unmasked copies of cipherKey; key only fixes the length, and the
        // words copied into roundKeys come from source.
        int keyLength = key.length;
        int[] roundKeys = new int[keyLength];
        int[] source = cipherKey;
        if (source != null) {
            decodeSeed = (decodeCounter + 115) % 128;
            int sourceLength = source.length;
            int[] unmasked = new int[sourceLength];
            for (int k = 0; k < sourceLength; k++) {
                unmasked[k] = Device.Companion.unmaskKeyWord(source[k]);
            }
            decodeCounter = (decodeSeed + 23) % 128;
            source = unmasked;
        }
        // roundKeys is a local copy, so work done on it while decoding does not touch cipherKey.
        System.arraycopy(source, 0, roundKeys, 0, keyLength);
        block.index = 0;
        while (true) {
            // block.index counts ints of encoded; advanceBlock at the end of each pass moves it
            // on, and the loop ends once it reaches encoded.length.
            int index = block.index;
            if (index >= encoded.length) {
                break;
            }
            decodeSeed = (decodeCounter + 69) % 128;
            int word = encoded[index];
            // Each int splits into a high and a low char, e.g. 0x00410042 gives 0x0041 and 0x0042,
            // and the two are rejoined into one 32-bit half.
            char leftHigh = quad[0] = (char) (word >> 16);
            char leftLow = quad[1] = (char) word;
            char rightHigh = quad[2] = (char) (encoded[index + 1] >> 16);
            // Only the local index moves here, so block.index still names the block's first int
            // when the output is written.
            index++;
            char rightLow = quad[3] = (char) encoded[index];
            block.left = (leftHigh << 16) + leftLow;
            block.right = (rightHigh << 16) + rightLow;
            // toggleKeyOrder is called once before and once after each block's rounds, a matched
            // pair around every block.
            CipherBlock.toggleKeyOrder(roundKeys);
            for (int round = 0; round < 16; round++) {
                // Each round xors the left half with its round key, passes it through
                // roundFunction and mixRound, then shifts: the old right becomes the new left and
                // the mixed value the new right.
                int mixed = SecurityCheck.mixRound(block, CipherBlock.roundFunction(block.left ^= roundKeys[round]), block, block);
                block.left = block.right;
                block.right = mixed;
            }
            int left = block.left;
            int right = block.right;
            // After the 16 rounds the halves are swapped back and whitened: the new right is left
            // xor roundKeys[16], the new left is right xor roundKeys[17].
            int newRight = left ^ roundKeys[16];
            block.right = newRight;
            int newLeft = right ^ roundKeys[17];
            block.left = newLeft;
            quad[0] = (char) (newLeft >>> 16);
            quad[1] = (char) newLeft;
            quad[2] = (char) (newRight >>> 16);
            quad[3] = (char) newRight;
            CipherBlock.toggleKeyOrder(roundKeys);
            int position = block.index;
            // Four chars are written starting at twice the block's first int index, so a block at
            // ints 2 and 3 fills chars 4 through 7.
            chars[position * 2] = quad[0];
            chars[position * 2 + 1] = quad[1];
            chars[position * 2 + 2] = quad[2];
            chars[position * 2 + 3] = quad[3];
            BluetoothDiscoverabilityTimeout.Companion.advanceBlock(block, block);
        }
        // Chars beyond length are dropped; a length above twice encoded.length makes the String
        // constructor throw.
        result[0] = new String(chars, 0, length);
    }

    /**
     * Returns the content frame's bottom child when it is a ChallengeView, else null. Because
     * addChallengeView inserts non-loading views at index 0, this is the most recently added
     * challenge view, even while an older one is still fading out above it.
     */
    public final ChallengeView currentChallengeView() {
        int step = flowCounter + 107;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            boolean isChallengeView = (View) dispatch(new Object[]{this}, 407715232, -407715230, System.identityHashCode(this)) instanceof ChallengeView;
            throw null;
        }
        // Route 2 of dispatch, which reaches findBottomChild.
        View view = (View) dispatch(new Object[]{this}, 407715232, -407715230, System.identityHashCode(this));
        if (view instanceof ChallengeView) {
            ChallengeView challengeView = (ChallengeView) view;
            flowSeed = (flowCounter + 55) % 128;
            return challengeView;
        }
        return null;
    }

    /**
     * Same lookup as currentChallengeView, without the type check.
     */
    private View getBottomChildView() {
        return (View) dispatch(new Object[]{this}, 407715232, -407715230, System.identityHashCode(this));
    }

    /**
     * The loading dialog is hidden first; each new view is then attached through showChallengeView
     * before bindChallenge fills it. An unknown UI type throws CHALLENGE_PRESENTATION_FAILURE.
     */
    public final void showChallengeView(Challenge challenge) {
        flowSeed = (flowCounter + 69) % 128;
        hideLoadingDialog();
        // Each cast assumes the challenge object matches its UI type; a mismatch throws
        // ClassCastException after the empty view has already been attached.
        switch (challenge.getAcsUiType()) {
            case SINGLE_TEXT_INPUT:
                TextChallengeView textChallengeView = new TextChallengeView(fragmentActivity);
                showChallengeView(textChallengeView);
                textChallengeView.bindChallenge((TextChallenge) challenge);
                return;
            case SINGLE_SELECT:
            case MULTI_SELECT:
                SelectChallengeView selectChallengeView = new SelectChallengeView(fragmentActivity);
                showChallengeView(selectChallengeView);
                selectChallengeView.bindChallenge((SelectChallenge) challenge);
                break;
            case OUT_OF_BAND:
                OutOfBandChallengeView outOfBandChallengeView = new OutOfBandChallengeView(fragmentActivity);
                showChallengeView(outOfBandChallengeView);
                outOfBandChallengeView.bindChallenge((OutOfBandChallenge) challenge);
                break;
            case HTML_UI:
                HtmlChallengeView htmlChallengeView = new HtmlChallengeView(fragmentActivity);
                showChallengeView(htmlChallengeView);
                htmlChallengeView.bindChallenge((HtmlChallenge) challenge);
                flowCounter = (flowSeed + 69) % 128;
                return;
            default:
                throw SdkRuntimeError.CHALLENGE_PRESENTATION_FAILURE.toSdkRuntimeException();
        }
    }

    public final void showLoadingDialog() {
        // Does nothing while the shared flag is already set, so repeated calls produce one dialog.
        if (!isDialogShown()) {
            flowSeed = (flowCounter + 23) % 128;
            // The flag is set before the fragment lookup, so it is true both when an existing
            // fragment is reused and when a new one is shown.
            dispatch(new Object[]{Boolean.TRUE}, -1772963764, 1772963764, (int) System.currentTimeMillis());
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            int[] encodedTag = {1284425927, -688472170, 293289241, 1192640577, 1778587853, -607810653, -517277584, 174794871};
            // For any touch slop under 256 the shift gives 0 and the length is 16, all the chars
            // decoded from eight ints.
            int tagLength = 16 - (ViewConfiguration.getTouchSlop() >> 8);
            Object[] decodedTag = new Object[1];
            decodeString(encodedTag, tagLength, decodedTag);
            // A fragment already registered under the tag is adopted instead of adding a second
            // one.
            LoadingDialogFragment fragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(((String) decodedTag[0]).intern());
            if (fragment != null) {
                int seed = flowSeed;
                int step = seed + 27;
                flowCounter = step % 128;
                if (step % 2 == 0) {
                    loadingDialog = fragment;
                    int trap = 28 / 0;
                } else {
                    loadingDialog = fragment;
                }
                seed += 111;
                flowCounter = seed % 128;
                if (seed % 2 == 0) {
                    throw null;
                }
                return;
            }
            // No fragment exists under the tag, so a new one is created, remembered in
            // loadingDialog and shown under the same tag, decoded from an identical array.
            LoadingDialogFragment newDialog = loadingDialog = LoadingDialogFragment.createInstance();
            FragmentManager showManager = fragmentActivity.getSupportFragmentManager();
            int[] encodedShowTag = {1284425927, -688472170, 293289241, 1192640577, 1778587853, -607810653, -517277584, 174794871};
            // resolveSize(0, 0) treats 0 as an unspecified measure spec and returns 0, so this
            // length is 16 as well.
            int showTagLength = View.resolveSize(0, 0) + 16;
            Object[] decodedShowTag = new Object[1];
            decodeString(encodedShowTag, showTagLength, decodedShowTag);
            newDialog.show(showManager, ((String) decodedShowTag[0]).intern());
        }
    }

    /**
     * Clears the shared flag whenever it was set, but dismisses only a dialog that is currently
     * added; otherwise loadingDialog keeps its reference.
     */
    public final void hideLoadingDialog() {
        int step = flowCounter + 85;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            isDialogShown();
            throw null;
        }
        if (isDialogShown()) {
            // Dispatch's flag route: stores false in loadingDialogShown.
            dispatch(new Object[]{Boolean.FALSE}, -1772963764, 1772963764, (int) System.currentTimeMillis());
            if (loadingDialog != null && loadingDialog.isAdded()) {
                flowCounter = (flowSeed + 15) % 128;
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /**
     * Stores the shared flag through dispatch's flag route.
     */
    private static void setDialogShown(boolean shown) {
        dispatch(new Object[]{Boolean.valueOf(shown)}, -1772963764, 1772963764, (int) System.currentTimeMillis());
    }

    /**
     * Reads the static flag, so the answer covers every controller, not just this one.
     */
    public static boolean isDialogShown() {
        int step = flowSeed + 123;
        int next = step % 128;
        flowCounter = next;
        if (step % 2 == 0) {
            throw null;
        }
        boolean shown = loadingDialogShown;
        next += 109;
        flowSeed = next % 128;
        return shown;
    }

    /**
     * Leaves the screen alone when there is no challenge view or the bottom view is a loading
     * view; only out-of-band and HTML challenges refresh in place, and other types have no effect.
     */
    public final void refreshChallenge(Challenge challenge) {
        int step = flowCounter + 37;
        flowSeed = step % 128;
        ChallengeView view;
        if (step % 2 != 0) {
            view = currentChallengeView();
            int trap = 33 / 0;
            if (view == null) {
                return;
            }
        } else {
            view = currentChallengeView();
            if (view == null) {
                return;
            }
        }
        if (view instanceof LoadingChallengeView) {
            return;
        }
        // The casts assume the current view was built for the same UI type; otherwise a
        // ClassCastException is thrown.
        switch (challenge.getAcsUiType()) {
            case OUT_OF_BAND:
                OutOfBandChallengeView outOfBandChallengeView = (OutOfBandChallengeView) view;
                OutOfBandChallenge outOfBandChallenge = (OutOfBandChallenge) challenge;
                outOfBandChallengeView.refreshChallenge(outOfBandChallenge);
                int next = flowSeed + 113;
                flowCounter = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                break;
            case HTML_UI:
                HtmlChallengeView htmlChallengeView = (HtmlChallengeView) view;
                htmlChallengeView.refreshChallenge((HtmlChallenge) challenge);
                break;
            default:
                break;
        }
    }

    /**
     * Drains the queue until it is empty, cancelling each AnimatorSet and then removing its
     * listeners; a null entry is skipped.
     */
    public final void cancelAnimations() {
        while (!animationQueue.isEmpty()) {
            flowSeed = (flowCounter + 59) % 128;
            AnimatorSet animatorSet = animationQueue.poll();
            if (animatorSet != null) {
                int step = flowCounter + 57;
                flowSeed = step % 128;
                if (step % 2 != 0) {
                    animatorSet.cancel();
                    animatorSet.removeAllListeners();
                    int trap = 21 / 0;
                    continue;
                }
                animatorSet.cancel();
                animatorSet.removeAllListeners();
            }
        }
    }

    /**
     * Returns the activity's android.R.id.content frame, the parent of every view this controller
     * adds or removes.
     */
    private ViewGroup getContentContainer() {
        int step = flowCounter + 77;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            ViewGroup viewGroup = (ViewGroup) fragmentActivity.findViewById(android.R.id.content);
            throw null;
        }
        ViewGroup viewGroup = (ViewGroup) fragmentActivity.findViewById(android.R.id.content);
        flowCounter = (flowSeed + 55) % 128;
        return viewGroup;
    }

    /**
     * Returns the last child, which draws on top; with no children it asks for index 0, for which
     * getChildAt returns null.
     */
    private View getTopChildView() {
        int step = flowCounter + 29;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            getContentContainer().getChildCount();
            throw null;
        }
        ViewGroup viewGroup = getContentContainer();
        int childIndex = viewGroup.getChildCount();
        if (childIndex > 0) {
            childIndex--;
            flowSeed = (flowCounter + 47) % 128;
        } else {
            childIndex = 0;
        }
        return viewGroup.getChildAt(childIndex);
    }

    /**
     * With an empty frame the view becomes the content directly and, unless it is a loading view,
     * the listener hears onChallengeReady at once. If the top child is already this view nothing
     * happens; otherwise the change is cross-faded and readiness is reported when the fade queue
     * drains.
     */
    private void showChallengeView(View view) {
        flowCounter = (flowSeed + 47) % 128;
        View topChildView = getTopChildView();
        if (topChildView == null) {
            int step = flowCounter + 59;
            flowSeed = step % 128;
            if (step % 2 != 0) {
                fragmentActivity.setContentView(view);
                boolean loading = view instanceof LoadingChallengeView;
                throw null;
            }
            fragmentActivity.setContentView(view);
            if (view instanceof LoadingChallengeView) return;
            listener.onChallengeReady();
        } else if (!topChildView.equals(view)) {
            int step = flowSeed + 57;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                transitionViews(topChildView, view);
                throw null;
            }
            transitionViews(topChildView, view);
        }
    }

    private void transitionViews(View currentView, View nextView) {
        // Both views must contain R.id.scrollView_content, since the fades animate those inner
        // containers and setAlpha on a missing one throws.
        View currentContainer = currentView.findViewById(R.id.scrollView_content);
        View newContainer = nextView.findViewById(R.id.scrollView_content);
        // The incoming content turns transparent before it is added, so it does not appear at full
        // opacity before the fade starts.
        newContainer.setAlpha(0.0f);
        addChallengeView(nextView);
        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(currentContainer, View.ALPHA, 1.0f, 0.0f);
        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(newContainer, View.ALPHA, 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeOutAnimation, fadeInAnimation);
        // When this set ends, the listener removes currentView and advances the queue.
        animatorSet.addListener(new TransitionEndListener(this, currentView, nextView));
        // Starts now if no other transition is running, otherwise waits its turn in the queue.
        queueAnimation(animatorSet);
        flowCounter = (flowSeed + 87) % 128;
    }

    /**
     * Non-loading views go to index 0, behind the current view, so the outgoing view fades out on
     * top of them; loading views go to the end and draw above everything.
     */
    private void addChallengeView(View challengeView) {
        flowSeed = (flowCounter + 47) % 128;
        ViewGroup contentContainer = getContentContainer();
        if (!(challengeView instanceof LoadingChallengeView)) {
            contentContainer.addView(challengeView, 0);
            int step = flowSeed + 17;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                int trap = 11 / 0;
            }
        } else {
            flowCounter = (flowSeed + 19) % 128;
            contentContainer.addView(challengeView, contentContainer.getChildCount());
        }
    }

    /**
     * Public so TransitionEndListener can drop the outgoing view when its fade ends.
     */
    public void removeChallengeView(View challengeView) {
        int step = flowCounter + 87;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            getContentContainer().removeView(challengeView);
            throw null;
        }
        getContentContainer().removeView(challengeView);
        flowSeed = (flowCounter + 57) % 128;
    }

    /**
     * An empty queue means nothing is running, so the set is added and started at once; otherwise
     * it is only appended, and startNextAnimation starts it later.
     */
    private void queueAnimation(AnimatorSet animatorSet) {
        int step = flowCounter + 103;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            animationQueue.isEmpty();
            throw null;
        }
        if (animationQueue.isEmpty()) {
            animationQueue.add(animatorSet);
            animatorSet.start();
        } else {
            animationQueue.add(animatorSet);
            int next = flowCounter + 101;
            flowSeed = next % 128;
            if (next % 2 != 0) {
                int trap = 47 / 0;
            }
        }
    }

    /**
     * Route 1 of dispatch: finishes the head animation and starts the next one.
     */
    private void advanceAnimationQueue() {
        dispatch(new Object[]{this}, -2039612160, 2039612161, System.identityHashCode(this));
    }

    // Chooses the operation from code and mask: 1 advances the animation queue,
    // 2 returns the bottom child view, anything else stores the dialog-shown flag.
    public static Object dispatch(Object[] args, int code, int mask, int noise) {
        // Each call site passes a fixed code and mask pair with an identity hash or the current
        // time as noise; only the resulting selector decides which route runs.
        int notCode = ~code;
        int both = ~(notCode | noise);
        int notMask = ~mask;
        int notNoise = ~noise;
        int selector = (~(code | (notNoise | notMask)) | (~(mask | (notCode | notNoise)) | ~(notCode | notMask | noise))) * 140
                + ((both | ~(notMask | noise)) * 140 + ((~(notCode | mask) | both) * -280 + (mask * -139 + code * 141)));
        Object result;
        if (selector != 1) {
            if (selector != 2) {
                // args[0] must be a Boolean on this route, or the cast throws.
                boolean shown = (Boolean) args[0];
                int step = flowCounter = (flowSeed + 67) % 128;
                loadingDialogShown = shown;
                flowSeed = (step + 115) % 128;
                result = null;
            } else {
                result = findBottomChild(args);
            }
        } else {
            result = startNextAnimation(args);
        }
        return result;
    }

    /**
     * Removes the finished head, then starts the new head, which stays in the queue as the running
     * set until its own end callback polls it.
     */
    private static Object startNextAnimation(Object[] args) {
        ChallengeViewController controller = (ChallengeViewController) args[0];
        flowSeed = (flowCounter + 69) % 128;
        controller.animationQueue.poll();
        if (!controller.animationQueue.isEmpty()) {
            flowCounter = (flowSeed + 13) % 128;
            AnimatorSet animatorSet = controller.animationQueue.peek();
            if (animatorSet != null) {
                int step = flowSeed + 43;
                flowCounter = step % 128;
                if (step % 2 == 0) {
                    animatorSet.start();
                    throw null;
                }
                animatorSet.start();
            }
        }
        return null;
    }

    /**
     * Returns the content frame's child at index 0, or null when the frame has no children.
     */
    private static Object findBottomChild(Object[] args) {
        ChallengeViewController controller = (ChallengeViewController) args[0];
        flowSeed = (flowCounter + 115) % 128;
        View childAt = controller.getContentContainer().getChildAt(0);
        int step = flowSeed + 99;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return childAt;
    }

    /**
     * Holds the controller and both views of one cross-fade, so the end callback knows which view
     * to remove and which one arrived.
     */
    static final class TransitionEndListener extends AnimatorListenerAdapter {

        private static int listenerSeed;

        private static int listenerCounter = 1;

        private ChallengeViewController controller;

        private View currentView;

        private View nextView;

        public TransitionEndListener(ChallengeViewController controller, View currentView, View nextView) {
            this.controller = controller;
            this.currentView = currentView;
            this.nextView = nextView;
        }

        /**
         * Ignores code, mask and noise and always handles an animation end.
         */
        public static Object dispatch(Object[] args, int code, int mask, int noise) {
            return handleAnimationEnd(args);
        }

        // Removes the old view, starts the next queued animation and reports readiness once idle.
        private static Object handleAnimationEnd(Object[] args) {
            // args holds the listener and the finished animator, in that order, as built by
            // onAnimationEnd.
            TransitionEndListener endListener = (TransitionEndListener) args[0];
            Animator animator = (Animator) args[1];
            int counter = TransitionEndListener.listenerCounter;
            listenerSeed = BitMath.sumMod(counter ^ 0x4a, (counter & 0x4a) << 1, 1, 128);
            // Listeners are removed first so this set cannot call back into this handler again.
            animator.removeAllListeners();
            endListener.controller.removeChallengeView(endListener.currentView);
            ChallengeViewController controller = endListener.controller;
            // Same route as advanceAnimationQueue: polls the finished set and starts the next one.
            ChallengeViewController.dispatch(new Object[]{controller}, -2039612160, 2039612161, System.identityHashCode(controller));
            // Readiness is reported only once no further transition is queued, and never for a
            // loading view, so a chain of quick changes yields one callback at its end.
            if (endListener.controller.animationQueue.isEmpty()) {
                int seed = listenerSeed;
                int flipped = seed & ~0x5b | ~seed & 0x5b;
                int carry = -(-((seed & 0x5b) << 1));
                int sum = ((flipped | carry) << 1) - (flipped ^ carry);
                TransitionEndListener.listenerCounter = sum % 128;
                if (sum % 2 == 0) {
                    boolean loading = endListener.nextView instanceof LoadingChallengeView;
                    throw null;
                }
                if (!(endListener.nextView instanceof LoadingChallengeView)) {
                    int shifted = ((seed | 0x62) << 1) - (seed ^ 0x62);
                    TransitionEndListener.listenerCounter = (~shifted + (shifted << 1)) % 128;
                    endListener.controller.listener.onChallengeReady();
                    int latest = TransitionEndListener.listenerCounter;
                    listenerSeed = ((latest & 0x47) + (latest | 0x47)) % 128;
                }
            }
            int current = TransitionEndListener.listenerCounter;
            int doubled = (current ^ 0x41 | current & 0x41) << 1;
            int negated = -(~current & 0x41 | current & ~0x41);
            listenerSeed = ((doubled & negated) + (negated | doubled)) % 128;
            return null;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            // Wraps itself and the animation in args for dispatch, which always routes to
            // handleAnimationEnd.
            dispatch(new Object[]{this, animation}, 605552915, -605552915, System.identityHashCode(this));
        }
    }
}
