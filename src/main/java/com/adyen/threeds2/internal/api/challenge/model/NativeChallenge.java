/*
 * Holds the native-UI fields of an ACS challenge message on top of the Challenge base data, built
 * either from a JSON message or from a Parcel. The JSON constructor reads each text field with
 * getString or getOptString, picks the reader for challengeInfoLabel by UI type, parses two images
 * and rejects over-long whitelisting text. The Parcel constructor reads the same fields in exactly
 * the order writeToParcel writes them. CREATOR routes both Parcelable calls through one dispatch
 * method keyed by integer pairs, and static counters shared by all instances and the creator are
 * updated by most methods.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import atd.strings.StringDecodeState;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.BooleanType;
import com.adyen.threeds2.internal.api.challenge.model.type.ChallengeType;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.util.Objects;
import com.microsoft.clarity.Rf.z;

/**
 * Challenge with the native UI fields of a received ACS message.
 */
public class NativeChallenge extends Challenge {

    // branch counters of the string decoder
    private static int decodeBranchState;
    /**
     * Starts at 1 and is only read by decodeString, never written there.
     */
    private static int decodeBranchSeed = 1;

    // branch counters of the instance methods
    private static int branchState;

    // key mixed into every decoded string
    private static long stringKey;

    /**
     * Assigned in the static block after initStringKey, so the key is in place before any instance
     * can be restored.
     */
    public static final Parcelable.Creator<NativeChallenge> CREATOR;

    /**
     * Set to 1 first, then overwritten with 75 before class initialization ends, because
     * branchState is still 0 when the static block adds 75.
     */
    private static int branchSeed;

    /**
     * Like challengeInfoText, read with getString in the JSON constructor.
     */
    private String challengeInfoHeader;

    private String challengeInfoText;

    private String challengeInfoLabel;

    /**
     * Written to the parcel by name, and a parcel whose stored name yields null from
     * BooleanType.of cannot be restored.
     */
    private BooleanType challengeInfoTextIndicator;

    /**
     * This and the following why and expand fields come from getOptString in the JSON constructor.
     */
    private String resendInfoLabel;

    private String whyInfoLabel;

    private String whyInfoText;

    private String expandInfoLabel;

    private String expandInfoText;

    /**
     * Parsed with Image.parse, restored with Image's class loader, and cleared in clear() before
     * being dropped.
     */
    private Image issuerImage;

    private Image psImage;

    /**
     * When built from JSON it holds at most 64 characters, or is null.
     */
    private String whitelistingInfoText;

