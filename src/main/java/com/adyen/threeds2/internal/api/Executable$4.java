/*
 * Carries an exception and message to the main thread and hands them to the owning Executable's
 * callback.onFailure when run. run() passes itself in a one-element array to invoke, which ignores
 * its three int arguments and calls runBody; runBody also advances the static state counter modulo
 * 128.
 */
package com.adyen.threeds2.internal.api;

import android.annotation.SuppressLint;

final class Executable$4 implements Runnable {
    private Executable outer;
    private Exception exception;
    private String message;
    private static int state = 1;
    private static int stateValue;

    public Executable$4(Executable executable, Exception exception, String message) {
        this.outer = executable;
        this.exception = exception;
        this.message = message;
    }

    /**
     * Only objectArr[0] is used, and it must be an Executable$4.
     */
    public static Object invoke(Object[] objectArr, int n, int n2, int n3) {
        return runBody(objectArr);
    }

    @SuppressLint(value={"SyntheticAccessor"})
    @Override
    public final void run() {
        invoke(new Object[]{this}, 724291268, -724291268, System.identityHashCode(this));
    }

    private static Object runBody(Object[] objectArr) {
        Executable$4 task = (Executable$4) objectArr[0];
        int n = stateValue;
        int shared = n & 0x3b;
        int doubled = (n ^ 0x3b | shared) << 1;
        int negated = -((n | 0x3b) & ~shared);
        // The bit mixing reduces to (stateValue + 0x3b) % 128, so with stateValue at 0 state
        // becomes 59.
        state = ((doubled & negated) + (negated | doubled)) % 128;
        task.outer.callback.onFailure(task.exception, task.message);
        // -2 - ~x equals x - 1, so next is stateValue + 113, which is 113 while stateValue is 0.
        int next = -2 - ~(stateValue + 114);
        state = next % 128;
        if (next % 2 == 0) {
            int trap = 42 / 0;
        }
        return null;
    }
}
