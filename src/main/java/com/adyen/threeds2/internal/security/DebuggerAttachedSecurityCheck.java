/*
 * A SecurityCheck that reports whether a debugger is attached, leaving detection to the
 * DebuggerAttachedSecurityChecker passed in. Each of the four overrides wraps its receiver, plus
 * the context for shouldWarn, in an Object[] and calls dispatch with two constants and the
 * identity hash. dispatch turns those numbers into a selector and either routes to the id, message
 * or severity resolver or runs the debugger check inline. The resolvers and the inline branch also
 * update two static counters shared by all instances.
 */
package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.security.checker.DebuggerAttachedSecurityChecker;

import unnamed.BitMath;

/**
 * Checks if a debugger is attached.
 */
final class DebuggerAttachedSecurityCheck extends SecurityCheck {
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    /**
     * Used only by the shouldWarn branch of dispatch.
     */
    private final DebuggerAttachedSecurityChecker debuggerChecker;

    public DebuggerAttachedSecurityCheck(DebuggerAttachedSecurityChecker debuggerChecker) {
        this.debuggerChecker = debuggerChecker;
    }

    private static Object resolveObfuscatedId(Object[] args) {
        DebuggerAttachedSecurityCheck check = (DebuggerAttachedSecurityCheck) args[0];
        int counter = secondaryCounter;
        // (c & 0x7b) + (c | 0x7b) equals c + 123.
        int next = (counter & 0x7b) + (counter | 0x7b);
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            int unused = 97 / 0;
        }
        return "";
    }

    private static Object resolveSeverity(Object[] args) {
        DebuggerAttachedSecurityCheck check = (DebuggerAttachedSecurityCheck) args[0];
        int counter = secondaryCounter;
        int shared = counter & 0x6d;
        primaryCounter = BitMath.subtractMod((counter ^ 0x6d | shared) << 1,
                ~-((counter | 0x6d) & ~shared), 1, 128);
        // This is the only value the severity resolver can return.
        Warning.Severity severity = Warning.Severity.MEDIUM;
        int after = primaryCounter;
        int low = after & 0x23;
        int high = after ^ 0x23 | low;
        // low ^ high plus doubled AND is low + high, which equals after + 35.
        int next = (low ^ high) + ((high & low) << 1);
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return severity;
    }

    @Override
    public final String getObfuscatedId() {
        return (String) dispatch(new Object[]{this}, -1735924304, 1735924307,
                System.identityHashCode(this));
    }

    @Override
    public final Warning.Severity getSeverity() {
        // These constants sum to 0, which falls through to resolveSeverity.
        return (Warning.Severity) dispatch(new Object[]{this}, 1830519445, -1830519445,
                System.identityHashCode(this));
    }

    @Override
    public final String getObfuscatedMessage() {
        return (String) dispatch(new Object[]{this}, 112356113, -112356111,
                System.identityHashCode(this));
    }

    @Override
    public final boolean shouldWarn(Context context) {
        // These constants sum to 1, which runs the debugger branch; the Boolean it returns is
        // unboxed here.
        return ((Boolean) dispatch(new Object[]{this, context}, -2122954138, 2122954139,
                System.identityHashCode(this))).booleanValue();
    }

    private static Object resolveObfuscatedMessage(Object[] args) {
        DebuggerAttachedSecurityCheck check = (DebuggerAttachedSecurityCheck) args[0];
        int counter = secondaryCounter;
        int doubled = ((counter | 0x74) << 1) - (counter ^ 0x74);
        // The two steps give c + 116 and then subtract one, so from 0 primaryCounter becomes 115.
        int next = ~doubled + (doubled << 1);
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        int shared = counter & 0x11;
        int xored = (counter | 0x11) & ~shared;
        int carry = shared << 1;
        // The AND/OR sum of xored and carry equals counter + 17.
        primaryCounter = ((xored & carry) + (xored | carry)) % 128;
        return "";
    }

    // Selects the operation encoded by the first two arguments.
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        // The selector always equals first + second whatever salt is, because the bitwise terms
        // cancel for every bit combination and int overflow keeps that true. For shouldWarn,
        // -2122954138 + 2122954139 = 1.
        int firstOnly = ~(~first | second);
        int notSecond = ~second;
        int secondOnly = ~(notSecond | first);
        int selector = (~(~salt | notSecond) | firstOnly | secondOnly) * 398
                + ((first | second) * -1194 + ((firstOnly | secondOnly | ~(notSecond | salt)) * 398 + (second * 399 + first * 399)));
        Object result;
        if (selector != 1) {
            // Any selector other than 1, 2 or 3 reaches resolveSeverity.
            result = selector != 2 ? selector != 3 ? resolveSeverity(args) : resolveObfuscatedId(args) : resolveObfuscatedMessage(args);
        } else {
            DebuggerAttachedSecurityCheck check = (DebuggerAttachedSecurityCheck) args[0];
            Context context = (Context) args[1];
            int counter = primaryCounter;
            int xored = counter & ~0x75 | ~counter & 0x75;
            int carry = (counter & 0x75) << 1;
            // xored plus carry equals counter + 117.
            secondaryCounter = (((xored | carry) << 1) - (carry ^ xored)) % 128;
            // The only step that looks at the context; its answer becomes the Boolean result.
            boolean debuggerAttached = check.debuggerChecker.isDebuggerAttached(context);
            int after = primaryCounter;
            // Equals after + 39.
            secondaryCounter = (((after | 0x27) << 1) - (after ^ 0x27)) % 128;
            result = debuggerAttached;
        }
        return result;
    }
}