    static {
        // Must precede the CREATOR assignment and the counter step below, which read branchSeed
        // and branchState.
        branchSeed = 1;
        // Sets stringKey, which decodeString feeds into both unwrap and mixChar, so it must run
        // before any message is decoded.
        initStringKey();
        CREATOR = new Parcelable.Creator() {
            private static int creatorBranchState;
            private static int creatorBranchSeed = 1;

            private static Object newArrayImpl(Object[] args) {
                int size = ((Number) args[0]).intValue();
                int seed = creatorBranchSeed;
                // The two masked halves combine to seed XOR 0x37, so xorPart plus carryPart is
                // seed + 55.
                int xorPart = seed & ~0x37 | ~seed & 0x37;
                int carryPart = -(-((seed & 0x37) << 1));
                // The shift-and-subtract form equals xorPart + carryPart, so sum is seed + 55;
                // with seed 2 it is 57, giving state 57 and parity 1.
                int sum = ((xorPart | carryPart) << 1) - (xorPart ^ carryPart);
                creatorBranchState = sum % 128;
                int parity = sum % 2;
                NativeChallenge[] challenges = new NativeChallenge[size];
                if (parity != 0) {
                    throw null;
                }
                // andPart plus orPart equals seed + 15, because orPart works out to seed OR 0xf;
                // for seed 2 that is 2 + 15 = 17.
                int andPart = seed & 0xf;
                int orPart = -(-(seed ^ 0xf | andPart));
                int sum2 = (andPart ^ orPart) + ((orPart & andPart) << 1);
                creatorBranchState = sum2 % 128;
                if (sum2 % 2 != 0) {
                    throw null;
                }
                return challenges;
            }

            private static Object newArrayDispatch(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                int size = ((Number) args[1]).intValue();
                // The array is built through dispatch with key -472269411 and mask 472269414,
                // whose sum 3 selects newArrayImpl.
                int i = creatorBranchSeed + 21;
                creatorBranchState = i % 128;
                if (i % 2 != 0) {
                    NativeChallenge[] challenges = (NativeChallenge[]) dispatch(new Object[]{Integer.valueOf(size)},
                            -472269411, 472269414, size);
                    throw null;
                }
                return (NativeChallenge[]) dispatch(new Object[]{Integer.valueOf(size)}, -472269411, 472269414,
                        size);
            }

            private static NativeChallenge[] newArrayDirect(int size) {
                // Skips the counter step and goes straight to the selector-3 branch.
                return (NativeChallenge[]) dispatch(new Object[]{Integer.valueOf(size)}, -472269411, 472269414, size);
            }

            private static NativeChallenge createDirect(Parcel parcel) {
                // Key and mask sum to 0, which matches none of the three numbered cases, so
                // dispatch falls through to the NativeChallenge(Parcel) constructor.
                return (NativeChallenge) dispatch(new Object[]{parcel}, -32226598, 32226598,
                        (int) System.currentTimeMillis());
            }

            // selects the operation from the key values
            public static Object dispatch(Object[] args, int key, int mask, int salt) {
                int notMask = ~mask;
                int notSalt = ~salt;
                int either = notMask | notSalt;
                // Worked case: createFromParcel passes 1327902307 and -1327902306, summing to 1;
                // newArray passes 1451617801 and -1451617799, summing to 2.
                int selector = (~(key | notSalt) | (~(notMask | key) | ~either)) * 50
                        + ((~(~key | notMask | salt) | ~(either | key)) * 50 + ((key | salt) * -50 + (mask * -49 + key * 51)));
                Object result;
                if (selector != 1) {
                    if (selector != 2) {
                        if (selector != 3) {
                            // Default case: args[0] must be the Parcel, since this branch casts it
                            // directly.
                            Parcel parcel = (Parcel) args[0];
                            result = new NativeChallenge(parcel);
                            int seed = creatorBranchSeed;
                            int xorPart = seed ^ 0x79;
                            int carryPart = -(-((seed & 0x79) << 1));
                            // (xorPart AND carryPart) plus (carryPart OR xorPart) equals seed +
                            // 121, so seed 5 leaves 126 in creatorBranchState.
                            creatorBranchState = ((xorPart & carryPart) + (carryPart | xorPart)) % 128;
                        } else {
                            result = newArrayImpl(args);
                        }
                    } else {
                        result = newArrayDispatch(args);
                    }
                } else {
                    result = createFromParcelDispatch(args);
                }
                return result;
            }

            @Override
            public final Object createFromParcel(Parcel in) {
                // Key and mask sum to 1, so the call reaches createFromParcelDispatch with this
                // creator and the parcel as args.
                return dispatch(new Object[]{this, in}, 1327902307, -1327902306, System.identityHashCode(this));
            }

            @Override
            public final Object[] newArray(int size) {
                // Key and mask sum to 2, selecting newArrayDispatch; the size also serves as salt,
                // which the selector ignores.
                return (Object[]) dispatch(new Object[]{this, Integer.valueOf(size)}, 1451617801, -1451617799, size);
            }

            private static Object createFromParcelDispatch(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                Parcel parcel = (Parcel) args[1];
                int state = creatorBranchState;
                // Computes state + 61 through XOR plus shifted AND, and stores it as the new
                // creatorBranchSeed.
                int i = (state ^ 0x3d) + ((state & 0x3d) << 1);
                creatorBranchSeed = i % 128;
                if (i % 2 == 0) {
                    NativeChallenge challenge = (NativeChallenge) dispatch(new Object[]{parcel}, -32226598, 32226598,
                            (int) System.currentTimeMillis());
                    throw null;
                }
                // The nested dispatch's default branch overwrites creatorBranchState, so state2
                // below sees the value set there, not the one read at entry.
                NativeChallenge challenge = (NativeChallenge) dispatch(new Object[]{parcel}, -32226598, 32226598,
                        (int) System.currentTimeMillis());
                int state2 = creatorBranchState;
                // Same add-by-parts pattern, here giving state2 + 99.
                int i2 = (state2 ^ 0x63) + ((state2 & 0x63) << 1);
                creatorBranchSeed = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
                return challenge;
            }
        };
        // branchState is still 0 here, so i is 75, branchSeed becomes 75 and, 75 being odd, the
        // branch body is not entered.
        int i = branchState + 75;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            int trap = 64 / 0;
        }
    }

    /**
     * Create a NativeChallenge instance from the provided JSON object
     */
    public NativeChallenge(z json) throws ThreeDS2ChallengeException {
        // The base constructor reads the common message fields first, so getAcsUiType() below
        // already has a value.
        super(json);
        challengeInfoHeader = (String) JsonObjectExtensionsKt.getString(json, MessageField.CHALLENGE_INFO_HEADER).getOrThrow();
        challengeInfoText = (String) JsonObjectExtensionsKt.getString(json, MessageField.CHALLENGE_INFO_TEXT).getOrThrow();

        // the necessity to have this field depends on whether the challenge is out of band or not
        challengeInfoLabel = getAcsUiType() == ChallengeType.OUT_OF_BAND
                ? (String) JsonObjectExtensionsKt.getOptString(json, MessageField.CHALLENGE_INFO_LABEL).getOrThrow()
                : (String) JsonObjectExtensionsKt.getString(json, MessageField.CHALLENGE_INFO_LABEL).getOrThrow();

        // The indicator is optional in the message; the field name is passed so BooleanType.of can
        // attach it to any error it reports.
        challengeInfoTextIndicator = BooleanType.of((String) JsonObjectExtensionsKt.getOptString(json, MessageField.CHALLENGE_INFO_TEXT_INDICATOR).getOrThrow(), MessageField.CHALLENGE_INFO_TEXT_INDICATOR);

        // these are all optional fields
        resendInfoLabel = (String) JsonObjectExtensionsKt.getOptString(json, MessageField.RESEND_INFO_LABEL).getOrThrow();
        whyInfoLabel = (String) JsonObjectExtensionsKt.getOptString(json, MessageField.WHY_INFO_LABEL).getOrThrow();
        whyInfoText = (String) JsonObjectExtensionsKt.getOptString(json, MessageField.WHY_INFO_TEXT).getOrThrow();
        expandInfoLabel = (String) JsonObjectExtensionsKt.getOptString(json, MessageField.EXPAND_INFO_LABEL).getOrThrow();
        expandInfoText = (String) JsonObjectExtensionsKt.getOptString(json, MessageField.EXPAND_INFO_TEXT).getOrThrow();

        // Both images are parsed from their own message fields through Image.parse and may be
        // absent depending on its result.
        issuerImage = Image.parse(json, MessageField.ISSUER_IMAGE);
        psImage = Image.parse(json, MessageField.PS_IMAGE);
        whitelistingInfoText = (String) JsonObjectExtensionsKt.getOptString(json, MessageField.WHITELISTING_INFO_TEXT).getOrThrow();

        // Length is checked after all other fields are read, so a 65-character text fails while a
        // 64-character one passes and null skips the check.
        if (whitelistingInfoText != null && whitelistingInfoText.length() > 64) {
            ThreeDS2ChallengeException.Companion companion = ThreeDS2ChallengeException.Companion;
            int trimmedLength = TextUtils.getTrimmedLength("");
            Object[] decoded = new Object[1];
            decodeString("", trimmedLength, decoded);
            String message = ((String) decoded[0]).intern();
            // Reported as an invalid-format data element with the too-long result code, naming the
            // whitelisting field.
            throw new ThreeDS2ChallengeException(message, ErrorType.DATA_ELEMENT_INVALID_FORMAT, ResultCode.MESSAGE_FIELD_TOO_LONG, MessageField.WHITELISTING_INFO_TEXT);
        }
    }

    // decodes an obfuscated string into out[0]
    private static void decodeString(String encoded, int offset, Object[] out) {
        Object chars = encoded;
        if (encoded != null) {
            int i = decodeBranchSeed + 97;
            decodeBranchState = i % 128;
            if (i % 2 != 0) {
                encoded.toCharArray();
                throw null;
            }
            chars = encoded.toCharArray();
        }
        char[] source = (char[]) chars;
        StringDecodeState state = new StringDecodeState();
        // unwrap takes stringKey mixed with a fixed 64-bit value, the source chars and the offset,
        // and returns the working buffer.
        char[] decoded = StringDecodeState.unwrap(stringKey ^ 0x8a12e0e11025499fL, source, offset);
        // Decoding starts after the first four chars, which are XORed in cyclically by index % 4
        // and left out of the result.
        state.index = 4;
        while (true) {
            int index = state.index;
            // The loop exits only when state.index reaches the buffer length; in this method only
            // advance can change index after it is set to 4.
            if (index >= decoded.length) {
                break;
            }
            decodeBranchState = (decodeBranchSeed + 61) % 128;
            // position counts from 0 at the first output char, e.g. index 6 gives position 2.
            int position = state.position = index - 4;
            decoded[index] = SixGhzBandWifiFeatureSupport.mixChar(decoded[index]
                    ^ decoded[index % 4], position, stringKey);
            SdkTransId.Companion.advance(state, state);
            decodeBranchState = (decodeBranchSeed + 23) % 128;
        }
        // Copies only the chars from index 4 on, so the output is four chars shorter than the
        // buffer.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    public static void initStringKey() {
        // Fixed value that every decodeString call depends on.
        stringKey = -4430604907866993687L;
    }

    public String getChallengeInfoLabel() {
        // Each getter steps the shared counters before returning its field; branchState + 53 is
        // odd when branchState is even.
        int i = branchState + 53;
        branchSeed = i % 128;
        String str;
        if (i % 2 == 0) {
            str = this.challengeInfoLabel;
            int trap = 4 / 0;
        } else {
            str = this.challengeInfoLabel;
        }
        return str;
    }

    public String getChallengeInfoText() {
        int i = branchState + 39;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.challengeInfoText;
    }

    public String getChallengeInfoHeader() {
        // branchSeed is updated first and its new value feeds the branchState step below.
        int i = branchSeed = (branchState + 31) % 128;
        String str = this.challengeInfoHeader;
        int i2 = i + 73;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return str;
    }

    public String getExpandInfoText() {
        int i = branchSeed = (branchState + 37) % 128;
        String str = this.expandInfoText;
        int i2 = i + 39;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return str;
    }

    public String getExpandInfoLabel() {
        int i = branchState + 119;
        branchSeed = i % 128;
        String str;
        if (i % 2 == 0) {
            str = this.expandInfoLabel;
            int trap = 6 / 0;
        } else {
            str = this.expandInfoLabel;
        }
        return str;
    }

    public String getWhyInfoText() {
        int i = branchState + 15;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.whyInfoText;
    }

    public String getWhyInfoLabel() {
        int i = branchState + 65;
        branchSeed = i % 128;
        String str;
        if (i % 2 == 0) {
            str = this.whyInfoLabel;
            int trap = 2 / 0;
        } else {
            str = this.whyInfoLabel;
        }
        return str;
    }

    public String getResendInformationLabel() {
        // state is the branchState read at entry, reused later for branchSeed after adding 73.
        int state = branchState;
        int i = state + 95;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        String str = this.resendInfoLabel;
        state += 73;
        branchSeed = state % 128;
        return str;
    }

    public Image getPsImage() {
        int seed = branchSeed;
        Image image = this.psImage;
        int i = seed + 25;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return image;
    }

    public Image getIssuerImage() {
        // Unlike most getters this one has no throwing branch: it returns issuerImage after two
        // counter steps.
        int i = branchSeed = (branchState + 117) % 128;
        Image image = this.issuerImage;
        branchState = (i + 95) % 128;
        return image;
    }

    public boolean shouldShowChallengeInfoTextIndicator() {
        branchState = (branchSeed + 27) % 128;
        // Requires a non-null indicator, so calling this after clear(), which nulls it, fails.
        boolean isTrue = this.challengeInfoTextIndicator.isTrue();
        int i = branchState + 77;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return isTrue;
    }

    public String getWhitelistingInfoText() {
        // Both branches read the same field; only the counter steps differ.
        int i = branchSeed + 23;
        int i2 = i % 128;
        branchState = i2;
        String str;
        if (i % 2 != 0) {
            str = this.whitelistingInfoText;
            int trap = 69 / 0;
        } else {
            str = this.whitelistingInfoText;
        }
        i2 += 55;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    @Override
    public void clear() {
        branchState = (branchSeed + 115) % 128;
        // Base fields are released first, then each field here is nulled.
        super.clear();
        this.challengeInfoHeader = null;
        this.challengeInfoText = null;
        this.challengeInfoLabel = null;
        this.challengeInfoTextIndicator = null;
        this.resendInfoLabel = null;
        this.whyInfoLabel = null;
        this.whyInfoText = null;
        this.expandInfoLabel = null;
        this.expandInfoText = null;
        // Each image is cleared before its reference is dropped, and a null image is skipped so
        // clear() can run more than once.
        if (this.issuerImage != null) {
            this.issuerImage.clear();
            this.issuerImage = null;
        }
        if (this.psImage != null) {
            this.psImage.clear();
            this.psImage = null;
            branchSeed = (branchState + 113) % 128;
        }
        this.whitelistingInfoText = null;
    }

    @Override
    public int describeContents() {
        // Returns 0, the Parcelable value for content without special objects such as file
        // descriptors.
        branchState = (branchSeed + 63) % 128;
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Only the base fields and five local fields decide equality: why, expand, image and
        // whitelisting values are not compared.
        if (!super.equals(o)) {
            branchState = (branchSeed + 49) % 128;
            return false;
        }
        NativeChallenge nativeChallenge = (NativeChallenge) o;
        if (!Objects.equals(this.challengeInfoHeader, nativeChallenge.challengeInfoHeader)) {
            branchState = (branchSeed + 81) % 128;
            return false;
        }
        if (!Objects.equals(this.challengeInfoText, nativeChallenge.challengeInfoText)) {
            return false;
        }
        if (!Objects.equals(this.challengeInfoLabel, nativeChallenge.challengeInfoLabel)) {
            return false;
        }
        // Compared by identity rather than with Objects.equals.
        if (this.challengeInfoTextIndicator != nativeChallenge.challengeInfoTextIndicator) {
            return false;
        }
        return Objects.equals(this.resendInfoLabel, nativeChallenge.resendInfoLabel);
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, so equal objects get equal hash
        // codes; each step multiplies by 31 and adds the next field's hash.
        int hashCode = super.hashCode() * 31;
        String str = this.challengeInfoHeader;
        int i = 0;
        int hashCode1;
        if (str != null) {
            int i2 = branchState + 83;
            branchSeed = i2 % 128;
            if (i2 % 2 == 0) {
                str.hashCode();
                throw null;
            }
            hashCode1 = str.hashCode();
        } else {
            // A null field adds 0, so a null header and one whose hash is 0 contribute the same.
            hashCode1 = 0;
        }
        int hashCode2 = (hashCode + hashCode1) * 31;
        String str2 = this.challengeInfoText;
        int hashCode3;
        if (str2 != null) {
            int i3 = branchState + 89;
            branchSeed = i3 % 128;
            if (i3 % 2 == 0) {
                hashCode3 = str2.hashCode();
                int trap = 13 / 0;
            } else {
                hashCode3 = str2.hashCode();
            }
        } else {
            hashCode3 = 0;
        }
        int i3 = (hashCode2 + hashCode3) * 31;
        String str3 = this.challengeInfoLabel;
        int i2;
        if (str3 != null) {
            i2 = str3.hashCode();
        } else {
            branchSeed = (branchState + 3) % 128;
            i2 = 0;
        }
        int i5 = (i3 + i2) * 31;
        BooleanType booleanType = this.challengeInfoTextIndicator;
        int hashCode4 = (i5 + (booleanType != null ? booleanType.hashCode() : 0)) * 31;
        String str4 = this.resendInfoLabel;
        // i is still 0 here, so a null resendInfoLabel adds nothing.
        return hashCode4 + (str4 != null ? str4.hashCode() : i);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        branchSeed = (branchState + 97) % 128;
        // The base fields go first, matching super(p) in the Parcel constructor; any reordering
        // below must be mirrored there.
        super.writeToParcel(dest, flags);
        dest.writeString(this.challengeInfoHeader);
        dest.writeString(this.challengeInfoText);
        dest.writeString(this.challengeInfoLabel);
        // Stored by name, so the indicator must not be null when writing, which rules out calling
        // this after clear().
        dest.writeString(this.challengeInfoTextIndicator.name());
        dest.writeString(this.resendInfoLabel);
        dest.writeString(this.whyInfoLabel);
        dest.writeString(this.whyInfoText);
        dest.writeString(this.expandInfoLabel);
        dest.writeString(this.expandInfoText);
        // Images are written as nested parcelables with the same flags and read back with Image's
        // class loader.
        dest.writeParcelable(this.issuerImage, flags);
        dest.writeParcelable(this.psImage, flags);
        dest.writeString(this.whitelistingInfoText);
        branchSeed = (branchState + 35) % 128;
    }

    public NativeChallenge(Parcel p) {
        // Reads the base fields first, mirroring super.writeToParcel.
        super(p);
        this.challengeInfoHeader = p.readString();
        this.challengeInfoText = p.readString();
        this.challengeInfoLabel = p.readString();
        // Uses the one-argument BooleanType.of on the stored name; a null result stops the restore
        // before the remaining fields are read.
        this.challengeInfoTextIndicator = BooleanType.of(p.readString());
        if (this.challengeInfoTextIndicator != null) {
            // The remaining eight fields follow in write order: resend label, why label and text,
            // expand label and text, both images, then whitelisting text.
            this.resendInfoLabel = p.readString();
            this.whyInfoLabel = p.readString();
            this.whyInfoText = p.readString();
            this.expandInfoLabel = p.readString();
            this.expandInfoText = p.readString();
            this.issuerImage = (Image) p.readParcelable(Image.class.getClassLoader());
            this.psImage = (Image) p.readParcelable(Image.class.getClassLoader());
            this.whitelistingInfoText = p.readString();
            return;
        }
        int pressedStateDuration = ViewConfiguration.getPressedStateDuration() >> 16;
        Object[] decoded = new Object[1];
        decodeString("", pressedStateDuration, decoded);
        String message = ((String) decoded[0]).intern();
        // Reached only when the indicator could not be restored, so no partially read object is
        // returned.
        throw new RuntimeException(message);
    }
}
