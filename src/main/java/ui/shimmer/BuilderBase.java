/*
 * Provides one base for several unrelated helpers, each keeping a single backing object in `store`
 * whose type is fixed by `kind` or by the constructor used. The method groups each cast `store` to
 * their own type without checking `kind`, so a caller must only use the group that matches the
 * stored object; any other pairing fails with ClassCastException. The groups are a string-to-list
 * multimap, a synchronized compute-once cache, shimmer gradient parameters with attribute parsing,
 * leveled logging with forwarding to an analytics sink, tagged ASN.1 decoding checked against a
 * stored Class, a 20-entry request queue and write-lock release. Subclasses supply createValue,
 * buildShimmer and copyBuilder, and may override the check and encode hooks.
 */
package ui.shimmer;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Log;

import ek.BookedTicketComposables;
import ek.CallbackGroup;
import ek.CancellationSuccessContent;
import ek.MonthlyScreenKt;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import checks.Checks;

import analytics.AnalyticsState;
import analytics.AnalyticsTracker;
import analytics.AppVersionHost;
import analytics.DismissEventListener;
import analytics.LogSettings;
import analytics.MiscComposables;

import nw.AsnArrayWrapper;
import nw.AsnObject;
import nw.ConstructedEncoding;
import nw.Constants;
import nw.DefiniteLengthRecord;
import nw.IndefiniteLengthRecord;
import nw.PrimitiveEncoding;
import nw.TaggedObjectRecord;

import p1.TigerComposables;

import pf.BuyBlockedListener;

import qt.CoroutineBlockOwner;
import qt.ObjectPool;

import rg.ShimmerParams;

import ti.ViewOwner;

import app.core5.Asn1TagChecker;

import uu.ListUtils2;

import we.ParcelableRequest;

import y.ComposeNodeHelper;

import analytics2.Session;

import ze.Provider;
import ze.Request;
import ze.Result;
import ze.Source;
import ze.SourceWrapper;

import zp.FlowSpec;

public abstract class BuilderBase implements BookedTicketComposables, CoroutineBlockOwner, Provider {
    // Selects which kind of backing store this instance holds.
    public final int kind;
    /**
     * Shared backing object for every method; for example, getOrCreateList needs a Map here and
     * updateParams needs a ShimmerParams.
     */
    public final Object store;

    /**
     * Kinds 8 to 11 create a lock, a pool, fresh shimmer parameters or a deque. Any other value,
     * including 4, 6 and 7, gets an empty HashMap, so new BuilderBase(3) suits the multimap and
     * cache methods.
     */
    public BuilderBase(int i) {
        this.kind = i;
        switch (i) {
            case 8:
                this.store = new ReentrantReadWriteLock();
                return;
            case 9:
                this.store = new ObjectPool();
                return;
            case 10:
                this.store = new ShimmerParams();
                return;
            case 11: {
                // Reading this field forces the class to be initialized.
                char[] charTable = BuyBlockedListener.CHAR_TABLE;
                // An initial capacity of 20 matches the cap that enqueueEvent enforces.
                this.store = new ArrayDeque<>(20);
                return;
            }
            default:
                this.store = new HashMap<>();
                return;
        }
    }

    /**
     * Empties the builder in place so it can be reused; a null builder is ignored.
     */
    public static void clearBuilder(StringBuilder sb) {
        if (sb != null) {
            sb.delete(0, sb.length());
        }
    }

    /**
     * A null becomes "" so that formatMessage treats it as absent. A Boolean is compared by
     * identity with Boolean.TRUE rather than by value.
     */
    public static String toStringSafe(Object obj) {
        if (obj == null) {
            return "";
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof Boolean) {
            return obj == Boolean.TRUE ? "true" : "false";
        }
        if (obj instanceof Throwable) {
            return ((Throwable) obj).toString();
        }
        return obj.toString();
    }

    /**
     * Uses the given object as the store with the given kind, without checking that they fit
     * together.
     */
    public BuilderBase(Object obj, int i) {
        this.kind = i;
        this.store = obj;
    }

    /**
     * Fixes kind 4 and rejects a null screen before storing it; closeDelegate depends on this
     * store.
     */
    public BuilderBase(MonthlyScreenKt monthlyScreenKt) {
        this.kind = 4;
        Checks.checkNotNull(monthlyScreenKt);
        this.store = monthlyScreenKt;
    }

