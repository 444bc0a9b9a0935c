/*
 * Builds a fixed-size list of three strings, each decoded at call time by passing its encoded
 * literal through decodeEntry, dispatch and decode to the shared string decoder. Between steps the
 * static fields flowState and flowSeed are mixed with constants. Arithmetic checks on those
 * fields, and on the system clock, can end a call with ArithmeticException instead of a result.
 * The native library is loaded once, when the class initializes.
 */
package com.adyen.threeds2.internal.security.checker;

import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.util.StringObfuscator;

import java.util.Arrays;
import java.util.List;

public final class MaliciousApps {
    // Counters driving the control-flow predicates
    private static int flowState;
    private static int flowSeed;

    static {
        // Runs once during class initialization, before any method of the class can be called; if
        // the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class fails
        // to initialize.
        System.loadLibrary("cfb344");
        flowState = 0;
        flowSeed = 1;
    }

    private MaliciousApps() {
        // Throws unconditionally, so the class is used only through its static members and no
        // instance is ever created, even through reflection.
        throw new NoConstructorException();
    }

    public static List<String> asList() {
        int seed = MaliciousApps.flowSeed;
        // The expression equals seed + 29, because (a|b)*2 - (a^b) is a+b. With flowSeed at 1,
        // flowState becomes 30.
        flowState = (((seed | 0x1d) << 1) - (seed ^ 0x1d)) % 128;
        // Each entry is decoded here, in order. Arrays.asList wraps them in a fixed-size list, so
        // callers cannot add or remove entries.
        List<String> list = Arrays.asList(
                decodeEntry("RTFGeVkzMWNjQU5EU2c0V1pRZERkQ0JHQmhwY0NRQGR6UmNFUkktQmkwaUpHcGtDbTRuV2xnMmFXazViUQ"),
                decodeEntry("RXdOWklIRTZIR2s4ZmhnNVNWVndEUVlORVVnc1RSVWRIeGNfZkRnRmVIUUBkMlozVWg1WWFrZGRFSHhMSmp3VUkzNTlmanRKS1R0MGNXUkxIVlJwSFFZ"),
                decodeEntry("V3pkVEdHZ3hWSGN5VzFKaE1saEZQRzBzQ0RJQE9GZy1OaHRRSVFWYk1Id1NSem8yU0I5TmZGYw")
        );
        int seed2 = MaliciousApps.flowSeed;
        int andPart = seed2 & 0x2b;
        // -(-x) is just x, so orPart is (seed2 ^ 0x2b) | andPart, which equals seed2 | 0x2b.
        int orPart = -(-(seed2 ^ 0x2b | andPart));
        // Xor plus shifted carry adds seed2 and 0x2b. With flowSeed at 1 the sum is 1 + 43 = 44,
        // which is even, so the branch below is skipped.
        int sum = (andPart ^ orPart) + ((orPart & andPart) << 1);
        flowState = sum % 128;
        if (sum % 2 != 0) {
            // Integer division by zero throws ArithmeticException, which is how an odd sum ends
            // the call.
            int trap = 49 / 0;
        }
        return list;
    }

    private static String decodeEntry(String encoded) {
        // The two int keys and the clock reading are passed along but ignored by dispatch; only
        // the one-element array reaches decode.
        return (String) MaliciousApps.dispatch(new Object[]{encoded}, -713690798, 713690798, (int) System.currentTimeMillis());
    }

