/*
 * Holds an issuer image given at up to three densities (medium, high, extra-high) as nullable
 * strings, built either from a JSON object through parse or from an Android Parcel through
 * CREATOR. parse looks up a nested JSON object under the given field and returns null when it is
 * absent; otherwise it runs the JSON constructor, which rejects an object carrying none of the
 * three values. That rejection is rethrown with the field's identifier appended to its message.
 * Parceling writes and reads the three strings in one fixed order, and equals and hashCode cover
 * exactly those three fields.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import atd.decode.DecodePosition;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Latitude;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.GroupIdentifierLevelOne;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperatorName;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.microsoft.clarity.Rf.z;

import java.util.Objects;

public final class Image implements Parcelable {

    /**
     * Static state shared by every instance and by decode; each assignment reduces a sum modulo
     * 128, so the value stays within 0..127.
     */
    private static int decodeCursor;

    private static int decodeCounter = 1;

    /**
     * Table that decode copies its characters from; the static initializer fills it through
     * initEncodedChars before CREATOR is built. decode maps a copy on each call, so the table
     * itself is not changed.
     */
    private static char[] encodedChars;

    /**
     * Android requires this field for Parcelable; it recreates instances through Image(Parcel) and
     * builds typed arrays.
     */
    public static final Parcelable.Creator<Image> CREATOR;

    /**
     * Each density may be null on its own; only the JSON constructor rejects the case where all
     * three are null.
     */
    private String high;

    /**
     * Paired with counter: most methods set one from the other modulo 128, so these two values are
     * mutable state shared across all instances.
     */
    private static int cursor = 1;

    private String medium;

    private String extraHigh;

    private static int counter;

    /**
     * Reads the three optional strings from the JSON object; an absent key leaves its field null.
     */
    private Image(z jsonObject) throws ThreeDS2ChallengeException {
        medium = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.ISSUER_IMAGE_MEDIUM)
                .getOrThrow();
        high = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.ISSUER_IMAGE_HIGH)
                .getOrThrow();
        extraHigh = (String) JsonObjectExtensionsKt.getOptString(jsonObject, MessageField.ISSUER_IMAGE_EXTRA_HIGH)
                .getOrThrow();
        // An image with no density at all is treated as invalid data. parse catches this exception
        // and replaces it with a field-specific one.
        if (medium == null && high == null && extraHigh == null) {
            Object[] out = new Object[1];
            // decode returns its string through out[0]; the result is interned before it is used
            // as the message.
            decode(new int[]{}, false, "", out);
            throw new ThreeDS2ChallengeException(
                    ((String) out[0]).intern(),
                    ErrorType.DATA_ELEMENT_INVALID_FORMAT,
                    ResultCode.MESSAGE_ISSUER_IMAGE_NO_DENSITY_PRESENT);
        }
    }

    // Rebuilds a string from the encoded character table using the given parameters and key.
    private static void decode(int[] params, boolean reverse, String key, Object[] out) {
        try {
            // A null key skips the key-driven pass below.
            byte[] keyBytes = (byte[]) (key != null ? key.getBytes("") : key);
            DecodePosition position = new DecodePosition();
            // The params layout is fixed: offset into the table, number of characters, shift to
            // subtract, and rotation amount.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            // Maps every table character through mapChar into a fresh copy, so later slicing reads
            // mapped characters.
            if (source != null) {
                int i = decodeCounter + 83;
                decodeCursor = i % 128;
                int tableLength;
                char[] copy;
                if (i % 2 != 0) {
                    tableLength = source.length;
                    copy = new char[tableLength];
                } else {
                    tableLength = source.length;
                    copy = new char[tableLength];
                }
                for (int index = 0; index < tableLength; index++) {
                    copy[index] = SimOperatorName.Companion.mapChar(source[index]);
                }
                decodeCursor = (decodeCounter + 17) % 128;
                source = copy;
            }
            char[] chars = new char[length];
            // Requires offset + length to fit inside the table; otherwise arraycopy throws, and
            // the catch below rethrows that exception unchanged.
            System.arraycopy(source, offset, chars, 0, length);
            // Each output character depends on the previous output character, so this pass has to
            // run left to right. A key byte of 1 selects combineChar; any other byte selects
            // offsetChar.
            if (keyBytes != null) {
                char[] buffer = new char[length];
                position.index = 0;
                decodeCursor = (decodeCounter + 1) % 128;
                char previous = '\0';
                while (true) {
                    int index = position.index;
                    if (index >= length) {
                        break;
                    }
                    if (keyBytes[index] == 1) {
                        decodeCursor = (decodeCounter + 73) % 128;
                        buffer[index] = JsonWebKeyPair.combineChar(chars[index], previous);
                    } else {
                        buffer[index] = Latitude.Companion.offsetChar(chars[index], previous);
                    }
                    previous = buffer[position.index];
                    ((GroupIdentifierLevelOne.Companion) null).advance(position, position);
                }
                chars = buffer;
            }
            // Rotates left by rotation. For example, length 5 and rotation 2 give split 3:
            // buffer[0..1] moves to positions 3..4 and buffer[2..4] moves to 0..2, so "abcde"
            // becomes "cdeab". This requires rotation <= length.
            if (rotation > 0) {
                char[] buffer = new char[length];
                System.arraycopy(chars, 0, buffer, 0, length);
                int split = length - rotation;
                System.arraycopy(buffer, 0, chars, split, rotation);
                System.arraycopy(buffer, rotation, chars, 0, split);
            }
            // Reverses the characters after the rotation, so swapping these two steps would give a
            // different result.
            if (reverse) {
                decodeCounter = (decodeCursor + 123) % 128;
                char[] buffer = new char[length];
                position.index = 0;
                while (true) {
                    int index = position.index;
                    if (index >= length) {
                        break;
                    }
                    buffer[index] = chars[length - index - 1];
                    index++;
                    position.index = index;
                }
                chars = buffer;
            }
            // Subtracts params[2], the same value as shift, from every character; with shift 3,
            // 'd' becomes 'a'.
            if (shift > 0) {
                position.index = 0;
                while (true) {
                    int index = position.index;
                    if (index >= length) {
                        break;
                    }
                    chars[index] -= params[2];
                    index++;
                    position.index = index;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable throwable) {
            // sneakyThrow lets checked exceptions such as an unsupported charset leave this method
            // without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Replaces the shared table; it must run before any decode call, which the static initializer
     * ensures.
     */
    public static void initEncodedChars() {
        encodedChars = new char[]{};
    }

    /**
     * Reads one string written by writeNullableString. TextUtils.isEmpty is true for both null and
     * "", so an empty density written to the parcel comes back as null.
     */
    private static String readNullableString(Parcel parcel) {
        int i = counter + 5;
        cursor = i % 128;
        if (i % 2 == 0) {
            TextUtils.isEmpty(parcel.readString());
            throw null;
        }
        String readString = parcel.readString();
        boolean isEmpty = TextUtils.isEmpty(readString);
        if (isEmpty) {
            int i2 = counter + 31;
            cursor = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return null;
        }
        int i3 = counter + 89;
        cursor = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return readString;
    }

    /**
     * Writes null as a parcel null; every density string is written through here so that
     * readNullableString can read it back in the same order.
     */
    private static void writeNullableString(Parcel parcel, String str) {
        cursor = (counter + 121) % 128;
        boolean z = str != null;
        if (z) {
            parcel.writeString(str);
            counter = (cursor + 95) % 128;
        } else {
            parcel.writeString(null);
        }
    }

    /**
     * Returns null when field holds no nested object; otherwise builds an Image or throws
     * ThreeDS2ChallengeException.
     */
    public static Image parse(z jsonObject, MessageField field) throws ThreeDS2ChallengeException {
        cursor = (counter + 117) % 128;
        z jSONObject = (z) JsonObjectExtensionsKt.getOptJsonObject(jsonObject, field).getOrThrow();
        if (jSONObject != null) {
            try {
                Image image = new Image(jSONObject);
                cursor = (counter + 93) % 128;
                return image;
            } catch (ThreeDS2ChallengeException exc) {
                StringBuilder sb = new StringBuilder();
                Object[] out = new Object[1];
                decode(new int[]{}, false, "", out);
                sb.append(((String) out[0]).intern());
                sb.append(field.getIdentifier());
                String sb2 = sb.toString();
                throw new ThreeDS2ChallengeException(sb2,
                        ErrorType.DATA_ELEMENT_INVALID_FORMAT,
                        ResultCode.MESSAGE_FIELD_INVALID_FORMAT,
                        field);
            }
        } else {
            int i6 = cursor + 99;
            counter = i6 % 128;
            if (i6 % 2 != 0) {
                throw null;
            }
            return null;
        }
    }

    /**
     * Drops all three densities; afterwards equals matches any other cleared image, and hashCode
     * gives 0.
     */
    public final void clear() {
        int i = (counter + 71) % 128;
        cursor = i;
        medium = null;
        high = null;
        extraHigh = null;
        int i2 = i + 23;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public final int describeContents() {
        cursor = (counter + 87) % 128;
        int i = cursor + 7;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return 0;
    }

    /**
     * Requires the exact class and compares the three densities with Objects.equals, so two null
     * fields count as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int i = cursor + 1;
            counter = i % 128;
            return i % 2 == 0;
        }
        if (obj != null && Image.class == obj.getClass()) {
            Image image = (Image) obj;
            if (!Objects.equals(this.medium, image.medium)) {
                cursor = (counter + 83) % 128;
                return false;
            }
            if (Objects.equals(this.high, image.high)) {
                return Objects.equals(this.extraHigh, image.extraHigh);
            }
        }
        return false;
    }

    /**
     * Returns the extra-high density string, which may be null.
     */
    public final String getExtraHigh() {
        int i = (counter + 79) % 128;
        cursor = i;
        String str = this.extraHigh;
        counter = (i + 35) % 128;
        return str;
    }

    /**
     * Returns the high density string, which may be null.
     */
    public final String getHigh() {
        int i = (counter + 9) % 128;
        cursor = i;
        String str = this.high;
        int i2 = i + 111;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Returns the medium density string, which may be null.
     */
    public final String getMedium() {
        int i = cursor + 115;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.medium;
    }

    /**
     * Combines the fields as (h(medium) * 31 + h(high)) * 31 + h(extraHigh), with null counting as
     * 0. For example, medium "a" (hash 97) with both others null gives 97 * 31 * 31 = 93217, which
     * matches equals.
     */
    @Override
    public final int hashCode() {
        int i = counter + 121;
        cursor = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        String str = this.medium;
        int extraHash = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.high;
        int highHash;
        if (str2 != null) {
            int i2 = cursor + 93;
            counter = i2 % 128;
            if (i2 % 2 != 0) {
                str2.hashCode();
                throw null;
            }
            highHash = str2.hashCode();
        } else {
            highHash = 0;
        }
        int hashCode2 = (hashCode + highHash) * 31;
        String str3 = this.extraHigh;
        if (str3 != null) {
            int i3 = cursor + 117;
            counter = i3 % 128;
            if (i3 % 2 != 0) {
                str3.hashCode();
                throw null;
            }
            extraHash = str3.hashCode();
        }
        return hashCode2 + extraHash;
    }

    /**
     * The write order medium, high, extraHigh must match the read order in Image(Parcel); the
     * flags argument is not used.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = counter + 39;
        cursor = i2 % 128;
        if (i2 % 2 == 0) {
            writeNullableString(parcel, this.medium);
            writeNullableString(parcel, this.high);
            writeNullableString(parcel, this.extraHigh);
            throw null;
        }
        writeNullableString(parcel, this.medium);
        writeNullableString(parcel, this.high);
        writeNullableString(parcel, this.extraHigh);
        int i3 = counter + 21;
        cursor = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; empty strings become null here.
     */
    public Image(Parcel parcel) {
        this.medium = readNullableString(parcel);
        this.high = readNullableString(parcel);
        this.extraHigh = readNullableString(parcel);
    }

    /**
     * Java generics erase T, so the cast does nothing at run time and the original throwable,
     * checked or not, propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The table has to be filled first, because CREATOR may be used and decode may run as soon
        // as the class is initialized.
        initEncodedChars();
        // All creator work passes through dispatch, which picks the target from its three int keys
        // and hands on the Object[] unchanged.
        CREATOR = new Parcelable.Creator() {
            private static int creatorCursor;
            private static int creatorCounter = 1;

            // Expects the layout {creator, size} from newArray and reads the size at index 1.
            private static Object newArrayEntry(Object[] os) {
                int intValue = ((Number) os[1]).intValue();
                int current = creatorCounter;
                // Uses the identity a + b = 2(a | b) - (a ^ b), so i equals creatorCounter + 0x3b;
                // for creatorCounter 1, (1 | 59) * 2 - (1 ^ 59) = 118 - 58 = 60.
                int i = ((current ^ 0x3b | current & 0x3b) << 1) - (~current & 0x3b | current & ~0x3b);
                creatorCursor = i % 128;
                if (i % 2 != 0) {
                    Image[] images = (Image[]) dispatch(new Object[]{Integer.valueOf(intValue)}, 1495739898,
                            -1495739897, intValue);
                    throw null;
                }
                return (Image[]) dispatch(new Object[]{Integer.valueOf(intValue)}, 1495739898, -1495739897, intValue);
            }

            // Passes a one-element array, which matches the index-0 read in createArray.
            private static Image[] newImageArray(int i) {
                return (Image[]) dispatch(new Object[]{Integer.valueOf(i)}, 1495739898, -1495739897, i);
            }

            // Expects the layout {creator, parcel} from createFromParcel and reads the parcel at
            // index 1.
            private static Object createFromParcelEntry(Object[] os) {
                Parcel parcel = (Parcel) os[1];
                int i = creatorCursor;
                int i1 = i & 0x43;
                int i2 = (i ^ 0x43 | i1) << 1;
                int i3 = -((i | 0x43) & ~i1);
                // By the same or/xor identity, this equals creatorCursor + 0x43 reduced modulo
                // 128.
                creatorCounter = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
                Image image = (Image) dispatch(new Object[]{parcel}, 1019821642, -1019821640,
                        (int) System.currentTimeMillis());
                int i4 = creatorCursor;
                int i5 = i4 ^ 0x59;
                int i6 = -(-((i4 & 0x59) << 1));
                // This works out to creatorCursor + 0x59.
                int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                creatorCounter = i7 % 128;
                if (i7 % 2 == 0) {
                    throw null;
                }
                return image;
            }

            // Expects a one-element {parcel} array and builds the instance with the public Parcel
            // constructor.
            private static Object createImage(Object[] os) {
                Parcel parcel = (Parcel) os[0];
                Image image = new Image(parcel);
                int current = creatorCounter;
                int i = current ^ 0xd;
                int i1 = (current & 0xd | i) << 1;
                int i2 = -i;
                // This works out to creatorCounter + 0xd.
                int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
                creatorCursor = i3 % 128;
                if (i3 % 2 != 0) {
                    throw null;
                }
                return image;
            }

            // Passes the parcel as a one-element array, the layout that createImage reads.
            private static Image readImage(Parcel parcel) {
                return (Image) dispatch(new Object[]{parcel}, 1019821642, -1019821640,
                        (int) System.currentTimeMillis());
            }

            // Routes to one of the implementations, selected by arithmetic on the given keys.
            public static Object dispatch(Object[] os, int i, int i1, int i2) {
                // A result of 1 selects createArray, 2 selects createImage and 3 selects
                // newArrayEntry; any other value selects createFromParcelEntry. The array layout
                // given by each caller has to match the index its target reads.
                int i3 = ~(~i | i1);
                int i4 = ~i1;
                int i5 = ~(i4 | i);
                int i6 = (~(~i2 | i4) | i3 | i5) * 398
                        + ((i | i1) * -1194 + ((i3 | i5 | ~(i4 | i2)) * 398 + (i1 * 399 + i * 399)));
                return i6 != 1
                        ? i6 != 2 ? i6 != 3 ? createFromParcelEntry(os) : newArrayEntry(os)
                        : createImage(os) : createArray(os);
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                // The creator itself goes at index 0 and the parcel at index 1; the fourth
                // argument only feeds the key arithmetic.
                return dispatch(new Object[]{this, parcel}, 491596870, -491596870, System.identityHashCode(this));
            }

            @Override
            public final Object[] newArray(int i) {
                // Sends {creator, size}; the size is also passed as the fourth key.
                return (Object[]) dispatch(new Object[]{this, Integer.valueOf(i)}, -108120223, 108120226, i);
            }

            // Reads the size at index 0; a negative size makes the array allocation throw
            // NegativeArraySizeException.
            private static Object createArray(Object[] os) {
                int intValue = ((Number) os[0]).intValue();
                int current = creatorCounter;
                int i = current & 0x67;
                int i1 = (current ^ 0x67 | i) << 1;
                int i2 = -(~i & (current | 0x67));
                // This works out to creatorCounter + 0x67.
                int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
                creatorCursor = i3 % 128;
                int i4 = i3 % 2;
                Image[] images = new Image[intValue];
                if (i4 != 0) {
                    int i5 = 82 / 0;
                }
                int i5 = current & 1;
                int i6 = (current | 1) & ~i5;
                int i7 = -(-(i5 << 1));
                // Here i6 is current ^ 1 and i7 is 2 * (current & 1), so the sum equals current +
                // 1.
                creatorCursor = ((i6 ^ i7) + ((i7 & i6) << 1)) % 128;
                return images;
            }
        };
        // Runs after CREATOR is assigned, so by this point the shared counter pair has been set.
        cursor = (counter + 63) % 128;
    }
}