    /**
     * Fixes kind 6 around a non-null AnalyticsState, which the analytics getters and log read.
     */
    public BuilderBase(AnalyticsState analyticsState) {
        this.kind = 6;
        Checks.checkNotNull(analyticsState);
        this.store = analyticsState;
    }

    /**
     * The value is checked before the list is created, so a checkValue that throws leaves no empty
     * list behind for a new key.
     */
    public void addEntry(String str, String str2) {
        checkValue(str2);
        getOrCreateList(str).add(str2);
    }

    @Override
    public void addAll(Iterable iterable, String str) {
        // The list is fetched first, so an empty iterable still registers the key with an empty
        // list. A value rejected midway leaves the earlier values already added.
        List<String> orCreateList = getOrCreateList(str);
        Iterator<String> it = iterable.iterator();
        while (it.hasNext()) {
            String next = it.next();
            checkValue(next);
            orCreateList.add(next);
        }
    }

    /**
     * Both hooks do nothing here; a subclass can override them to reject keys or values by
     * throwing.
     */
    public void checkKey(String str) {
    }

    public void checkValue(String str) {
    }

    /**
     * The group is validated through MonthlyScreenKt.check before it is closed.
     */
    public void closeDelegate() {
        CallbackGroup group = ((MonthlyScreenKt) this.store).group;
        MonthlyScreenKt.check(group);
        group.closeDelegate();
    }

    // Joins the tag and the non-empty values as "tag: a, b, c".
    public static String formatMessage(String str, Object obj, Object obj2, Object obj3) {
        String stringSafe = toStringSafe(obj);
        String stringSafe2 = toStringSafe(obj2);
        String stringSafe3 = toStringSafe(obj3);
        StringBuilder sb = new StringBuilder();
        String separator;
        if (!TextUtils.isEmpty(str)) {
            sb.append(str);
            separator = ": ";
        } else {
            separator = "";
        }
        // If the second value is empty, the third reuses the separator left after the first step.
        // ("T", "a", null, "c") gives "T: a, c", ("T", "", "", "x") gives "T: x", and a tag with
        // no values gives just "T".
        String lastSeparator = ", ";
        if (!TextUtils.isEmpty(stringSafe)) {
            sb.append(separator);
            sb.append(stringSafe);
            separator = ", ";
        }
        if (!TextUtils.isEmpty(stringSafe2)) {
            sb.append(separator);
            sb.append(stringSafe2);
        } else {
            lastSeparator = separator;
        }
        if (!TextUtils.isEmpty(stringSafe3)) {
            sb.append(lastSeparator);
            sb.append(stringSafe3);
        }
        return sb.toString();
    }

    /**
     * Each analytics getter reads a field of the AnalyticsState store and validates it before
     * returning it.
     */
    public AnalyticsTracker getConfig() {
        AnalyticsTracker tracker = ((AnalyticsState) this.store).tracker;
        AnalyticsState.check(tracker);
        return tracker;
    }

    public AppVersionHost getOutput() {
        AppVersionHost appVersion = ((AnalyticsState) this.store).appVersion;
        AnalyticsState.check(appVersion);
        return appVersion;
    }

    public Session getTimer() {
        Session session = ((AnalyticsState) this.store).session;
        Checks.checkNotNull(session);
        return session;
    }

    /**
     * Writes to the Android log whenever the tag held in LogSettings is loggable at level i. Only
     * with an AppVersionHost present and a level of 5 or more does it also build a sink message.
     */
    public void log(int i, String str, Object obj, Object obj2, Serializable serializable) {
        AnalyticsState analyticsState = (AnalyticsState) this.store;
        // A null store yields no host, so the message is logged locally and nothing reaches the
        // sink.
        final AppVersionHost appVersionHost = analyticsState != null ? analyticsState.appVersion : null;
        if (appVersionHost == null) {
            String name = (String) LogSettings.tag.get();
            if (Log.isLoggable(name, i)) {
                Log.println(i, name, formatMessage(str, obj, obj2, serializable));
                return;
            }
            return;
        }
        String name2 = (String) LogSettings.tag.get();
        if (Log.isLoggable(name2, i)) {
            Log.println(i, name2, formatMessage(str, obj, obj2, serializable));
        }
        if (i >= 5) {
            // Locking the host serializes building and writing of sink messages across threads.
            synchronized (appVersionHost) {
                Checks.checkNotNull(str);
                boolean isActive = ((AnalyticsState) appVersionHost.store).primarySession.isActive();
                char charAt3 = isActive ? 'C' : 'c';
                // The message is "3", then the character at index i of a fixed 9-character string,
                // so i must stay below 9. Then come 'C' or 'c' by whether the primary session is
                // active, the separator, ':', and the arguments passed through sanitize.
                String message = "3" + "01VDIWEA?".charAt(i) + charAt3 + MiscComposables.SEPARATOR + ":"
                        + formatMessage(str, AppVersionHost.sanitize(obj), AppVersionHost.sanitize(obj2), AppVersionHost.sanitize(serializable));
                // Caps sink messages at 1024 characters.
                if (message.length() > 1024) {
                    message = message.substring(0, 1024);
                }
                DismissEventListener dismissListener = ((AnalyticsState) appVersionHost.store).dismissListener;
                // A disabled listener is treated as absent, so nothing is written.
                if (dismissListener != null && !dismissListener.enabled) {
                    dismissListener = null;
                }
                if (dismissListener != null) {
                    dismissListener.sink.write(message);
                }
            }
        }
    }

