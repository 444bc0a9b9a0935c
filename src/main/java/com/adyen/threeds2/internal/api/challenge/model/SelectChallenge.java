/*
 * Models a select-type 3-D Secure challenge: it adds a list of SelectInfo options to the inputs of
 * NativeChallengeWithInput and can be written to and rebuilt from an Android Parcel. Building it
 * from parsed challenge data (type z) gets the list through SelectInfo.dispatchCall and rejects an
 * empty list with a ThreeDS2ChallengeException whose message comes from decryptString. The
 * Parcelable creator sends createFromParcel and newArray through one static dispatch method, which
 * picks a branch from three int arguments. Many methods also update static counters with % 128
 * arithmetic, and some branches test their parity.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import atd.cipher.CipherState;

import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.microsoft.clarity.Rf.z;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Equality and hashing cover both the inherited state and the options list.
 */
public final class SelectChallenge extends NativeChallengeWithInput {
    public static final Parcelable.Creator<SelectChallenge> CREATOR;
    /**
     * These four static counters are shared by all instances and rewritten on many calls; each
     * update takes a remainder modulo 128.
     */
    private static int challengeStateCounter = 0;
    private static int challengeStateStep = 1;
    private static int stateBase = 1;
    private static int stateTracker = 0;
    /**
     * Set by both constructors; clear empties the list and then sets this field to null.
     */
    private List<SelectInfo> selectInfos;

    static {
        // Must run before any decryptString call, because decryptString XORs with the three key
        // fields set there; those fields are declared later without initializers, so these values
        // stay.
        initConstants();
        CREATOR = new Parcelable.Creator() {
            private static int creatorStateA = 0;
            private static int creatorStateB = 1;

            // Allocates a SelectChallenge array with the length in args[0], whose elements start
            // null, and rewrites creatorStateA twice from creatorStateB on the way.
            private static Object createArray(Object[] args) {
                int size = ((Number) args[0]).intValue();
                int state = creatorStateB;
                int masked = state & 0x7b;
                int mixed = ~masked & (state | 0x7b);
                int shifted = masked << 1;
                creatorStateA = ((mixed ^ shifted) + ((shifted & mixed) << 1)) % 128;
                SelectChallenge[] challenges = new SelectChallenge[size];
                int sum = state + 38;
                int next = ~sum + (sum << 1);
                creatorStateA = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return challenges;
            }

            // Selects the operation to run from the three key arguments.
            public static Object dispatch(Object[] args, int first, int second, int third) {
                int notSecond = ~second;
                int notThird = ~third;
                int mask = ~(notThird | first);
                int selector = (notSecond | mask) * 712
                        + ((~(first | second | third) | ~(notSecond | notThird | first)) * -712
                        + ((~(notSecond | first) | mask) * -712 + (second * 713 + first * -711)));
                Object result;
                if (selector != 1) {
                    if (selector != 2) {
                        if (selector != 3) {
                            result = createFromArgs(args);
                        } else {
                            // The creator in args[0] is not used; the array is built by calling
                            // dispatch again with the size alone.
                            Parcelable.Creator creator = (Parcelable.Creator) args[0];
                            int size = ((Number) args[1]).intValue();
                            int state = creatorStateA;
                            int masked = state & 0x7b;
                            creatorStateB = (masked + (state ^ 0x7b | masked)) % 128;
                            result = (SelectChallenge[]) dispatch(new Object[]{Integer.valueOf(size)}, -689905248,
                                    689905250, size);
                            int stateB = creatorStateB;
                            int low = stateB & 0xb;
                            int high = stateB ^ 0xb | low;
                            creatorStateA = (((low | high) << 1) - (high ^ low)) % 128;
                        }
                    } else {
                        result = createArray(args);
                    }
                } else {
                    Parcel parcel = (Parcel) args[0];
                    SelectChallenge challenge = new SelectChallenge(parcel);
                    int stateB = creatorStateB;
                    int step = ((stateB | 0x16) << 1) - (stateB ^ 0x16);
                    creatorStateA = (~step + (step << 1)) % 128;
                    result = challenge;
                }
                return result;
            }

            // Passes the Parcel alone, the layout of selector 1, with the current time truncated
            // to an int as the third argument.
            private static SelectChallenge readFromParcel(Parcel parcel) {
                return (SelectChallenge) dispatch(new Object[]{parcel}, -745391825, 745391826,
                        (int) System.currentTimeMillis());
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                // Passes the creator and the Parcel, with the creator's identity hash as the third
                // argument.
                return dispatch(new Object[]{this, parcel}, 538136384, -538136384, System.identityHashCode(this));
            }

            @Override
            public final Object[] newArray(int size) {
                // Passes the creator and the requested size, with the size itself as the third
                // argument.
                return (Object[]) dispatch(new Object[]{this, Integer.valueOf(size)}, 1114918908, -1114918905, size);
            }

            private static Object createFromArgs(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                Parcel parcel = (Parcel) args[1];
                // The parity of step picks between the two branches below, and both make the same
                // dispatch call with the Parcel alone.
                int state = creatorStateB;
                int step = (state & 0x31) - ~-(-(state | 0x31)) - 1;
                creatorStateA = step % 128;
                int parity = step % 2;
                Object[] callArgs = new Object[1];
                SelectChallenge challenge;
                if (parity != 0) {
                    callArgs[0] = parcel;
                    challenge = (SelectChallenge) dispatch(callArgs, -745391825, 745391826, (int) System.currentTimeMillis());
                    int unused = 58 / 0;
                } else {
                    callArgs[0] = parcel;
                    challenge = (SelectChallenge) dispatch(callArgs, -745391825, 745391826, (int) System.currentTimeMillis());
                }
                return challenge;
            }

            // Passes the size alone, the layout that createArray reads.
            private static SelectChallenge[] newArrayOf(int size) {
                return (SelectChallenge[]) dispatch(new Object[]{Integer.valueOf(size)}, -689905248, 689905250, size);
            }
        };
        stateBase = (stateTracker + 65) % 128;
    }

