/*
 * Parses select items from JSON into name/value string pairs and carries them across Android
 * Parcels. parseList goes through dispatch to parseListImpl, which reads the JSON array stored
 * under the CHALLENGE_SELECT_INFO field and builds one SelectInfo per element, taking each
 * element's first key as name and that key's string as value. CREATOR sends createFromParcel and
 * newArray through a keyed route method to handlers that rebuild an instance from a Parcel or
 * allocate a typed array. writeToParcel and the Parcel constructor must agree on the
 * name-then-value order. Many methods also rewrite the shared static counters tick and counter,
 * each kept mod 128.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.microsoft.clarity.Rf.e;
import com.microsoft.clarity.Rf.m;
import com.microsoft.clarity.Rf.z;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BitMath;

/**
 * This object contains information about a single select item.
 */
public final class SelectInfo implements Parcelable {
    /**
     * Static counters shared by every instance; each update derives a new value of one from the
     * other and reduces it with % 128.
     */
    private static int counter;
    /**
     * The Parcelable contract needs this public static field; Android uses it to rebuild
     * SelectInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SelectInfo> CREATOR;
    /**
     * Passed to every JSON lookup during parsing, both for the outer array and for each element
     * object.
     */
    private static final MessageField challengeField;
    private static int tick;
    /**
     * Not final because clear() resets both to null; otherwise only the two constructors set them.
     */
    private String name;
    private String value;

    static {
        tick = 1;
        CREATOR = new Parcelable.Creator() {
            // Counters private to the creator, updated in the same mod-128 way as the outer tick
            // and counter.
            private static int creatorCounter;
            private static int creatorTick = 1;

            // Handler 0, reached from createFromParcel: args[0] is the creator (unused) and
            // args[1] the parcel, which is sent through route alone with keys summing to 3 so the
            // Parcel constructor builds the object.
            private static Object createFromParcelEntry(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                Parcel parcel = (Parcel) args[1];
                int current = creatorCounter;
                int i = ((current | 0x40) << 1) - (current ^ 0x40) - 1;
                creatorTick = i % 128;
                int i1 = i % 2;
                Object[] parcelArgs = new Object[1];
                if (i1 == 0) {
                    parcelArgs[0] = parcel;
                    SelectInfo info = (SelectInfo) route(parcelArgs, -21381744, 21381747, (int) System.currentTimeMillis());
                    throw null;
                }
                parcelArgs[0] = parcel;
                SelectInfo info = (SelectInfo) route(parcelArgs, -21381744, 21381747, (int) System.currentTimeMillis());
                int current2 = creatorCounter;
                int i2 = current2 & 0x71;
                int i3 = i2 + (current2 ^ 0x71 | i2);
                creatorTick = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return info;
            }

            // Selects the operation from the key arguments.
            public static Object route(Object[] args, int i, int i1, int i2) {
                int i3 = ~i1;
                int i4 = ~i2;
                int i5 = ~i;
                // The weighted bitwise terms always reduce to i + i1, whatever i2 is, so the two
                // keys' sum picks the handler: 1 newArrayEntry, 2 allocateArray, 3 the Parcel
                // constructor, anything else createFromParcelEntry; for example 1137517395 +
                // -1137517393 = 2.
                int i6 = (~(i | i2) | (~(i3 | i2) | ~(i5 | i4))) * 959
                        + (~(i1 | i) * -959 + ((~(i3 | i4) | ~(i5 | i2) | ~(i4 | i)) * 959 + (i1 * -958 + i * -958)));
                Object result;
                if (i6 != 1) {
                    if (i6 != 2) {
                        if (i6 != 3) {
                            result = createFromParcelEntry(args);
                        } else {
                            Parcel parcel = (Parcel) args[0];
                            SelectInfo info = new SelectInfo(parcel);
                            int current = creatorCounter;
                            creatorTick = (((current ^ 0x1d | current & 0x1d) << 1)
                                    - (~current & 0x1d | current & ~0x1d)) % 128;
                            result = info;
                        }
                    } else {
                        result = allocateArray(args);
                    }
                } else {
                    result = newArrayEntry(args);
                }
                return result;
            }

            // Handler 2: args[0] is the requested length; returns a SelectInfo array of that size
            // whose elements are all null.
            private static Object allocateArray(Object[] args) {
                int size = ((Number) args[0]).intValue();
                int current = creatorCounter;
                int i = current & 0x1d;
                int i1 = current | 0x1d;
                int i2 = ((i & i1) + (i1 | i)) % 128;
                creatorTick = i2;
                SelectInfo[] infos = new SelectInfo[size];
                int i3 = (i2 ^ 0x3b | i2 & 0x3b) << 1;
                int i4 = -(i2 & ~0x3b | ~i2 & 0x3b);
                int i5 = (i3 & i4) + (i3 | i4);
                creatorCounter = i5 % 128;
                if (i5 % 2 != 0) {
                    int i6 = 81 / 0;
                }
                return infos;
            }

            // Handler 1, reached from newArray: args[0] is the creator (unused) and args[1] the
            // size, forwarded through route with keys summing to 2 so allocateArray creates the
            // array.
            private static Object newArrayEntry(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                int size = ((Number) args[1]).intValue();
                int current = creatorCounter;
                int i = current & 0x3b;
                creatorTick = BitMath.subtractMod((current | 0x3b) & ~i, ~(i << 1), 1, 128);
                SelectInfo[] infos = (SelectInfo[]) route(new Object[]{size}, 1137517395, -1137517393, size);
                int current2 = creatorCounter;
                int i1 = current2 & 0xd;
                int i2 = ((current2 ^ 0xd | i1) << 1) - ((current2 | 0xd) & ~i1);
                creatorTick = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
                return infos;
            }

            // Same route call as the Parcel handler, with the result cast to SelectInfo.
            private static SelectInfo readFromParcel(Parcel parcel) {
                return (SelectInfo) route(new Object[]{parcel}, -21381744, 21381747, (int) System.currentTimeMillis());
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                // The third argument varies by caller (identity hash, time, size) but never
                // changes the selector, which depends only on the two keys.
                return route(new Object[]{this, parcel}, -1494604219, 1494604219, System.identityHashCode(this));
            }

            @Override
            public final Object[] newArray(int size) {
                return (Object[]) route(new Object[]{this, size}, -1614663920, 1614663921, size);
            }

            private static SelectInfo[] newSelectInfoArray(int size) {
                return (SelectInfo[]) route(new Object[]{size}, 1137517395, -1137517393, size);
            }
        };
        // Set after CREATOR; the block then sets tick to counter + 0x7b, which is 123 while
        // counter is still 0.
        challengeField = MessageField.CHALLENGE_SELECT_INFO;
        int current = counter;
        int i = current & 0x7b;
        int i1 = -(-(current ^ 0x7b | i));
        tick = (((i | i1) << 1) - (i1 ^ i)) % 128;
    }