    /**
     * Levels follow android.util.Log: 2 verbose, 3 debug, 5 warn, 6 error. Only the warn and error
     * helpers can reach the sink.
     */
    public void logError(String str) {
        log(6, str, null, null, null);
    }

    public void logErrorWith(Object obj, String str) {
        log(6, str, obj, null, null);
    }

    public void logVerbose(String str) {
        log(2, str, null, null, null);
    }

    public void logVerboseWith(Object obj, String str) {
        log(2, str, obj, null, null);
    }

    public void logWarn(String str) {
        log(5, str, null, null, null);
    }

    public void logWarnWith(Object obj, String str) {
        log(5, str, obj, null, null);
    }

    /**
     * The serializable fills the second value slot and the third slot is left null.
     */
    public void logWarnWithData(String str, Object obj, Serializable serializable) {
        log(5, str, obj, serializable, null);
    }

    @Override
    public boolean equals(Object other) {
        // The class extends Object, so both branches compare identity; this stays consistent with
        // the inherited hashCode.
        switch (this.kind) {
            case 7:
                return this == other;
            default:
                return super.equals(other);
        }
    }

    @Override
    public Result provide(Request request) {
        // Ignores the request and wraps the store, which must be a Source, in a new wrapper on
        // each call.
        return new SourceWrapper((Source) this.store, 2);
    }

    /**
     * throw null raises a NullPointerException, so these accessors fail on every call unless a
     * subclass overrides them.
     */
    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public ViewOwner getViewOwner() {
        throw null;
    }

    @Override
    public CancellationSuccessContent getSuccessContent() {
        throw null;
    }

    @Override
    public CallbackGroup getCallbackGroup() {
        throw null;
    }

    @Override
    public FlowSpec getFlowSpec() {
        throw null;
    }

    /**
     * Rewrites the four-stop color and position arrays in place and returns the same object.
     * Direction 1 gives stops at 0, intensity and intensity+dropoff, both capped at 1, and 1. Any
     * other direction centres the band on 0.5: intensity 0 with dropoff 0.5 gives 0.25, 0.4995,
     * 0.5005 and 0.75, with highlight colors outermost.
     */
    public ShimmerParams updateParams() {
        ShimmerParams shimmerParams = (ShimmerParams) this.store;
        int direction = shimmerParams.direction;
        int[] colors = shimmerParams.colors;
        if (direction != 1) {
            colors[0] = shimmerParams.highlightColor;
            colors[1] = shimmerParams.baseColor;
            colors[2] = shimmerParams.baseColor;
            colors[3] = shimmerParams.highlightColor;
        } else {
            colors[0] = shimmerParams.baseColor;
            colors[1] = shimmerParams.baseColor;
            colors[2] = shimmerParams.highlightColor;
            colors[3] = shimmerParams.highlightColor;
        }
        float[] positions = shimmerParams.positions;
        if (direction != 1) {
            // The 0.001 offset keeps the two inner stops apart even when intensity is 0.
            positions[0] = Math.max((1.0f - shimmerParams.intensity - shimmerParams.dropoff) / 2.0f, 0.0f);
            positions[1] = Math.max((1.0f - shimmerParams.intensity - 0.001f) / 2.0f, 0.0f);
            positions[2] = Math.min((shimmerParams.intensity + 1.0f + 0.001f) / 2.0f, 1.0f);
            positions[3] = Math.min((shimmerParams.intensity + 1.0f + shimmerParams.dropoff) / 2.0f, 1.0f);
            return shimmerParams;
        }
        positions[0] = 0.0f;
        positions[1] = Math.min(shimmerParams.intensity, 1.0f);
        positions[2] = Math.min(shimmerParams.intensity + shimmerParams.dropoff, 1.0f);
        positions[3] = 1.0f;
        return shimmerParams;
    }

