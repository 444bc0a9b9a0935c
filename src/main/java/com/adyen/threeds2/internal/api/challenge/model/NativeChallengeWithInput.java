/*
 * Holds a challenge that extends NativeChallenge with a single extra value, the label for
 * submitting authentication, and fills it either from a parsed JSON object or from an Android
 * Parcel. Every method updates two static counters that all instances share, reducing each new
 * value modulo 128. equals and hashCode first defer to the superclass and then fold in the label,
 * so the two stay consistent. Parcel writing and reading handle superclass fields first and the
 * label second, and the CREATOR sends both of its callbacks through one static dispatch method
 * that picks a helper from its integer arguments.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.microsoft.clarity.Rf.z;

import java.util.Objects;

import unnamed.BitMath;

public class NativeChallengeWithInput extends NativeChallenge {
    // Counters advanced by the arithmetic guards in every method
    private static int stateCounter = 1;
    /**
     * Paired with stateCounter: each method writes one counter from the other, so neither belongs
     * to a single instance.
     */
    private static int checkState;
    /**
     * Set by either constructor and reset to null by clear(); equals, hashCode and writeToParcel
     * all read it.
     */
    private String submitAuthenticationLabel;

    static {
        int counter = stateCounter;
        // The XOR-plus-shifted-AND form equals counter + 0x4a - 1; with the initial counter of 1
        // that is 74, which is even, so checkState starts at 74.
        int next = (counter ^ 0x4a) + ((counter & 0x4a) << 1) - 1;
        checkState = next % 128;
        if (next % 2 != 0) {
            int trap = 33 / 0;
        }
    }

    /**
     * Builds the superclass from the same JSON object first, then reads the label field.
     */
    public NativeChallengeWithInput(z jsonObject) throws ThreeDS2ChallengeException {
        super(jsonObject);
        // getOrThrow lets a failed lookup escape the constructor, so a challenge object is never
        // built without a label from this path.
        submitAuthenticationLabel = (String) JsonObjectExtensionsKt.getString(jsonObject, MessageField.SUBMIT_AUTHENTICATION_LABEL).getOrThrow();
    }

    /**
     * Returns the label, which is null after clear() has run.
     */
    public String getSubmitAuthenticationLabel() {
        checkState = (stateCounter + 53) % 128;
        String str = this.submitAuthenticationLabel;
        int next = checkState + 49;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 92 / 0;
        }
        return str;
    }

    @Override
    public void clear() {
        checkState = BitMath.addMod(stateCounter & 50, 50 | stateCounter, 1, 128);
        // Superclass state is cleared before the local label, so a subclass-only reset never
        // happens without the shared fields being reset too.
        super.clear();
        this.submitAuthenticationLabel = null;
        int check = checkState;
        int common = check & 0x73;
        int doubled = (check ^ 0x73 | common) << 1;
        int negated = -((check | 0x73) & ~common);
        stateCounter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
    }

    @Override
    public int describeContents() {
        int counter = stateCounter;
        int common = counter & 0x75;
        // (counter & 0x75) + (counter | 0x75) equals counter + 0x75; that sum's parity decides the
        // branch below.
        int next = common + (counter ^ 0x75 | common);
        checkState = next % 128;
        if (next % 2 != 0) {
            int trap = 97 / 0;
        }
        // Zero tells the Parcelable framework that no special objects, such as file descriptors,
        // are written.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        int counter = stateCounter;
        int common = counter & 0x41;
        int doubled = (counter ^ 0x41 | common) << 1;
        int negated = -(~common & (counter | 0x41));
        int check = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
        checkState = check;
        // The same reference is equal to itself; this case skips the class and field checks below.
        if (this == obj) {
            stateCounter = BitMath.subtractMod(check & 0x3b, ~(check | 0x3b), 1, 128);
            // Guard derived from the identity hash
            int hash = System.identityHashCode(this);
            int notHash = ~hash;
            int maskedA = 0xd3cf1381 & notHash | 0x2c30ec7e & hash;
            int hashAndA = 0xd3cf1381 & hash;
            int notUnionA = ~(maskedA & hashAndA | maskedA ^ hashAndA);
            int xorB = ~notUnionA & 0x4224029f | 0xbddbfd60 & notUnionA;
            int andB = notUnionA & 0x4224029f;
            int scaledB = -~((andB & xorB | xorB ^ andB) * 56);
            int shiftedB = -2 - ~((0x48c63f20 & scaledB) + (scaledB | 0x48c63f20));
            int xorC = shiftedB ^ 0x5c4c4b00;
            int doubledC = (shiftedB & 0x5c4c4b00 | xorC) << 1;
            int negatedC = -xorC;
            int sumC = (doubledC & negatedC) + (doubledC | negatedC);
            int inverseHash = (hash | notHash) & ~hash;
            int notUnionD = ~(inverseHash & 0x4224029f | inverseHash ^ 0x4224029f);
            int xorD = 0xd3cf1381 ^ notUnionD;
            int andD = notUnionD & 0xd3cf1381;
            int scaledD = (andD & xorD | xorD ^ andD) * 56;
            int leftSide = (~scaledD & sumC | ~sumC & scaledD) - ~-(-((scaledD & sumC) << 1)) - 1;
            int hashAgain = System.identityHashCode(this);
            int andE = 0xda548cec & hashAgain;
            int unionE = andE | ~andE & (0xda548cec | hashAgain);
            int xorE = unionE & 0x2384de9 | ~unionE & 0xfdc7b216;
            int andF = unionE & 0xfdc7b216;
            int scaledF = (andF & xorE | xorE ^ andF) * -676;
            int xorG = ~scaledF & 0x87233ec1 | 0x78dcc13e & scaledF;
            int carryG = (scaledF & 0x87233ec1) << 1;
            int notHashAgain = ~hashAgain;
            int xorH = 0x25ab7313 & notHashAgain | ~notHashAgain & 0xda548cec;
            int andH = 0xda548cec & notHashAgain;
            int notUnionH = ~(andH & xorH | xorH ^ andH);
            int xorI = ~notUnionH & 0x284101 | ~0x284101 & notUnionH;
            int andI = notUnionH & 0x284101;
            int partialRight = ((xorG | carryG) << 1) - (carryG ^ xorG) - ~-(-((andI & xorI | xorI ^ andI) * 676)) - 1;
            int notHashThird = ~hashAgain;
            int xorJ = ~notHashThird & 0xfdc7b216 | 0x2384de9 & notHashThird;
            int andJ = notHashThird & 0xfdc7b216;
            int unionJ = ~(andJ & xorJ | xorJ ^ andJ) | 0x2100ce8;
            int andK = 0xda7ccded & hashAgain;
            int unionK = (hashAgain | 0xda7ccded) & ~andK | andK;
            int notUnionK = (unionK | ~unionK) & ~unionK;
            int xorL = ~notUnionK & unionJ | ~unionJ & notUnionK;
            int andL = notUnionK & unionJ;
            int scaledL = (andL & xorL | xorL ^ andL) * 676;
            int xorM = partialRight ^ scaledL;
            int doubledM = (scaledL & partialRight | xorM) << 1;
            int negatedM = -xorM;
            if (leftSide <= (doubledM ^ negatedM) + ((doubledM & negatedM) << 1)) {
                throw null;
            }
            return true;
        }
        // A null argument falls through to the final return false; for non-null arguments the
        // getClass comparison requires the exact same runtime class, so a subclass instance never
        // equals this one.
        if (obj != null) {
            int sharedBits = counter & 0x73;
            int widened = -(-(counter | 0x73));
            int sum = (sharedBits & widened) + (widened | sharedBits);
            checkState = sum % 128;
            if (sum % 2 != 0) {
                Class<?> ownClass = getClass();
                Class<?> otherClass = obj.getClass();
                int trap = 28 / 0;
                if (ownClass != otherClass) {
                    System.identityHashCode(this);
                    System.identityHashCode(this);
                    return false;
                }
            } else if (getClass() != obj.getClass()) {
                System.identityHashCode(this);
                System.identityHashCode(this);
                return false;
            }
            // Shared challenge fields are compared first, and the label is checked only once those
            // match.
            if (!super.equals(obj)) {
                int current = stateCounter;
                int shared = current & 0x73;
                checkState = (((current ^ 0x73 | shared) << 1) - (~shared & (current | 0x73))) % 128;
                int next = (current ^ 0xd) + ((current & 0xd) << 1);
                checkState = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return false;
            }
            NativeChallengeWithInput src = (NativeChallengeWithInput) obj;
            // Objects.equals treats two null labels as equal, which agrees with hashCode giving a
            // null label a contribution of 0.
            boolean result = Objects.equals(this.submitAuthenticationLabel, src.submitAuthenticationLabel);
            int current = stateCounter;
            int flipped = current ^ 0x2f;
            int carry = -(-((current & 0x2f) << 1));
            checkState = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
            return result;
        }
        System.identityHashCode(this);
        System.identityHashCode(this);
        return false;
    }

    @Override
    public int hashCode() {
        int counter = stateCounter;
        int common = counter & 0x61;
        // Reduces to counter + 0x61, the same AND-plus-OR identity used in describeContents.
        int next = common + (counter ^ 0x61 | common);
        checkState = next % 128;
        int result;
        int labelHash;
        if (next % 2 != 0) {
            result = (super.hashCode() >>> 29);
        } else {
            // Uses the usual 31 multiplier so that the superclass hash and the label hash both
            // affect the result.
            result = (super.hashCode() * 31);
        }
        if (this.submitAuthenticationLabel != null) {
            int current = stateCounter;
            int step = (current & 0x7b) + (current | 0x7b);
            checkState = step % 128;
            if (step % 2 != 0) {
                labelHash = this.submitAuthenticationLabel.hashCode();
                int trap = 64 / 0;
            } else {
                labelHash = this.submitAuthenticationLabel.hashCode();
            }
        } else {
            int check = checkState;
            int shared = check & 0x35;
            int merged = check ^ 0x35 | shared;
            stateCounter = (((shared | merged) << 1) - (merged ^ shared)) % 128;
            // A null label contributes 0, so equal objects with null labels hash alike.
            labelHash = 0;
        }
        int overlap = result & labelHash;
        int union = -(-(result ^ labelHash | overlap));
        // With overlap = a & b and union = a | b, this is (a ^ b) + ((a & b) << 1), which is plain
        // a + b; for example a super hash of 2 gives 62, and with a label hash of 5 the result is
        // 67.
        int result2 = (overlap ^ union) + ((union & overlap) << 1);
        int current = stateCounter;
        int doubled = (current ^ 0x5b | current & 0x5b) << 1;
        int negated = -(~current & 0x5b | current & ~0x5b);
        int step = ((doubled | negated) << 1) - (negated ^ doubled);
        checkState = step % 128;
        if (step % 2 != 0) {
            int trap = 90 / 0;
        }
        return result2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int counter = stateCounter;
        int doubled = (counter ^ 0x43 | counter & 0x43) << 1;
        int negated = -(~counter & 0x43 | counter & ~0x43);
        checkState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        // The superclass writes its fields before the label; the Parcel constructor reads them
        // back in the same order, and changing either side alone would shift every later value.
        super.writeToParcel(dest, flags);
        // writeString accepts null, so a cleared label round-trips as null.
        dest.writeString(this.submitAuthenticationLabel);
        int current = stateCounter;
        checkState = ((current & 0x22) + (current | 0x22) - 1) % 128;
    }

    /**
     * Must read exactly what writeToParcel wrote: superclass fields first through super(in), then
     * the label string.
     */
    public NativeChallengeWithInput(Parcel in) {
        super(in);
        this.submitAuthenticationLabel = in.readString();
    }

    /**
     * Android finds this creator through the public static CREATOR field when it rebuilds
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<NativeChallengeWithInput> CREATOR = new Parcelable.Creator<NativeChallengeWithInput>() {
        private static int creatorCounter = 1;
        private static int creatorCheck;

        private static Object createFromArgs(Object[] args) {
            // Index 1 holds the Parcel because createFromParcel puts the creator itself at index
            // 0.
            Parcel parcel = (Parcel) args[1];
            int next = creatorCounter + 71;
            creatorCheck = next % 128;
            NativeChallengeWithInput input;
            if (next % 2 != 0) {
                // Dispatches again with only the Parcel, at index 0, using the current time
                // truncated to int as the third key.
                input = (NativeChallengeWithInput) dispatch(new Object[]{parcel}, -1555303646, 1555303649,
                        (int) System.currentTimeMillis());
                int trap = 99 / 0;
            } else {
                input = (NativeChallengeWithInput) dispatch(new Object[]{parcel}, -1555303646, 1555303649,
                        (int) System.currentTimeMillis());
            }
            int check = creatorCheck;
            int flipped = check ^ 0x6d;
            int sum = ((check & 0x6d | flipped) << 1) - flipped;
            creatorCounter = sum % 128;
            if (sum % 2 == 0) {
                throw null;
            }
            return input;
        }

        private static Object newArrayFromArgs(Object[] args) {
            // args[0] carries the requested length as a boxed number; a negative value makes the
            // allocation throw NegativeArraySizeException.
            NativeChallengeWithInput[] inputs = new NativeChallengeWithInput[((Number) args[0]).intValue()];
            int check = creatorCheck;
            int doubled = (check ^ 0x13 | check & 0x13) << 1;
            int negated = -(~check & 0x13 | check & ~0x13);
            int sum = ((doubled | negated) << 1) - (negated ^ doubled);
            creatorCounter = sum % 128;
            if (sum % 2 == 0) {
                throw null;
            }
            return inputs;
        }

        private static NativeChallengeWithInput createDirect(Parcel parcel) {
            // Sends the bare Parcel to dispatch with the same key pair that createFromArgs uses,
            // skipping the creator-wrapped argument layout.
            return (NativeChallengeWithInput) dispatch(new Object[]{parcel}, -1555303646, 1555303649,
                    (int) System.currentTimeMillis());
        }

        // Selects the operation from the mixed key values
        public static Object dispatch(Object[] args, int key, int salt, int noise) {
            int notKey = ~key;
            int notNoise = ~noise;
            int neitherKeyNorSalt = ~(key | salt);
            int notBoth = notKey | ~salt;
            // The selector is a weighted sum of bitwise combinations of key, salt and noise; the
            // branches below map 1 to createFromArgs, 2 to newArrayForCreator, 3 to direct
            // construction from a Parcel, and any other value to newArrayFromArgs.
            int selector = (neitherKeyNorSalt | ~(notBoth | notNoise) | ~(salt | noise)) * 717
                    + ((~(notNoise | salt) | neitherKeyNorSalt | ~(notBoth | noise)) * 717 + ((salt | notKey) * -1434 + (salt * 1435 + key * -716)));
            Object result;
            if (selector != 1) {
                if (selector != 2) {
                    if (selector != 3) {
                        result = newArrayFromArgs(args);
                    } else {
                        // In this branch the Parcel must sit at index 0, which is the layout the
                        // inner calls use, not the creator-facing one.
                        Parcel parcel = (Parcel) args[0];
                        // Runs the Parcel constructor, so the superclass fields and then the label
                        // are read in write order.
                        NativeChallengeWithInput input = new NativeChallengeWithInput(parcel);
                        int counter = creatorCounter;
                        creatorCheck = ((counter & 0x5f) + (counter | 0x5f)) % 128;
                        result = input;
                    }
                } else {
                    result = newArrayForCreator(args);
                }
            } else {
                result = createFromArgs(args);
            }
            return result;
        }

        @Override
        public final NativeChallengeWithInput createFromParcel(Parcel in) {
            // Wraps the creator and the Parcel together and uses the creator's identity hash as
            // the noise argument.
            return (NativeChallengeWithInput) dispatch(new Object[]{this, in}, -1528215088, 1528215089, System.identityHashCode(this));
        }

        @Override
        public final NativeChallengeWithInput[] newArray(int size) {
            // The requested size goes in both as the boxed argument at index 1 and as the noise
            // value.
            return (NativeChallengeWithInput[]) dispatch(new Object[]{this, Integer.valueOf(size)}, 14994763, -14994761, size);
        }

        private static NativeChallengeWithInput[] newArrayDirect(int size) {
            // Passes the size alone at index 0, the layout that newArrayFromArgs expects.
            return (NativeChallengeWithInput[]) dispatch(new Object[]{Integer.valueOf(size)}, 1090828843, -1090828843, size);
        }

        private static Object newArrayForCreator(Object[] args) {
            // Reads the size from index 1 because newArray puts the creator first.
            int size = ((Number) args[1]).intValue();
            int check = creatorCheck;
            int common = check & 0x15;
            int exclusive = (check | 0x15) & ~common;
            int carry = common << 1;
            int sum = (exclusive ^ carry) + ((exclusive & carry) << 1);
            creatorCounter = sum % 128;
            if (sum % 2 == 0) {
                dispatch(new Object[]{Integer.valueOf(size)}, 1090828843, -1090828843, size);
                throw null;
            }
            // Dispatches again with the size alone at index 0 and the same key pair that
            // newArrayDirect uses.
            NativeChallengeWithInput[] inputs = (NativeChallengeWithInput[]) dispatch(new Object[]{Integer.valueOf(size)},
                    1090828843, -1090828843, size);
            int nextCheck = creatorCheck;
            int next = (nextCheck ^ 0x2c) + ((nextCheck & 0x2c) << 1) - 1;
            creatorCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return inputs;
        }
    };
}
