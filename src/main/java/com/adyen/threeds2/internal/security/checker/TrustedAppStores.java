/*
 * Builds a one-element fixed-size list holding a string decoded at call time through decodeEntry,
 * dispatch and decode. flowState and flowSeed feed each other: asList sets flowState from
 * flowSeed, then decode and asList each set flowSeed from flowState. Each of these steps throws
 * NullPointerException when its sum is even.
 */
package com.adyen.threeds2.internal.security.checker;

import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.util.StringObfuscator;

import java.util.Arrays;
import java.util.List;

public final class TrustedAppStores {
    // Counters driving the control-flow predicates
    private static int flowState;
    private static int flowSeed = 1;

    private TrustedAppStores() {
        throw new NoConstructorException();
    }

    public static List<String> asList() {
        // flowSeed starts at 1, so the first call gives 36. While flowSeed stays odd, flowState
        // stays even, so both later sums stay odd across repeated calls; for example, the second
        // call gives 120, then 235 and 169.
        TrustedAppStores.flowState = (flowSeed + 35) % 128;
        List<String> list = Arrays.asList(
                decodeEntry("UzF4YlFTUXFWaFVFSVVWbVZBRjFHMVlzQUFAS0RNMmIwVkVNbWRyU0NGSUltUWJmejlDWnc")
        );
        int state = TrustedAppStores.flowState;
        int xorPart = state ^ 0x31;
        int carryPart = -(-((state & 0x31) << 1));
        // Xor plus shifted carry equals state + 49. For 36 this is 85, which is odd, so flowSeed
        // becomes 85 and the list is returned.
        int sum = (xorPart ^ carryPart) + ((carryPart & xorPart) << 1);
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return list;
    }

    private static String decodeEntry(String encoded) {
        return (String) TrustedAppStores.dispatch(new Object[]{encoded}, 652886083, -652886083, (int) System.currentTimeMillis());
    }

    private static Object decode(Object[] args) {
        String encoded = (String) args[0];
        // flowState + 115 is odd whenever flowState is even. From 36 this gives 151 and flowSeed
        // 23, which asList overwrites right after.
        int sum = flowState + 115;
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            StringObfuscator.deobfuscate(encoded);
            throw null;
        }
        return StringObfuscator.deobfuscate(encoded);
    }

    public static Object dispatch(Object[] args, int key, int negatedKey, int time) {
        // Forwards args unchanged; the key pair and time are ignored.
        return decode(args);
    }

}