    /**
     * Reads only the attributes that are present and leaves the others unchanged. A negative
     * dropoff, size or ratio returns null at once, after the fields set earlier have already
     * changed. The setters called here also run buildShimmer, and their results, including a null
     * from a negative duration, are ignored.
     */
    public BuilderBase applyAttributes(TypedArray typedArray) {
        ShimmerParams shimmerParams = (ShimmerParams) this.store;
        if (typedArray.hasValue(3)) {
            shimmerParams.clip = typedArray.getBoolean(3, shimmerParams.clip);
        }
        if (typedArray.hasValue(0)) {
            shimmerParams.fixedSize = typedArray.getBoolean(0, shimmerParams.fixedSize);
        }
        if (typedArray.hasValue(1)) {
            // The float is clamped to 0..1 and scaled to 0..255 in the top byte, while the mask
            // keeps the RGB bits; 0.3 gives (int) 76.5 = 76.
            shimmerParams.highlightColor = ((int) (Math.min(1.0f, Math.max(0.0f, typedArray.getFloat(1, 0.3f))) * 255.0f) << 24)
                    | (shimmerParams.highlightColor & 16777215);
        }
        if (typedArray.hasValue(11)) {
            setAlpha(typedArray.getFloat(11, 1.0f));
        }
        if (typedArray.hasValue(7)) {
            setDuration(typedArray.getInt(7, (int) shimmerParams.duration));
        }
        if (typedArray.hasValue(14)) {
            shimmerParams.repeatCount = typedArray.getInt(14, shimmerParams.repeatCount);
        }
        if (typedArray.hasValue(15)) {
            setRepeatDelay(typedArray.getInt(15, (int) shimmerParams.repeatDelay));
        }
        if (typedArray.hasValue(16)) {
            shimmerParams.repeatMode = typedArray.getInt(16, shimmerParams.repeatMode);
        }
        if (typedArray.hasValue(5)) {
            // Shapes 1, 2 and 3 are kept; any other value becomes 0.
            int i = typedArray.getInt(5, shimmerParams.shape);
            if (i == 1) {
                shimmerParams.shape = 1;
            } else if (i == 2) {
                shimmerParams.shape = 2;
            } else if (i != 3) {
                shimmerParams.shape = 0;
            } else {
                shimmerParams.shape = 3;
            }
        }
        if (typedArray.hasValue(17)) {
            // Direction 1 is kept; every other value becomes 0.
            if (typedArray.getInt(17, shimmerParams.direction) != 1) {
                shimmerParams.direction = 0;
            } else {
                shimmerParams.direction = 1;
            }
        }
        if (typedArray.hasValue(6)) {
            float f = typedArray.getFloat(6, shimmerParams.dropoff);
            // The negated comparison accepts zero, positive values and NaN.
            if (!(f < 0.0f)) {
                shimmerParams.dropoff = f;
            } else {
                com.google.android.libraries.places.internal.a_2.i("Given invalid dropoff value: ", f);
                return null;
            }
        }
        if (typedArray.hasValue(9)) {
            int dimensionPixelSize = typedArray.getDimensionPixelSize(9, shimmerParams.width);
            if (dimensionPixelSize >= 0) {
                shimmerParams.width = dimensionPixelSize;
            } else {
                io.realm.d_2.s(TigerComposables.withInt(dimensionPixelSize, "Given invalid width: "));
                return null;
            }
        }
        if (typedArray.hasValue(8)) {
            int dimensionPixelSize2 = typedArray.getDimensionPixelSize(8, shimmerParams.height);
            if (dimensionPixelSize2 >= 0) {
                shimmerParams.height = dimensionPixelSize2;
            } else {
                io.realm.d_2.s(TigerComposables.withInt(dimensionPixelSize2, "Given invalid height: "));
                return null;
            }
        }
        if (typedArray.hasValue(13)) {
            setIntensity(typedArray.getFloat(13, shimmerParams.intensity));
        }
        if (typedArray.hasValue(19)) {
            float f2 = typedArray.getFloat(19, shimmerParams.widthRatio);
            if (!(f2 < 0.0f)) {
                shimmerParams.widthRatio = f2;
            } else {
                com.google.android.libraries.places.internal.a_2.i("Given invalid width ratio: ", f2);
                return null;
            }
        }
        if (typedArray.hasValue(10)) {
            float f3 = typedArray.getFloat(10, shimmerParams.heightRatio);
            if (!(f3 < 0.0f)) {
                shimmerParams.heightRatio = f3;
            } else {
                com.google.android.libraries.places.internal.a_2.i("Given invalid height ratio: ", f3);
                return null;
            }
        }
        if (typedArray.hasValue(18)) {
            shimmerParams.tilt = typedArray.getFloat(18, shimmerParams.tilt);
        }
        return buildShimmer();
    }

