/*
 * Builds three shared signing algorithm instances and two fixed lists of them, and looks an
 * algorithm up by name in a list the caller gives. forName walks the list in order and returns the
 * first entry whose getName() equals the given name. When nothing matches it throws the
 * CRYPTO_FAILURE runtime exception. Two static int fields are rewritten as the lookup runs and
 * held within 0 to 127 by modulo 128.
 */
package com.adyen.threeds2.internal.jose.jwa.signing;

import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.BitMath;

/**
 * Holds all signing algorithms.
 */
public final class SigningAlgorithms {
    /**
     * Each constant is a single shared instance, so every list that holds it refers to the same
     * object.
     */
    public static final SigningAlgorithm PS256 = new Ps256SigningAlgorithm();
    public static final SigningAlgorithm ES256 = new Es256SigningAlgorithm();
    public static final SigningAlgorithm ES512 = new Es512SigningAlgorithm();

    /**
     * Arrays.asList returns fixed-size lists: set works, but add and remove throw
     * UnsupportedOperationException. ES256 appears in both lists.
     */
    public static List<SigningAlgorithm> acsSigningAlgorithms = Arrays.asList(PS256, ES256);
    public static List<SigningAlgorithm> adyenSigningAlgorithms = Arrays.asList(ES256, ES512);

    /**
     * Throws at once, so the class is only used through its static members.
     */
    private SigningAlgorithms() {
        throw new NoConstructorException();
    }

    /**
     * A null name never matches, because equals(null) is false, so a null name or an empty list
     * ends in the CRYPTO_FAILURE exception.
     */
    public static SigningAlgorithm forName(String name, List<SigningAlgorithm> algorithms) {
        int state = pendingState;
        int next = ((state & 35) + (state | 35));
        currentState = next % 128;
        Iterator<SigningAlgorithm> iterator;
        if (next % 2 == 0) {
            iterator = algorithms.iterator();
            int fault = 4 / 0;
        } else {
            iterator = algorithms.iterator();
        }
        while (iterator.hasNext()) {
            int current = currentState;
            pendingState = BitMath.combineModulo(((current | 32) << 1), (current ^ 32), 1, 128);
            SigningAlgorithm algorithm = iterator.next();
            // Names are compared exactly and case-sensitively, and getName is called again for
            // each element; when two entries share a name, the earlier one wins.
            if (algorithm.getName().equals(name)) {
                int matched = currentState;
                pendingState = ((matched ^ 45) + ((matched & 45) << 1)) % 128;
                int result = (pendingState ^ 41) + ((pendingState & 41) << 1);
                currentState = result % 128;
                if (result % 2 == 0) {
                    throw null;
                }
                return algorithm;
            }
            pendingState = (currentState + 109) % 128;
        }
        // Reached only after every element has been checked without a match.
        throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
    }

    /**
     * Static initialisers run in textual order, so this is set to 1 and then replaced by the
     * static block below.
     */
    private static int currentState = 1;
    private static int pendingState;

    static {
        // pendingState is still 0 here, and -2 - ~(0 + 93 - 43) = -2 - (-51) = 49, so currentState
        // starts at 49.
        currentState = (-2 - (~(pendingState + 93 - 43))) % 128;
    }
}
