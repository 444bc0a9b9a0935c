/*
 * Builds a fixed-size list of six strings decoded at call time, each encoded literal going through
 * decodeEntry, dispatch and decode to the shared string decoder. asList sets flowState before
 * decoding, each decode reads flowState and rewrites flowSeed, and asList then checks the parity
 * of flowSeed. A failed parity check in either method ends the call with an exception instead of a
 * list.
 */
package com.adyen.threeds2.internal.security.checker;

import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.util.StringObfuscator;

import java.util.Arrays;
import java.util.List;

import unnamed.BitMath;

public final class RootApps {
    // Counters driving the control-flow predicates
    private static int flowState;
    private static int flowSeed = 1;

    private RootApps() {
        throw new NoConstructorException();
    }

    public static List<String> asList() {
        // With flowSeed at its initial 1, flowState becomes 54. Its parity is always the opposite
        // of flowSeed's, and that parity decides the check in decode.
        flowState = (flowSeed + 53) % 128;
        List<String> list = Arrays.asList(
                decodeEntry("R0JseFhCWW9XaDRKYUc5bU1WUUhCU0ZxYWtWeU53QGUzWWNjbnhIUDJkaUdnWUxIeVpvYWxVSkFpQVJYQQ"),
                decodeEntry("S1FoU0tEWndWQ0lQVUFkN0tYUTJhMUZHUlJBQFRIMThTMTRSUFV4cE9YVWVCd2RER3pRME5tVQ"),
                decodeEntry("SmtsYUFCWlRjem9VSFVzRlhSUVlLUjRZUG5JNkwzWVpma0ZZQWtkUFFoRlVAUlNZM0xtVW1BMTltYVNOcU1IVnJSWDk2RUFCVlFBSjhEVEk5YkRNbUkzMG4"),
                decodeEntry("VnpSaVBRd2hUQlpZSFVzQ0ZnVUJjRHRMTHlFUUNGdDhGUzR0VmtOUkFFTVJAT0VZRkUycFRLWE01Y3k5d2VXeGxCRlFrUTFJLWVqUVRZWEZPUGlZeWF5Wmo"),
                decodeEntry("YVRzR1N6Sk1NM0VPQVZaUkZEb1hTQzl6TUJrQENsUnJaVUFqWEFWdmJ6SWplMU56WmwwY1gyMA"),
                decodeEntry("TVhzN0pqa29XVjh3T204aFNRWm5ZeDR4ZkR4YkFtbG9YUUZrRVJGdlZVOGhVUU1oRVFAWGdsY0NGOWFQRHBSVkF0VEptOERGM0ZlRUU5MWNBWUhLVjRIZVhRTVBpcFREbk5UZmc"));
        int sum = flowSeed + 28;
        // ~sum + 2*sum equals sum - 1, so mixed is flowSeed + 27, which is odd exactly when
        // flowSeed is even. Here flowSeed holds whatever the last decode left.
        int mixed = ~sum + (sum << 1);
        flowState = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 38 / 0;
        }
        return list;
    }

    private static String decodeEntry(String encoded) {
        // dispatch ignores both int keys and the clock reading.
        return (String) RootApps.dispatch(new Object[]{encoded}, -995211180, 995211180, (int) System.currentTimeMillis());
    }

    private static Object decode(Object[] args) {
        String encoded = (String) args[0];
        int state = RootApps.flowState;
        int andPart = state & 0x21;
        int orPart = -(-(state ^ 0x21 | andPart));
        // andPart and orPart split state and 0x21 so that the sum is state + 33. For flowState 54
        // that gives 87, which is odd, so decoding proceeds.
        int sum = (andPart ^ orPart) + ((orPart & andPart) << 1);
        flowSeed = sum % 128;
        if (sum % 2 == 0) {
            // On the even path the string is still decoded, then throw null raises
            // NullPointerException, so no value is returned.
            StringObfuscator.deobfuscate(encoded);
            throw null;
        }
        String deobfuscated = StringObfuscator.deobfuscate(encoded);
        int state2 = RootApps.flowState;
        // flowSeed is rewritten from flowState and 0x3b through BitMath.combineMod with modulus
        // 128; the value from the last entry is the one asList checks.
        flowSeed = BitMath.combineMod(state2 ^ 0x3b, ~-(-((state2 & 0x3b) << 1)), 1, 128);
        return deobfuscated;
    }

    public static Object dispatch(Object[] args, int key, int negatedKey, int time) {
        return decode(args);
    }

}