    /**
     * The superclass reads its fields first and the option list comes after them, the same order
     * writeToParcel writes them in; changing one order without the other would misread the Parcel.
     */
    public SelectChallenge(Parcel parcel) {
        super(parcel);
        this.selectInfos = parcel.createTypedArrayList(SelectInfo.CREATOR);
    }

    /**
     * Throws if parsing yields no options, so an object built this way always starts with a
     * non-empty list.
     */
    public SelectChallenge(z challengeData) throws ThreeDS2ChallengeException {
        super(challengeData);
        List<SelectInfo> infos = (List) SelectInfo.dispatchCall(new Object[]{challengeData}, -1779367552, 1779367552, (int) System.currentTimeMillis());
        this.selectInfos = infos;
        if (infos.isEmpty()) {
            Object companion = ThreeDS2ChallengeException.Companion;
            // Android thread priorities run from -20 to 19, so adding 20 gives 0 to 39 and
            // shifting right by 6 gives 0; Color.blue(0) is 0 as well, so both offset and mask are
            // 0 here.
            int offset = android.os.Process.getThreadPriority(0) + 20 >> 6;
            char mask = (char) Color.blue(0);
            Object[] result = new Object[1];
            decryptString("", offset,
                    "",
                    "\0\0\0\0", mask, result);
            // intern returns the canonical String instance for the decoded text.
            String message = ((String) result[0]).intern();
            // The error type, result code and message field all point the error at the missing
            // challenge select info element.
            ErrorType errorType = ErrorType.DATA_ELEMENT_MISSING;
            ResultCode resultCode = ResultCode.MESSAGE_FIELD_EMPTY;
            MessageField messageField = MessageField.CHALLENGE_SELECT_INFO;
            throw new ThreeDS2ChallengeException(message, errorType, resultCode, messageField);
        }
    }

    /**
     * These three keys are each XORed with the same 64-bit constant before use in decryptString.
     */
    private static long cipherKey;
    private static char charKey;
    private static int maskKey;