    /**
     * Passes when the decoded object is an instance of the Class held in the store; otherwise the
     * object's class name is passed to d_2.t.
     */
    public void checkType(Constants obj) {
        if (((Class) this.store).isInstance(obj)) {
            return;
        }
        io.realm.d_2.t("unexpected object: " + obj.getClass().getName());
    }

    /**
     * With z set, the record must not report isImplicit(); without z, explicitness 1 is rejected. On the
     * z-less path, explicitness 3 wraps the decoded value by variant (0 array wrapper, 1
     * indefinite-length record, any other variant a definite-length record, both records with
     * length -1) and passes it to encodeConstructed. Explicitness 4 dispatches on the encoding type.
     */
    public Constants decodeValue(TaggedObjectRecord taggedObjectRecord, boolean z) {
        ConstructedEncoding encodeIndefinite;
        // The context tag is checked before the explicit or implicit mode is checked.
        Asn1TagChecker.checkContextTag(taggedObjectRecord);
        int i = taggedObjectRecord.explicitness;
        AsnObject asnObject = taggedObjectRecord.content;
        if (z) {
            if (taggedObjectRecord.isImplicit()) {
                io.realm.d_2.t("object implicit - explicit expected.");
                return null;
            }
        } else if (1 == i) {
            io.realm.d_2.t("object explicit - implicit expected.");
            return null;
        }
        Constants decode = asnObject.decode();
        // With z set, or with explicitness 1, the decoded value is returned after only the type
        // check.
        if (!z && i != 1) {
            if (i == 3) {
                int variant = taggedObjectRecord.variant;
                if (variant == 0) {
                    encodeIndefinite = new AsnArrayWrapper(decode);
                } else if (variant != 1) {
                    DefiniteLengthRecord definiteRecord = new DefiniteLengthRecord(decode);
                    encodeIndefinite = definiteRecord;
                    definiteRecord.length = -1;
                } else {
                    IndefiniteLengthRecord indefiniteRecord = new IndefiniteLengthRecord(decode);
                    encodeIndefinite = indefiniteRecord;
                    indefiniteRecord.length = -1;
                }
                decode = encodeConstructed(encodeIndefinite);
            } else if (i != 4) {
                // Explicitness values other than 1, 3 and 4 pass the decoded value through
                // unchanged.
                checkType(decode);
            } else {
                decode = decode instanceof ConstructedEncoding ? encodeConstructed((ConstructedEncoding) decode) : encodePrimitive((PrimitiveEncoding) decode);
            }
            checkType(decode);
            return decode;
        }
        checkType(decode);
        checkType(decode);
        return decode;
    }

    /**
     * Throws here, so explicitness 3 and 4 on the z-less path fail unless a subclass overrides
     * this.
     */
    public Constants encodeConstructed(ConstructedEncoding constructedEncoding) {
        throw new IllegalStateException("unexpected implicit constructed encoding");
    }

    /**
     * Explicitness 4 with a primitive encoding throws here unless a subclass overrides it.
     */
    public Constants encodePrimitive(PrimitiveEncoding primitiveEncoding) {
        throw new IllegalStateException("unexpected implicit primitive encoding");
    }

    /**
     * Called by getOrCompute on a miss while the map lock is held. Because the miss test uses
     * containsKey, even a null result is cached.
     */
    public abstract Object createValue(Object obj);

