/*
 * Models an out-of-band 3-D Secure challenge with four text fields: additional info, app label,
 * app URL and continue label. An instance is built either from a JSON message or from a Parcel.
 * The JSON constructor reads the four fields and then scans the message-extension array, and any
 * extension that passes matchesRequirements overrides the app label and URL. The Parcel
 * constructor and writeToParcel must handle the superclass data and then the four strings in one
 * fixed order. A static initializer sets the cipher keys, builds CREATOR and decodes the single
 * entry of allowedValues, while the static counters are updated modulo 128 throughout.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import atd.cipher.DecodeState;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.Response;
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.MacAddressValidationKt;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.microsoft.clarity.Rf.e;
import com.microsoft.clarity.Rf.isCompatVectorFromResourcesEnabled;
import com.microsoft.clarity.Rf.z;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class OutOfBandChallenge extends NativeChallenge {
    /**
     * decodeCounter and decodeIndex are updated only by decodeString. Each update adds a positive
     * constant and takes the remainder modulo 128, so from their starting values of 0 and 1 they
     * stay in the range 0 to 127.
     */
    private static int decodeCounter;
    private static int decodeIndex = 1;
    /**
     * The four cipherKey fields are set by initCipherKeys and read in every round of decodeString,
     * so they must be set before the first decode.
     */
    private static char cipherKey3;
    private static char cipherKey1;
    /**
     * branchState and branchIndex are shared by the instance and static methods of this class.
     * Each update adds a positive constant to one of them and stores the result modulo 128 in the
     * other, so both stay between 0 and 127.
     */
    private static int branchState;
    private static char cipherKey2;
    private static char cipherKey0;
    public static final Parcelable.Creator<OutOfBandChallenge> CREATOR;
    /**
     * Holds the one decoded value that an extension's dispatchDisplayHint result may take for
     * matchesRequirements to accept it.
     */
    private static final List<String> allowedValues;
    private static int branchIndex;
    /**
     * Filled from JSON or a Parcel and set to null by clear. oobAppLabel and oobAppUrl can later
     * be replaced by a matching message extension.
     */
    private String challengeAddInfo;
    private String oobAppLabel;
    private String oobAppUrl;
    private String oobContinueLabel;

    static {
        branchIndex = 1;
        // Runs before the decode below, because decodeString needs the keys in place.
        initCipherKeys();
        // The public createFromParcel and newArray methods both go through dispatch, which chooses
        // the operation from the sum of its first two int keys.
        CREATOR = new Parcelable.Creator() {
            private static int creatorState;
            private static int creatorIndex = 1;

            private static Object newArrayImpl(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                int size = ((Number) args[1]).intValue();
                int index = creatorIndex;
                int i = (index ^ 0x3f | index & 0x3f) << 1;
                int i1 = -(0x3f & ~index | index & ~0x3f);
                int i2 = (i & i1) + (i1 | i);
                creatorState = i2 % 128;
                if (i2 % 2 != 0) {
                    OutOfBandChallenge[] challenges = (OutOfBandChallenge[]) dispatch(new Object[]{Integer.valueOf(size)},
                            1440134952, -1440134950, size);
                    throw null;
                }
                // The keys sum to 2, so dispatch forwards the size to allocateArray.
                OutOfBandChallenge[] challenges = (OutOfBandChallenge[]) dispatch(new Object[]{Integer.valueOf(size)},
                        1440134952, -1440134950, size);
                int i3 = creatorState;
                int i4 = ((i3 ^ 0x15 | i3 & 0x15) << 1) - ~-(0x15 & ~i3 | i3 & ~0x15) - 1;
                creatorIndex = i4 % 128;
                if (i4 % 2 == 0) {
                    throw null;
                }
                return challenges;
            }

            // The keys 1440134952 and -1440134950 sum to 2, which selects allocateArray. The third
            // argument has no effect on the choice.
            private static OutOfBandChallenge[] newArrayOf(int size) {
                return (OutOfBandChallenge[]) dispatch(new Object[]{Integer.valueOf(size)}, 1440134952, -1440134950, size);
            }

            private static Object allocateArray(Object[] args) {
                int size = ((Number) args[0]).intValue();
                int i = creatorState;
                int i1 = i ^ 0x2d;
                int i2 = (i & 0x2d) << 1;
                int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
                creatorIndex = i3 % 128;
                int i4 = i3 % 2;
                // The array's elements all start as null. A negative size makes the array creation
                // throw NegativeArraySizeException.
                OutOfBandChallenge[] challenges = new OutOfBandChallenge[size];
                if (i4 == 0) {
                    throw null;
                }
                int i5 = i & 0x31;
                int i6 = -(-(i ^ 0x31 | i5));
                int i7 = (i5 & i6) + (i6 | i5);
                creatorIndex = i7 % 128;
                if (i7 % 2 == 0) {
                    throw null;
                }
                return challenges;
            }

            // Selects the creator operation from the combination of the three key arguments.
            public static Object dispatch(Object[] args, int i, int i1, int i2) {
                int i3 = ~i1;
                int i4 = ~(i1 | (~i2 | i));
                // Checked bit by bit, this weighted mix of bitwise terms equals i + i1 for every
                // i2, so i2 never affects the choice. For example, createFromParcel passes
                // -522555990 and 522555990, which sum to 0 and select createFromParcelImpl.
                // newArray's keys sum to 1 and select newArrayImpl.
                int i5 = (~(i | i3 | i2) | i4) * 470
                        + ((~(~i | i3) | ~(i3 | i2) | i4) * -470 + ((i | i1) * -470 + (i1 * 471 + i * 471)));
                Object result;
                if (i5 != 1) {
                    if (i5 != 2) {
                        if (i5 != 3) {
                            result = createFromParcelImpl(args);
                        } else {
                            // Case 3 is the one place where a Parcel is turned into a new instance
                            // through the Parcel constructor.
                            Parcel parcel = (Parcel) args[0];
                            OutOfBandChallenge challenge = new OutOfBandChallenge(parcel);
                            int i6 = creatorState;
                            creatorIndex = ((i6 ^ 0x27) + ((i6 & 0x27) << 1)) % 128;
                            result = challenge;
                        }
                    } else {
                        result = allocateArray(args);
                    }
                } else {
                    result = newArrayImpl(args);
                }
                return result;
            }

            private static OutOfBandChallenge fromParcel(Parcel parcel) {
                // The keys sum to 3, so dispatch builds the instance straight from the parcel. The
                // current time only fills the unused third argument.
                return (OutOfBandChallenge) dispatch(new Object[]{parcel}, -1181343036, 1181343039,
                        (int) System.currentTimeMillis());
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                // args[0] is the creator itself and args[1] is the parcel, the layout that
                // createFromParcelImpl unpacks.
                return dispatch(new Object[]{this, parcel}, -522555990, 522555990, System.identityHashCode(this));
            }

            @Override
            public final Object[] newArray(int i) {
                // The keys sum to 1, so this goes to newArrayImpl, which in turn calls dispatch
                // with keys summing to 2 to make the array.
                return (Object[]) dispatch(new Object[]{this, Integer.valueOf(i)}, -521678635, 521678636, i);
            }

            private static Object createFromParcelImpl(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                Parcel parcel = (Parcel) args[1];
                creatorState = (creatorIndex + 13) % 128;
                // Calls dispatch again with keys summing to 3, which reaches the Parcel
                // constructor.
                OutOfBandChallenge challenge = (OutOfBandChallenge) dispatch(new Object[]{parcel}, -1181343036,
                        1181343039, (int) System.currentTimeMillis());
                int i = creatorState;
                int i1 = i & 0x4f;
                int i2 = i1 + (i ^ 0x4f | i1);
                creatorIndex = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
                return challenge;
            }
        };
        float minVolume = AudioTrack.getMinVolume();
        // The first term is the sign of the platform minimum volume, as -1, 0 or 1, and 3 is added
        // to it. With the usual minimum of 0.0 the length is 3.
        int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3;
        Object[] decoded = new Object[1];
        decodeString("", length, decoded);
        // Interning lets repeated decodes share one String instance. The singleton list cannot be
        // changed afterwards.
        allowedValues = Collections.singletonList(((String) decoded[0]).intern());
        int i1 = branchState + 65;
        branchIndex = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 33 / 0;
        }
    }

    public OutOfBandChallenge(Parcel parcel) {
        // The read order here has to match writeToParcel: superclass data first, then additional
        // info, app label, app URL and continue label. Any other order would assign the strings to
        // the wrong fields.
        super(parcel);
        this.challengeAddInfo = parcel.readString();
        this.oobAppLabel = parcel.readString();
        this.oobAppUrl = parcel.readString();
        this.oobContinueLabel = parcel.readString();
    }

    public OutOfBandChallenge(z json) throws ThreeDS2ChallengeException {
        super(json);
        // The first three fields are read with getOptString. The continue label is read with
        // getString, which sets it apart from the optional fields.
        this.challengeAddInfo = (String) JsonObjectExtensionsKt.getOptString(json, MessageField.CHALLENGE_ADD_INFO).getOrThrow();
        this.oobAppLabel = (String) JsonObjectExtensionsKt.getOptString(json, MessageField.OOP_APP_LABEL).getOrThrow();
        this.oobAppUrl = (String) JsonObjectExtensionsKt.getOptString(json, MessageField.OOB_APP_URL).getOrThrow();
        this.oobContinueLabel = (String) JsonObjectExtensionsKt.getString(json, MessageField.OOB_CONTINUE_LABEL).getOrThrow();
        // This runs after the plain fields are read, so a matching extension's label and URL
        // replace the top-level values.
        parseChallengeExtensions(json);
    }

    // Decodes an encoded string with a 16-round block cipher over pairs of chars.
    private static void decodeString(String encoded, int length, Object[] out) {
        int i1 = decodeCounter + 37;
        decodeIndex = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        Object source;
        if (encoded != null) {
            source = encoded.toCharArray();
            decodeCounter = (decodeIndex + 77) % 128;
        } else {
            source = encoded;
        }
        // Each step reads two chars, so the input length is expected to be even.
        char[] input = (char[]) source;
        DecodeState state = new DecodeState();
        char[] output = new char[input.length];
        state.position = 0;
        char[] block = new char[2];
        // The loop ends only when state.position reaches the input length, so
        // Response.advanceDecodeState has to move the position forward by the width of one block.
        while (true) {
            int position = state.position;
            if (position >= input.length) {
                break;
            }
            block[0] = input[position];
            position++;
            block[1] = input[position];
            // In each of the 16 rounds, block[1] is first mixed from block[0] with cipherKey0 and
            // cipherKey1. block[0] is then mixed from the new block[1] with cipherKey2 and
            // cipherKey3. The round sum starts at 58224 and drops by 40503 after every round.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                char second = block[1];
                char first = block[0];
                char mixed = MacAddressValidationKt.cipherRound(second,
                        first + sum ^ (first << 4) + (char) (int) (cipherKey0 ^ 0xb00f853800c2debbL), first >>> 5,
                        cipherKey1);
                block[1] = mixed;
                block[0] = MacAddressValidationKt.cipherRound(block[0],
                        mixed + sum ^ (mixed << 4) + (char) (int) (cipherKey2 ^ 0xb00f853800c2debbL), mixed >>> 5,
                        cipherKey3);
                sum -= 40503;
            }
            int target = state.position;
            // The decoded pair is written back at the position it was read from.
            output[target] = block[0];
            output[target + 1] = block[1];
            Response.advanceDecodeState(state, state);
        }
        // Only the first length chars become the result, so length must not exceed the input
        // length.
        out[0] = new String(output, 0, length);
    }

    private static boolean matchesRequirements(isCompatVectorFromResourcesEnabled extension) {
        branchIndex = (branchState + 97) % 128;
        // makeMeasureSpec(0, 0) packs size 0 with mode 0 into 0, so the first decoded value has 8
        // chars.
        int firstLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 8;
        Object[] firstDecoded = new Object[1];
        decodeString("", firstLength, firstDecoded);
        boolean firstMatches = ((String) firstDecoded[0]).intern().equals(extension.CipherOutputStream());
        // Color.alpha(0) takes the top byte of 0, which is 0, so the second decoded value has 14
        // chars.
        int secondLength = Color.alpha(0) + 14;
        Object[] secondDecoded = new Object[1];
        decodeString("", secondLength, secondDecoded);
        boolean secondMatches = ((String) secondDecoded[0]).intern().equals(extension.cancel());
        int valueAllowed;
        // A null value counts as allowed. Otherwise the value must be the single entry of
        // allowedValues.
        if (extension.dispatchDisplayHint() != null) {
            int i3 = branchIndex + 27;
            branchState = i3 % 128;
            if (i3 % 2 != 0) {
                boolean contains = allowedValues.contains(extension.dispatchDisplayHint());
                int i4 = 33 / 0;
                if (contains) {
                    valueAllowed = 1;
                } else {
                    valueAllowed = 0;
                }
            } else if (allowedValues.contains(extension.dispatchDisplayHint())) {
                valueAllowed = 1;
            } else {
                valueAllowed = 0;
            }
        } else {
            valueAllowed = 1;
        }
        // The result is true only when both decoded values match and the value check passed. If
        // any one of the three fails, the result is false.
        if (firstMatches) {
            int i3 = branchState + 19;
            branchIndex = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 20 / 0;
                if (!secondMatches) {
                    return false;
                }
            } else if (!secondMatches) {
                return false;
            }
            if (valueAllowed != 0) {
                return true;
            }
        }
        return false;
    }

    private void parseChallengeData(isCompatVectorFromResourcesEnabled extension) throws ThreeDS2ChallengeException {
        branchIndex = (branchState + 57) % 128;
        // The challenge-data object is fetched through getJsonObject and getOrThrow, so it is
        // required in any extension that reached this point.
        z jsonObject = (z) JsonObjectExtensionsKt.getJsonObject(extension.isCompatVectorFromResourcesEnabled(), MessageField.MESSAGE_EXTENSION_CHALLENGE_DATA).getOrThrow();
        // Only the app label and URL are replaced. Additional info and the continue label keep the
        // values read from the top-level message.
        this.oobAppLabel = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.OOP_APP_LABEL).getOrThrow();
        this.oobAppUrl = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.OOB_APP_URL).getOrThrow();
        int i = branchIndex + 9;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private void parseChallengeExtensions(z json) throws ThreeDS2ChallengeException {
        // If there is no extension array, nothing is changed and the top-level values stand.
        e optJsonArray = (e) JsonObjectExtensionsKt.getOptJsonArray(json, MessageField.MESSAGE_EXTENSION).getOrThrow();
        if (optJsonArray != null) {
            // The array is turned into a list of extension objects. These are checked in order,
            // and every match is applied, so the last matching extension decides the label and
            // URL.
            Iterator it = ((List) isCompatVectorFromResourcesEnabled.dispatchDisplayHint(new Object[]{optJsonArray},
                    -1772770419, 1772770419, (int) System.currentTimeMillis())).iterator();
            while (it.hasNext()) {
                isCompatVectorFromResourcesEnabled extension = (isCompatVectorFromResourcesEnabled) it.next();
                if (matchesRequirements(extension)) {
                    branchState = (branchIndex + 67) % 128;
                    parseChallengeData(extension);
                    branchIndex = (branchState + 59) % 128;
                }
            }
        }
        branchIndex = (branchState + 103) % 128;
    }

    @Override
    public final void clear() {
        int i = branchIndex + 31;
        branchState = i % 128;
        if (i % 2 == 0) {
            // The superclass fields are cleared first, then the four strings of this class are set
            // to null.
            super.clear();
            this.challengeAddInfo = null;
            this.oobAppLabel = null;
            this.oobAppUrl = null;
            this.oobContinueLabel = null;
            int i1 = branchState + 13;
            branchIndex = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 94 / 0;
            }
            return;
        }
        super.clear();
        this.challengeAddInfo = null;
        this.oobAppLabel = null;
        this.oobAppUrl = null;
        this.oobContinueLabel = null;
        throw null;
    }

    @Override
    public final int describeContents() {
        branchState = ((branchIndex = (branchState + 13) % 128) + 91) % 128;
        // Returns 0 because the parcel written here holds only strings and superclass data, with
        // no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> objClass = obj.getClass();
            // Requires exactly this class. The superclass fields must match as well, and each
            // string is compared with Objects.equals, which treats two nulls as equal.
            if (OutOfBandChallenge.class == objClass) {
                if (!super.equals(obj)) {
                    return false;
                }
                OutOfBandChallenge outOfBandChallenge = (OutOfBandChallenge) obj;
                if (!Objects.equals(this.challengeAddInfo, outOfBandChallenge.challengeAddInfo)) {
                    return false;
                }
                if (!Objects.equals(this.oobAppLabel, outOfBandChallenge.oobAppLabel)) {
                    int i = branchIndex + 7;
                    branchState = i % 128;
                    return i % 2 != 0;
                }
                if (!Objects.equals(this.oobAppUrl, outOfBandChallenge.oobAppUrl)) {
                    return false;
                }
                return Objects.equals(this.oobContinueLabel, outOfBandChallenge.oobContinueLabel);
            }
        }
        branchState = (branchIndex + 47) % 128;
        return false;
    }

    public final String getChallengeAddInfo() {
        int i = branchState + 51;
        int index = i % 128;
        branchIndex = index;
        if (i % 2 == 0) {
            throw null;
        }
        // Returns the additional-info text read from the JSON message or the parcel. clear sets it
        // to null.
        String challengeAddInfo = this.challengeAddInfo;
        index += 27;
        branchState = index % 128;
        return challengeAddInfo;
    }

    public final String getOobAppLabel() {
        int state = branchState;
        int i = state + 23;
        branchIndex = i % 128;
        String oobAppLabel;
        if (i % 2 == 0) {
            // The label may have come from a matching message extension rather than from the
            // top-level message.
            oobAppLabel = this.oobAppLabel;
            int i1 = 16 / 0;
        } else {
            oobAppLabel = this.oobAppLabel;
        }
        state += 15;
        branchIndex = state % 128;
        return oobAppLabel;
    }

    public final String getOobAppURL() {
        int state = branchState;
        // The URL may have come from a matching message extension rather than from the top-level
        // message.
        String oobAppUrl = this.oobAppUrl;
        branchIndex = (state + 11) % 128;
        return oobAppUrl;
    }

    public final String getOobContinueLabel() {
        int index = branchIndex;
        // The continue label is set only by the constructors and by clear. Extensions never change
        // it.
        String oobContinueLabel = this.oobContinueLabel;
        int i = index + 85;
        branchState = i % 128;
        if (i % 2 != 0) {
            int i1 = 84 / 0;
        }
        return oobContinueLabel;
    }

    @Override
    public final int hashCode() {
        int i = branchIndex + 75;
        branchState = i % 128;
        int parity = i % 2;
        int continueLabelHash = 0;
        int baseHash;
        int addInfoHash;
        if (parity != 0) {
            baseHash = super.hashCode() % 19;
            if (this.challengeAddInfo == null) {
                branchIndex = (branchState + 91) % 128;
                addInfoHash = 0;
            } else {
                addInfoHash = this.challengeAddInfo.hashCode();
            }
        } else {
            // The hash folds in the superclass hash and then the four strings in the order used by
            // equals, multiplying by 31 between steps. A null string adds 0.
            baseHash = super.hashCode() * 31;
            if (this.challengeAddInfo == null) {
                branchIndex = (branchState + 91) % 128;
                addInfoHash = 0;
            } else {
                addInfoHash = this.challengeAddInfo.hashCode();
            }
        }
        int hashCode = (baseHash + addInfoHash) * 31;
        String str = this.oobAppLabel;
        int labelHash;
        if (str != null) {
            branchState = (branchIndex + 27) % 128;
            labelHash = str.hashCode();
        } else {
            labelHash = 0;
        }
        int withLabel = (hashCode + labelHash) * 31;
        String str3 = this.oobAppUrl;
        int withUrl = (withLabel + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.oobContinueLabel;
        if (str4 != null) {
            int i8 = branchState + 27;
            branchIndex = i8 % 128;
            if (i8 % 2 == 0) {
                str4.hashCode();
                throw null;
            }
            continueLabelHash = str4.hashCode();
        }
        return withUrl + continueLabelHash;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        branchState = (branchIndex + 115) % 128;
        // The write order has to match the Parcel constructor: superclass data first, then
        // additional info, app label, app URL and continue label.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.challengeAddInfo);
        parcel.writeString(this.oobAppLabel);
        parcel.writeString(this.oobAppUrl);
        parcel.writeString(this.oobContinueLabel);
        int i1 = branchState + 117;
        branchIndex = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }

    public static void initCipherKeys() {
        // Is called from the static initializer before any decode, since every round of
        // decodeString reads these four keys.
        cipherKey0 = '\u0517';
        cipherKey1 = '\ue6f8';
        cipherKey3 = '\u58fb';
        cipherKey2 = '\uc736';
    }
}