    // Decodes an obfuscated string and stores it in target[0].
    private static void decryptString(String seedText, int offset, String cipherText, String keyText, char mask, Object[] target) {
        int step = challengeStateCounter + 13;
        challengeStateStep = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] cipherChars = cipherText != null ? cipherText.toCharArray() : null;
        char[] seedChars;
        if (seedText != null) {
            challengeStateCounter = (challengeStateStep + 51) % 128;
            seedChars = seedText.toCharArray();
        } else {
            seedChars = null;
        }
        CipherState state = new CipherState();
        int seedLength = seedChars.length;
        char[] seedState = new char[seedLength];
        int keyLength = keyChars.length;
        char[] keyState = new char[keyLength];
        System.arraycopy(seedChars, 0, seedState, 0, seedLength);
        System.arraycopy(keyChars, 0, keyState, 0, keyLength);
        seedState[0] ^= mask;
        keyState[2] += (char) offset;
        int length = cipherChars.length;
        char[] resultBuf = new char[length];
        state.index = 0;
        while (state.index < length) {
            int keyPos = ModeRingerStreamsAffected.Companion.keyIndex(state);
            int seedPos = DisplayMetricsDeviceParameter.seedIndex(state);
            DeviceInformation.Companion.advance(state, seedState[state.index % 4] * 32718, keyState[keyPos]);
            keyState[seedPos] = SDKAlreadyInitializedException.mix(seedState[seedPos] * 32718, keyState[keyPos]);
            char value = seedState[seedPos] = state.output;
            int position = state.index;
            // The XORs are done in 64 bits, and the casts to char keep only the low 16 bits of the
            // result.
            resultBuf[position] = (char) (int) (value ^ cipherChars[position] ^ (cipherKey ^ 0x7d237ddd4512dffdL)
                    ^ (int) (maskKey ^ 0x7d237ddd4512dffdL) ^ (char) (int) (charKey ^ 0x7d237ddd4512dffdL));
            state.index = position + 1;
        }
        target[0] = new String(resultBuf);
    }

    /**
     * Called from the static initializer before CREATOR is built.
     */
    public static void initConstants() {
        maskKey = 1158864893;
        charKey = '\ub864';
        cipherKey = 9017189268225974269L;
    }

    /**
     * Clears each non-null option first and skips null entries, then empties the list and drops
     * the reference; after this, getChallengeSelectInfo returns null and hashCode counts the list
     * as 0.
     */
    @Override
    public final void clear() {
        super.clear();
        List<SelectInfo> list = this.selectInfos;
        if (list != null) {
            int step = stateBase + 45;
            stateTracker = step % 128;
            if (step % 2 != 0) {
                list.iterator();
                throw null;
            }
            Iterator<SelectInfo> it = list.iterator();
            while (it.hasNext()) {
                stateTracker = (stateBase + 105) % 128;
                SelectInfo next = it.next();
                if (next != null) {
                    next.clear();
                    stateTracker = (stateBase + 71) % 128;
                }
            }
            this.selectInfos.clear();
            this.selectInfos = null;
        }
        stateBase = (stateTracker + 43) % 128;
    }

    /**
     * Returning 0 reports that the parcelled form holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        stateTracker = (stateBase + 57) % 128;
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // The class match below is exact, so only another SelectChallenge can be equal.
        if (this == obj) {
            stateTracker = (stateBase + 49) % 128;
            return true;
        }
        if (obj != null) {
            Class otherClass = obj.getClass();
            if (SelectChallenge.class == otherClass) {
                if (!super.equals(obj)) {
                    int step = stateTracker + 69;
                    stateBase = step % 128;
                    return step % 2 == 0;
                }
                // Objects.equals treats two null lists as equal, so two cleared instances compare
                // equal if their inherited state matches.
                SelectChallenge other = (SelectChallenge) obj;
                return Objects.equals(this.selectInfos, other.selectInfos);
            }
        }
        return false;
    }

    public final List<SelectInfo> getChallengeSelectInfo() {
        int base = stateBase;
        List<SelectInfo> list = this.selectInfos;
        stateTracker = (base + 103) % 128;
        return list;
    }

    /**
     * Combines as 31 times the superclass hash plus the list hash, with a null list counting as 0,
     * so objects that compare equal through matching lists get equal hashes.
     */
    @Override
    public final int hashCode() {
        stateTracker = (stateBase + 73) % 128;
        int hashCode = super.hashCode() * 31;
        List<SelectInfo> list = this.selectInfos;
        int listHash;
        if (list != null) {
            listHash = list.hashCode();
            stateTracker = (stateBase + 81) % 128;
        } else {
            listHash = 0;
        }
        return hashCode + listHash;
    }

    /**
     * Writes the superclass fields first and then the option list, the order the Parcel
     * constructor reads them back in.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int step = stateTracker + 37;
        stateBase = step % 128;
        if (step % 2 == 0) {
            super.writeToParcel(parcel, flags);
            parcel.writeTypedList(this.selectInfos);
            throw null;
        }
        super.writeToParcel(parcel, flags);
        parcel.writeTypedList(this.selectInfos);
        int next = stateTracker + 123;
        stateBase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

}