    /**
     * Requests beyond 20 are dropped without notice; the store must be a deque, as created for
     * kind 11.
     */
    public void enqueueEvent(ParcelableRequest request) {
        if (((ArrayDeque) this.store).size() < 20) {
            ((ArrayDeque) this.store).offer(request);
        }
    }

    /**
     * Returns a read-only view backed by the map, so later additions show up, and add or remove
     * throws UnsupportedOperationException. The value lists stay mutable.
     */
    @Override
    public Set entries() {
        Set entrySet = ((Map) this.store).entrySet();
        Set unmodifiableSet = Collections.unmodifiableSet(entrySet);
        return unmodifiableSet;
    }

    /**
     * Zero is allowed. A negative value is reported and null is returned, leaving the stored
     * duration unchanged.
     */
    public BuilderBase setDuration(long j) {
        if (j >= 0) {
            ((ShimmerParams) this.store).duration = j;
            return buildShimmer();
        }
        io.realm.d_2.s(ComposeNodeHelper.describe(j, "Given a negative duration: "));
        return null;
    }

    /**
     * checkKey runs only when a key is first created, before its empty list is stored.
     */
    public List getOrCreateList(String str) {
        Map map = (Map) this.store;
        List list = (List) map.get(str);
        if (list == null) {
            list = new ArrayList();
            checkKey(str);
            map.put(str, list);
        }
        return list;
    }

    /**
     * The lookup and the creation happen under the map's monitor, so createValue runs at most once
     * per key even with concurrent callers. It also runs while that lock is held.
     */
    public Object getOrCompute(Object obj) {
        Object obj2;
        HashMap hashMap = (HashMap) this.store;
        synchronized (hashMap) {
            if (!hashMap.containsKey(obj)) {
                Object createValue = createValue(obj);
                hashMap.put(obj, createValue);
                obj2 = createValue;
            } else {
                obj2 = hashMap.get(obj);
            }
        }
        return obj2;
    }

    /**
     * Returns null when the key is missing or its list is empty.
     */
    public String getLastValue(String str) {
        List<String> values = getValues(str);
        if (values != null && !values.isEmpty()) {
            return values.get(values.size() - 1);
        }
        return null;
    }

    public List getValues(String str) {
        return (List) ((Map) this.store).get(str);
    }

    public void logDebugWith(Object obj, String str) {
        log(3, str, obj, null, null);
    }

    /**
     * Clamps f to 0..1 and writes f*255 into the alpha byte of baseColor, so 0.5 gives 127.
     */
    public BuilderBase setAlpha(float f) {
        int min = (int) (Math.min(1.0f, Math.max(0.0f, f)) * 255.0f);
        ShimmerParams shimmerParams = (ShimmerParams) this.store;
        shimmerParams.baseColor = (min << 24) | (shimmerParams.baseColor & 16777215);
        return buildShimmer();
    }

    /**
     * Every setter that succeeds returns this hook's result.
     */
    public abstract BuilderBase buildShimmer();

    public abstract BuilderBase copyBuilder();

    /**
     * Like the dropoff check, the negated test accepts 0 and NaN; a negative value is reported and
     * null is returned.
     */
    public BuilderBase setIntensity(float f) {
        if (!(f < 0.0f)) {
            ((ShimmerParams) this.store).intensity = f;
            return buildShimmer();
        }
        com.google.android.libraries.places.internal.a_2.i("Given invalid intensity value: ", f);
        return null;
    }

    /**
     * Zero is allowed. A negative delay is reported, null is returned and the stored delay is
     * unchanged.
     */
    public BuilderBase setRepeatDelay(long j) {
        if (j >= 0) {
            ((ShimmerParams) this.store).repeatDelay = j;
            return buildShimmer();
        }
        io.realm.d_2.s(ComposeNodeHelper.describe(j, "Given a negative repeat delay: "));
        return null;
    }

    /**
     * The calling thread must hold the write lock of the kind-8 store, or ReentrantReadWriteLock
     * throws IllegalMonitorStateException.
     */
    public void unlockWrite() {
        ((ReentrantReadWriteLock) this.store).writeLock().unlock();
    }

    /**
     * Unlike log, which accepts a missing or disabled listener, this getter validates the listener
     * through AnalyticsState.check.
     */
    public DismissEventListener getDismissListener() {
        DismissEventListener dismissListener = ((AnalyticsState) this.store).dismissListener;
        AnalyticsState.check(dismissListener);
        return dismissListener;
    }
}
