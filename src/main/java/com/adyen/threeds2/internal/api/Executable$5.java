/*
 * Carries a response to the main thread and passes it to the owning Executable's
 * callback.onResponse when run. run() wraps itself in a one-element array for invoke, which
 * ignores its int arguments and calls deliver; deliver also advances the static counters lastIndex
 * and nextIndex modulo 128.
 */
package com.adyen.threeds2.internal.api;

import android.annotation.SuppressLint;

import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;

final class Executable$5 implements Runnable {
    private Executable outer;
    private MessageResponse response;
    private static int lastIndex;
    private static int nextIndex = 1;

    public Executable$5(Executable executable, MessageResponse messageResponse) {
        this.outer = executable;
        this.response = messageResponse;
    }

    private static Object deliver(Object[] objectArr) {
        Executable$5 task = (Executable$5) objectArr[0];
        int n = lastIndex;
        int exclusive = n & ~0x5d | ~n & 0x5d;
        int carry = -(-((n & 0x5d) << 1));
        // These steps amount to lastIndex + 0x5d; with lastIndex at 0 the sum is 93, which is odd,
        // so control reaches the delivery below.
        int sum = ((exclusive | carry) << 1) - (carry ^ exclusive);
        nextIndex = sum % 128;
        if (sum % 2 == 0) {
            task.outer.callback.onResponse(task.response);
            throw null;
        }
        task.outer.callback.onResponse(task.response);
        n = nextIndex;
        // This equals nextIndex + 0x39; after the first call's 93 it is 150, which leaves
        // lastIndex at 22 and returns null.
        int next = (n ^ 0x39) + ((n & 0x39) << 1);
        lastIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    public static Object invoke(Object[] objectArr, int n, int n2, int n3) {
        return deliver(objectArr);
    }

    @SuppressLint(value={"SyntheticAccessor"})
    @Override
    public final void run() {
        invoke(new Object[]{this}, 303565521, -303565521, System.identityHashCode(this));
    }
}
