/*
 * Passes the given text unchanged to DataChallengeInput; loading the class also loads the native
 * library behind u.
 */
package com.adyen.threeds2.internal.api.challenge.input;

public class TextChallengeInput extends DataChallengeInput {
    static {
        System.loadLibrary("");
    }

    public TextChallengeInput(String str) {
        super(str);
    }

    public static native char u(int first, int second);
}