    private static Object decode(Object[] args) {
        String encoded = (String) args[0];
        int seed = MaliciousApps.flowSeed;
        // (a^b) + ((a&b)<<1) is a + b, so this is seed + 7. With flowSeed at 1, each decode sets
        // flowState to 8.
        flowState = ((seed ^ 8) + ((seed & 8) << 1) - 1) % 128;
        // The string is decoded before the clock check, so the decoding work is done even when the
        // check then throws.
        String deobfuscated = StringObfuscator.deobfuscate(encoded);
        // Opaque predicate over the current time; throws ArithmeticException when it holds
        int time = (int) System.currentTimeMillis();
        int mix1 = 0x5030ab9c ^ time;
        int mix2 = ~time;
        int mix3 = 0x5030ab9c & time;
        int mix4 = ~(mix1 & mix3 | mix1 ^ mix3);
        int mix5 = mix2 & 0xd0cd79b4;
        int mix6 = ~mix5 & (mix2 | 0xd0cd79b4);
        int mix7 = mix5 & mix6 | mix6 ^ mix5;
        int mix8 = mix7 ^ 0xafcf5463;
        int mix9 = mix7 & 0xafcf5463;
        int mix10 = ~(mix9 & mix8 | mix8 ^ mix9);
        int mix11 = (mix4 & mix10 | mix4 ^ mix10) * -406;
        int mix12 = 0x2d8d9fa1 ^ mix11;
        int mix13 = (mix11 & 0x2d8d9fa1) << 1;
        int mix14 = ~mix2 & 0x5030ab9c | mix2 & 0xafcf5463;
        int mix15 = 0x5030ab9c & mix2;
        int mix16 = mix15 & mix14 | mix14 ^ mix15;
        int mix17 = mix16 ^ 0xd0cd79b4;
        int mix18 = mix16 & 0xd0cd79b4;
        int mix19 = mix18 & mix17 | mix17 ^ mix18;
        int mix20 = 0x2f32864b & time | (0x2f32864b & mix2 | 0xd0cd79b4 & time);
        int mix21 = (mix20 | ~mix20) & ~mix20;
        int mix22 = (time | mix2) & ~time;
        int mix23 = mix22 ^ 0xafcf5463;
        int mix24 = mix22 & 0xafcf5463;
        int mix25 = mix24 & mix23 | mix23 ^ mix24;
        int mix26 = (mix25 | ~mix25) & ~mix25;
        int mix27 = (mix21 & mix26 | mix21 ^ mix26) * 406
                + (((mix12 | mix13) << 1) - (mix13 ^ mix12) - ~-~(((mix19 | ~mix19) & ~mix19) * -406) - 2);
        // A second, separate clock reading feeds the right side of the comparison, so the two
        // sides can see different times.
        int time2 = (int) System.currentTimeMillis();
        int mix29 = 0x98170db7 & time2;
        int mix30 = ~mix29 & (0x98170db7 | time2);
        int mix31 = ~time2;
        int mix32 = ~(mix29 & mix30 | mix30 ^ mix29);
        int mix33 = ~time2;
        int mix34 = mix33 & 0x528ee72f;
        int mix35 = ~((mix33 | 0x528ee72f) & ~mix34 | mix34);
        int mix36 = mix32 ^ mix35;
        int mix37 = mix32 & mix35;
        int mix38 = -(-((mix37 & mix36 | mix36 ^ mix37) * -1808));
        int mix39 = 0x206f09bf & mix38;
        int mix40 = 0xbd771df7 ^ time2;
        int mix41 = 0xbd771df7 & time2;
        int mix42 = ~(mix41 & mix40 | mix40 ^ mix41);
        int mix43 = ~time2 & (mix31 | time2);
        int mix44 = 0x98170db7 & mix43 | ~mix43 & 0x67e8f248;
        int mix45 = mix43 & 0x67e8f248;
        int mix46 = mix44 & mix45 | mix44 ^ mix45;
        int mix47 = mix46 & 0x528ee72f | mix46 ^ 0x528ee72f;
        int mix48 = (mix47 | ~mix47) & ~mix47;
        int mix49 = mix42 & mix48;
        int mix50 = (mix48 | mix42) & ~mix49;
        int mix51 = mix39 - ~(mix38 ^ 0x206f09bf | mix39) - 1 - ~-(-((mix50 & mix49 | mix50 ^ mix49) * 904));
        int mix52 = ~mix51 + (mix51 << 1);
        int mix53 = mix31 & 0xad7118d0 | 0x528ee72f & time2;
        int mix54 = time2 & 0xad7118d0;
        int mix55 = mix54 & mix53 | mix53 ^ mix54;
        int mix56 = (mix55 | ~mix55) & ~mix55;
        int mix57 = 0x25601040 & mix56;
        int mix58 = (mix56 | 0x25601040) & ~mix57 | mix57;
        int mix59 = ~(mix43 | 0x67e8f248);
        int mix60 = ~mix59 & mix58 | ~mix58 & mix59;
        int mix61 = mix58 & mix59;
        int mix62 = -(-((mix61 & mix60 | mix60 ^ mix61) * 904));
        int mix63 = (mix52 ^ mix62 | mix52 & mix62) << 1;
        int mix64 = -(~mix52 & mix62 | ~mix62 & mix52);
        // The left side, mix27, is built only from the first reading and the right side only from
        // the second; the division below runs only when the left side is greater.
        if (mix27 > (mix63 ^ mix64) + ((mix64 & mix63) << 1)) {
            int trap = 74 / 0;
        }
        return deobfuscated;
    }

    /**
     * Has no Java body; a call to it is carried out by native code.
     */
    public static native void x(Object p0, Object p1);

    public static Object dispatch(Object[] args, int key, int negatedKey, int time) {
        // Forwards args unchanged; key, negatedKey and time have no effect on the result.
        return decode(args);
    }

}