    private SelectInfo(m element) throws ThreeDS2ChallengeException {
        // Only the first key the key set yields is read, so an object with several keys keeps one
        // pair, and an empty object makes iterator().next() throw NoSuchElementException.
        z jsonObject = (z) JsonObjectExtensionsKt.asJsonObject(element, challengeField).getOrThrow();
        name = (String) jsonObject.a.keySet().iterator().next();
        // The value must be readable as a string under that same key.
        value = (String) JsonObjectExtensionsKt.getString(jsonObject, name).getOrThrow();
    }

    // Every key combination leads to the list parser.
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        return parseListImpl(args);
    }

    /**
     * Elements are converted in index order, so the list keeps the JSON order, and an empty array
     * yields an empty list; any exception, checked ones included, leaves through sneakyThrow as is
     * instead of being wrapped.
     */
    private static Object parseListImpl(Object[] args) {
        try {
            e jsonArray = (e) JsonObjectExtensionsKt.getJsonArray((z) args[0], challengeField).getOrThrow();
            ArrayList list = new ArrayList<>();
            // With counter at 0 this sets tick to 87; each loop pass then sets it to (counter +
            // 13) % 128.
            tick = (counter + 87) % 128;
            int i = 0;
            while (i < jsonArray.a.size()) {
                m element = (m) jsonArray.a.get(i);
                list.add(new SelectInfo(element));
                i++;
                tick = (counter + 13) % 128;
            }
            int current = tick;
            int i2 = (current ^ 0x33) + ((current & 0x33) << 1);
            counter = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 15 / 0;
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * parseListImpl expects a single-element args array; the keys and the timestamp do not change
     * which method runs.
     */
    public static List<SelectInfo> parseList(z json) throws ThreeDS2ChallengeException {
        return (List) dispatch(new Object[]{json}, -1779367552, 1779367552, (int) System.currentTimeMillis());
    }

    /**
     * After this the getters return null, equals matches another cleared item, and hashCode counts
     * each null string's hash as 0.
     */
    public final void clear() {
        int current = counter;
        int i = current & 0x4b;
        int i1 = (current ^ 0x4b | i) << 1;
        int i2 = -((current | 0x4b) & ~i);
        int i3 = (i1 & i2) + (i2 | i1);
        int i4 = i3 % 128;
        tick = i4;
        if (i3 % 2 == 0) {
            name = null;
            value = null;
            throw null;
        }
        name = null;
        value = null;
        int i5 = i4 & 0x4d;
        int i6 = i5 + (i4 ^ 0x4d | i5);
        counter = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns 0 because the parcel holds only two strings and no file descriptors.
     */
    @Override
    public final int describeContents() {
        int current = counter;
        int i = current & 0x31;
        int i1 = -(-(current ^ 0x31 | i));
        tick = ((i ^ i1) + ((i1 & i) << 1)) % 128;
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        int i = tick;
        int i1 = i ^ 0x43;
        int i2 = (((i & 0x43 | i1) << 1) - i1) % 128;
        counter = i2;
        if (this == o) {
            int i3 = i2 & 0x1d;
            int i4 = i2 ^ 0x1d | i3;
            int i5 = ((i3 & i4) + (i3 | i4)) % 128;
            tick = i5;
            int i6 = ((i5 | 0x77) << 1) - (i5 ^ 0x77);
            counter = i6 % 128;
            if (i6 % 2 != 0) {
                int i7 = 73 / 0;
            }
            return true;
        }
        if (o != null) {
            int i3 = i & 0x2f;
            counter = (i3 + (i ^ 0x2f | i3)) % 128;
            Class<?> otherClass = o.getClass();
            // Exact class match first, then null-safe Objects.equals on name and on value; a name
            // mismatch returns before value is compared.
            if (SelectInfo.class == otherClass) {
                SelectInfo other = (SelectInfo) o;
                if (!Objects.equals(name, other.name)) {
                    int i4 = tick;
                    int i5 = (i4 & 0x38) + (i4 | 0x38);
                    int i6 = (~i5 + (i5 << 1)) % 128;
                    counter = i6;
                    int i7 = (i6 ^ 0x55 | i6 & 0x55) << 1;
                    int i8 = -(~i6 & 0x55 | i6 & ~0x55);
                    int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                    tick = i9 % 128;
                    if (i9 % 2 == 0) {
                        int i10 = 69 / 0;
                    }
                    return false;
                }
                boolean sameValue = Objects.equals(value, other.value);
                int current = counter;
                tick = BitMath.addMod(current & 0x34, current | 0x34, 1, 128);
                return sameValue;
            }
        }
        // Reached when o is null or of another class.
        counter = (tick + 117) % 128;
        return false;
    }

    public final String getName() {
        int current = counter;
        int i = current & 0x51;
        int i1 = current | 0x51;
        int i2 = (i & i1) + (i1 | i);
        tick = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return name;
    }

    /**
     * Apart from the read, counter becomes (tick + 105) % 128 and then tick becomes (counter + 51)
     * % 128; with tick at 1 that gives counter 106 and tick 29.
     */
    public final String getValue() {
        int i = tick;
        int i1 = counter = (-2 - ~(((i | 0x6a) << 1) - (i ^ 0x6a))) % 128;
        String value = this.value;
        tick = (i1 + 51) % 128;
        return value;
    }

    @Override
    public final int hashCode() {
        int i = tick;
        int i1 = i & 9;
        int i2 = -(-(i ^ 9 | i1));
        counter = ((i1 ^ i2) + ((i1 & i2) << 1)) % 128;
        // A null name contributes 0, as does a null value below.
        String name = this.name;
        int i3 = 0;
        int hashCode;
        if (name != null) {
            int i4 = ((i ^ 0x67 | i & 0x67) << 1) - (~i & 0x67 | i & ~0x67);
            counter = i4 % 128;
            if (i4 % 2 != 0) {
                hashCode = name.hashCode();
                int i5 = 89 / 0;
            } else {
                hashCode = name.hashCode();
            }
        } else {
            counter = ((i & ~0x27 | ~i & 0x27) + ((i & 0x27) << 1)) % 128;
            hashCode = 0;
        }
        int i4 = hashCode * 31;
        String value = this.value;
        if (value != null) {
            int i5 = tick;
            int i6 = (i5 & ~0x39 | ~i5 & 0x39) - ~((i5 & 0x39) << 1) - 1;
            counter = i6 % 128;
            if (i6 % 2 != 0) {
                value.hashCode();
                throw null;
            }
            i3 = value.hashCode();
            int i7 = tick;
            int i8 = i7 & 0xd;
            int i9 = (i7 | 0xd) & ~i8;
            int i10 = i8 << 1;
            counter = ((i9 ^ i10) + ((i9 & i10) << 1)) % 128;
        } else {
            counter = (tick + 119) % 128;
        }
        // The result mixes the name hash, the value hash, the name hash times 31 and
        // System.identityHashCode(this) through the multiplied bitwise terms below.
        int identityHashCode = System.identityHashCode(this);
        int i5 = i3 * -380;
        int i6 = hashCode * 11842;
        int i7 = ~i6 & i5 | ~i5 & i6;
        int i8 = -(-((i6 & i5) << 1));
        int i9 = ~identityHashCode;
        int i10 = ~i4;
        int i11 = i4 & i9 | identityHashCode & i10;
        int i12 = identityHashCode & i4;
        int i13 = i12 & i11 | i11 ^ i12;
        int i14 = ~i3;
        int i15 = i13 & i14;
        int i16 = (i13 | i14) & ~i15;
        int i17 = (i7 ^ i8) + ((i8 & i7) << 1) - ~-~((i16 & i15 | i16 ^ i15) * -381) - 2;
        int i18 = ~i3;
        int i19 = ~(i18 & i10 | i18 ^ i10);
        int i20 = i9 ^ i4;
        int i21 = i9 & i4;
        int i22 = ~(i21 & i20 | i20 ^ i21);
        int i23 = i22 & i19 | i19 ^ i22;
        int i24 = i3 & i4;
        int i25 = ~i24 & (i3 | i4);
        int i26 = ~(i24 & i25 | i25 ^ i24);
        int i27 = ~i26 & i23 | ~i23 & i26;
        int i28 = i23 & i26;
        int i29 = -(-((i28 & i27 | i27 ^ i28) * 381));
        int i30 = ~i29 & i17 | ~i17 & i29;
        int i31 = -(-((i29 & i17) << 1));
        int i32 = (i30 ^ i31) + ((i31 & i30) << 1);
        int i33 = ~i3;
        int i34 = i33 & i4 | i33 ^ i4;
        int i35 = ((i34 | ~i34) & ~i34) * 381;
        tick = (counter + 53) % 128;
        return (i32 & i35) + (i35 | i32);
    }

    /**
     * Writes name then value; the Parcel constructor reads them back in exactly this order, so the
     * two must change together.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int current = counter;
        int i1 = current ^ 0x47;
        int i2 = (current & 0x47 | i1) << 1;
        int i3 = -i1;
        tick = ((i2 ^ i3) + ((i2 & i3) << 1)) % 128;
        dest.writeString(name);
        dest.writeString(value);
        int current2 = counter;
        int i4 = current2 ^ 0x6b;
        tick = (((current2 & 0x6b | i4) << 1) - i4) % 128;
    }

    /**
     * Used by handler 3 of CREATOR; reads the two strings in the order writeToParcel wrote them.
     */
    public SelectInfo(Parcel source) {
        this.name = source.readString();
        this.value = source.readString();
    }

    /**
     * Rethrows any Throwable without a checked-exception declaration: the cast to T is erased, so
     * the original object is thrown unchanged; the RuntimeException return type only lets callers
     * write throw sneakyThrow(e), and it never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
