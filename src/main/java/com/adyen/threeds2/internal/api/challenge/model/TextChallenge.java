/*
 * Declares the text-entry challenge type, which adds no fields of its own and leaves JSON parsing,
 * Parcel reading and Parcel writing to NativeChallengeWithInput through its two constructors and
 * the inherited methods. Its CREATOR sends createFromParcel and newArray through a keyed route
 * method. The two key arguments of each call sum to the number of the handler they reach, and
 * those handlers either build a TextChallenge from a Parcel or allocate a typed array. The static
 * counters tick and counter and their creator counterparts change only by mod-128 arithmetic.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.microsoft.clarity.Rf.z;

public final class TextChallenge extends NativeChallengeWithInput implements Parcelable {
    private static int counter;
    public static final Parcelable.Creator<TextChallenge> CREATOR;
    private static int tick;

    static {
        tick = 1;
        CREATOR = new Parcelable.Creator() {
            private static int creatorTick = 1;
            private static int creatorCounter;

            // Handler 1: args[0] is the length; returns a TextChallenge array of that size with
            // null elements. With creatorCounter at 0, creatorTick becomes 89 and then 71.
            private static Object allocateArray(Object[] args) {
                int size = ((Number) args[0]).intValue();
                int current = creatorCounter;
                int i = current & 0x59;
                int i1 = -(-(current ^ 0x59 | i));
                creatorTick = (((i | i1) << 1) - (i ^ i1)) % 128;
                TextChallenge[] challenges = new TextChallenge[size];
                int i2 = current & 0x47;
                int i3 = i2 - ~-(-(current ^ 0x47 | i2)) - 1;
                creatorTick = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return challenges;
            }

            // Fallback for any selector other than 1, 2 or 3, reached with keys summing to 0, as
            // readFromParcel's do; builds the object through the Parcel constructor.
            private static Object constructFromParcel(Object[] args) {
                Parcel parcel = (Parcel) args[0];
                TextChallenge challenge = new TextChallenge(parcel);
                int current = creatorCounter;
                int i = (current & 0x23) + (current | 0x23);
                creatorTick = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return challenge;
            }

            // Handler 3, reached from newArray: args[0] is the creator (unused) and args[1] the
            // size, forwarded through route with keys summing to 1 so allocateArray builds the
            // array.
            private static Object newArrayEntry(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                int size = ((Number) args[1]).intValue();
                int current = creatorTick;
                int i = current ^ 0x1d;
                int i1 = ((current & 0x1d | i) << 1) - ~-i - 1;
                creatorCounter = i1 % 128;
                TextChallenge[] challenges;
                if (i1 % 2 != 0) {
                    challenges = (TextChallenge[]) route(new Object[]{size}, 54918671, -54918670, size);
                    int i2 = 24 / 0;
                } else {
                    challenges = (TextChallenge[]) route(new Object[]{size}, 54918671, -54918670, size);
                }
                return challenges;
            }

            // Handler 2, reached from createFromParcel: args[0] is the creator (unused) and
            // args[1] the parcel, which is routed alone with keys summing to 0 to
            // constructFromParcel.
            private static Object createFromParcelEntry(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                Parcel parcel = (Parcel) args[1];
                int current = creatorTick;
                int i = current ^ 0x59;
                int i1 = ((current & 0x59 | i) << 1) - i;
                creatorCounter = i1 % 128;
                int i2 = i1 % 2;
                Object[] parcelArgs = new Object[1];
                if (i2 != 0) {
                    parcelArgs[0] = parcel;
                    TextChallenge challenge = (TextChallenge) route(parcelArgs, -1571495888, 1571495888,
                            (int) System.currentTimeMillis());
                    throw null;
                }
                parcelArgs[0] = parcel;
                return (TextChallenge) route(parcelArgs, -1571495888, 1571495888, (int) System.currentTimeMillis());
            }

            // Selects the operation from the key arguments.
            public static Object route(Object[] args, int i, int i1, int i2) {
                int i3 = ~i2;
                // The weighted bitwise terms always reduce to i + i1, whatever i2 is, so the
                // selector is the sum of the two keys; for example -2062466694 + 2062466696 = 2
                // for createFromParcel.
                int i4 = (~(i | i2) | ~(i1 | i3)) * 950 + ((~(i3 | i) | ~(i1 | i2)) * -950
                        + ((~(~i1 | i3) | ~(~i | i2)) * 1900 + (i1 * -949 + i * -949)));
                return i4 != 1
                        ? i4 != 2 ? i4 != 3 ? constructFromParcel(args) : newArrayEntry(args)
                        : createFromParcelEntry(args) : allocateArray(args);
            }

            private static TextChallenge readFromParcel(Parcel parcel) {
                return (TextChallenge) route(new Object[]{parcel}, -1571495888, 1571495888,
                        (int) System.currentTimeMillis());
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                return route(new Object[]{this, parcel}, -2062466694, 2062466696, System.identityHashCode(this));
            }

            @Override
            public final Object[] newArray(int size) {
                return (Object[]) route(new Object[]{this, size}, -1068491824, 1068491827, size);
            }

            private static TextChallenge[] newTextChallengeArray(int size) {
                return (TextChallenge[]) route(new Object[]{size}, 54918671, -54918670, size);
            }
        };
        // Sets tick to counter + 0x45, which is 69 while counter is still 0.
        int current = counter;
        int i = current & 0x45;
        int i1 = -(-(current | 0x45));
        tick = (((i | i1) << 1) - (i1 ^ i)) % 128;
    }

    /**
     * Parsing, and any ThreeDS2ChallengeException it raises, come from the parent constructor.
     */
    public TextChallenge(z json) throws ThreeDS2ChallengeException {
        super(json);
    }

    /**
     * Reads nothing itself; the parcel layout is whatever NativeChallengeWithInput reads.
     */
    public TextChallenge(Parcel source) {
        super(source);
    }
}
