/*
 * Runs a Callable and reports its outcome to a Callback on the main thread. run() calls the
 * callable on whatever thread runs it. A result goes through deliverSuccess inside an
 * Executable$5, and an exception goes through deliverFailure inside an Executable$4 together with
 * a message decoded from the static char table. runOnMain runs the wrapper at once when already on
 * the main looper and otherwise posts it there. The static int fields are counters kept modulo 128
 * and shared by every instance.
 */
package com.adyen.threeds2.internal.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import atd.util.IndexCounter;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings;

import java.util.concurrent.Callable;

/**
 * A runnable that executes a call and reports its result to a callback.
 *
 * @param <T> the message response
 */
public final class Executable<T extends MessageResponse> implements Runnable {

    private static int decodeCounter;
    private static int decodeSeed = 1;
    private static int flowState;
    private static long decodeKey = 7631940253002202944L;
    private static int flowSeed = 1;
    private static char[] encodedChars = {};
    /**
     * Package-private so the Executable$4 and Executable$5 wrappers can reach it.
     */
    final Callback<T> callback;
    private final Callable<T> callable;

    /**
     * Constructor for Runnable for safe callback handling through the Handler using Main Thread's Looper
     *
     * @param callback result callback
     * @param callable executable code
     */
    public Executable(final Callback<T> callback, final Callable<T> callable) {
        this.callback = callback;
        this.callable = callable;
    }

    /**
     * Decodes {@code length} characters of the encoded table starting at {@code offset} and stores the string in
     * {@code out[0]}.
     */
    private static void decode(final int offset, final int length, final char seed, final Object[] out) {
        IndexCounter counter = new IndexCounter();
        // The first pass decodes each table character into a long, using its position, decodeKey
        // and seed; the second pass narrows each value to a char.
        long[] decoded = new long[length];
        counter.index = 0;
        while (true) {
            int index = counter.index;
            if (index >= length) {
                break;
            }
            // decodeSeed is never reassigned in this class, so state is 104 and the offset + index
            // branch runs.
            int state = decodeSeed + 103;
            decodeCounter = state % 128;
            if (state % 2 != 0) {
                decoded[index] = SecureSettings.decodeChar(ChallengeResult.Error.charValue(encodedChars[offset
                        >> index]), counter.index, decodeKey, seed);
            } else {
                decoded[index] = SecureSettings.decodeChar(ChallengeResult.Error.charValue(encodedChars[offset
                        + index]), counter.index, decodeKey, seed);
            }
            GetAvailableLocales.Companion.advance(counter, counter);
        }
        char[] chars = new char[length];
        counter.index = 0;
        while (true) {
            int index = counter.index;
            if (index >= length) {
                break;
            }
            chars[index] = (char) (int) decoded[index];
            GetAvailableLocales.Companion.advance(counter, counter);
        }
        String result = new String(chars);
        // State is 18 here, so out[0] receives the decoded string.
        int state = decodeSeed + 17;
        decodeCounter = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        out[0] = result;
    }

    @Override
    public final void run() {
        // With flowSeed at its starting value of 1, state is 36 and the even branch runs.
        int state = flowSeed + 35;
        flowState = state % 128;
        Exception error;
        try {
            if (state % 2 == 0) {
                deliverSuccess(callable.call());
                flowState = (flowSeed + 113) % 128;
                return;
            }
            deliverSuccess(callable.call());
            throw null;
        } catch (final Exception e) {
            // On the main thread deliverSuccess runs the callback inline, so an exception thrown
            // by onResponse is also caught here and reported through onFailure.
            error = e;
        }
        int offset = KeyEvent.normalizeMetaState(0);
        // Any key repeat timeout under 65536 ms shifts to 0, so 47 characters are decoded.
        int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 47;
        char seed = (char) (30859 - TextUtils.getOffsetAfter("", 0));
        Object[] out = new Object[1];
        decode(offset, length, seed, out);
        deliverFailure(error, ((String) out[0]).intern());
    }

    private void deliverSuccess(final T response) {
        runOnMain(new Executable$5(this, response));
        flowState = (flowSeed + 97) % 128;
    }

    private void deliverFailure(final Exception exception, final String message) {
        runOnMain(new Executable$4(this, exception, message));
        flowState = (flowSeed + 33) % 128;
    }

    private static void runOnMain(final Runnable runnable) {
        // A thread with no looper, or with a looper other than the main one, takes the posting
        // path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            flowState = (flowSeed + 103) % 128;
            runnable.run();
            flowSeed = (flowState + 91) % 128;
            return;
        }

        // A new Handler is made for each call, and the wrapper runs later, after this method has
        // returned.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
