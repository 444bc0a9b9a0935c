/*
 * Models a challenge by its ACS UI type, read either from the ACS_UI_TYPE field of a JSON object
 * or from a Parcel. The static parse method reads that same field and returns the matching
 * subclass (TextChallenge, SelectChallenge, OutOfBandChallenge or HtmlChallenge) instead of a bare
 * Challenge. Parceling stores only the type's id, and equality and hashing depend on the type
 * alone.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;

import atd.decoding.DecodeState;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.type.ChallengeType;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.security.checker.MaliciousApps;
import com.microsoft.clarity.Rf.z;

public class Challenge implements Parcelable {
    public static void initDecodeKey() {
        decodeKey = 794116124;
    }

    /**
     * Creates instances through the Parcel constructor, which reads back the single int that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<Challenge> CREATOR;
    /**
     * Key passed to TextChallengeInput.decodeChar for each character in decodeString; the static
     * initializer sets it before CREATOR is built.
     */
    private static int decodeKey;
    private ChallengeType type;

    static {
        initDecodeKey();
        CREATOR = new Parcelable.Creator<Challenge>() {
            @Override
            public final Challenge createFromParcel(Parcel in) {
                return new Challenge(in);
            }

            @Override
            public final Challenge[] newArray(int arraySize) {
                return new Challenge[arraySize];
            }
        };
    }

    /**
     * Decodes an obfuscated string: shifts each char by {@code offset}, applies the decode key,
     * optionally rotates the result by {@code rotation} and reverses it, then stores it in {@code out[0]}.
     */
    private static void decodeString(String encoded, boolean reverse, int offset, int length, int rotation, Object[] out) {
        // Output character i comes from encoded[i], so encoded must hold at least length
        // characters.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        DecodeState state = new DecodeState();
        char[] result = new char[length];
        state.index = 0;
        // Only MaliciousApps.advance changes state.index inside this loop, so the loop ends only
        // once that call moves the index up to length.
        while (state.index < length) {
            int position = state.index;
            state.current = source[position];
            result[position] = (char) (state.current + offset);
            result[position] = TextChallengeInput.decodeChar(result[position], decodeKey);
            MaliciousApps.advance(state, state);
        }
        // Moves the first rotation characters to the end, a left rotation: with length 5 and
        // rotation 2, abcde becomes cdeab. rotation must not exceed length, or the copies run out
        // of range.
        if (rotation > 0) {
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, result, 0, length - state.shift);
        }
        // Reversal runs after rotation, so changing this order changes the result.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = result[length - state.index - 1];
                MaliciousApps.advance(state, state);
            }
            result = reversed;
        }
        out[0] = new String(result);
    }

    public Challenge(Parcel source) {
        try {
            // An unknown id raises a checked exception, which is rethrown unchecked because
            // createFromParcel cannot declare it.
            this.type = ChallengeType.of(source.readInt());
        } catch (ThreeDS2ChallengeException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public Challenge(z json) throws ThreeDS2ChallengeException {
        this.type = ChallengeType.of(((Integer) JsonObjectExtensionsKt.getInt(json, MessageField.ACS_UI_TYPE).getOrThrow()).intValue());
    }

    public ChallengeType getAcsUiType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id is written, which matches the single readInt in the Parcel constructor.
        dest.writeInt(this.type.getId());
    }

    @Override
    public int hashCode() {
        ChallengeType challengeType = this.type;
        // type is null after clear, and a null type hashes to 0.
        if (challengeType != null) {
            return challengeType.hashCode();
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison keeps a subclass from equaling a plain Challenge of the same
        // type, and == is enough because ChallengeType values are enum constants.
        if (obj != null && getClass() == obj.getClass()) {
            return ((Challenge) obj).type == this.type;
        }
        return false;
    }

    public static Challenge parse(z json) throws ThreeDS2ChallengeException {
        int intValue = ((Integer) JsonObjectExtensionsKt.getInt(json, MessageField.ACS_UI_TYPE).getOrThrow()).intValue();
        ChallengeType challengeType = ChallengeType.of(intValue);
        switch (challengeType) {
            // SINGLE_SELECT and MULTI_SELECT both map to SelectChallenge.
            case SINGLE_TEXT_INPUT:
                return new TextChallenge(json);
            case SINGLE_SELECT:
            case MULTI_SELECT:
                return new SelectChallenge(json);
            case OUT_OF_BAND:
                return new OutOfBandChallenge(json);
            case HTML_UI:
                return new HtmlChallenge(json);
            default: {
                StringBuilder sb = new StringBuilder();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // Gravity.getAbsoluteGravity(0, 0) and View.combineMeasuredStates(0, 0) both
                // return 0, so length is 23 and rotation is 21, while offset is 162 plus the sign
                // of the process CPU time.
                int offset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 162;
                int length = Gravity.getAbsoluteGravity(0, 0) + 23;
                int rotation = View.combineMeasuredStates(0, 0) + 21;
                Object[] objArr = new Object[1];
                decodeString("", false, offset, length, rotation, objArr);
                // The message ends with the unmatched numeric type, so the failing value shows up
                // in the error.
                String message = sb.append(((String) objArr[0]).intern()).append(intValue).toString();
                throw new RuntimeException(message);
            }
        }
    }

    /**
     * After this call, hashCode returns 0 and equals matches only other cleared instances of the
     * same class.
     */
    public void clear() {
        this.type = null;
    }

}
