/*
 * Serves as one object that plays one of many roles, picked by the kind fixed at construction:
 * Retrofit callback for API calls, future callback for trigger URI registration, serializer
 * caches, bitmap memory cache, renderer factory, component discovery, event interceptor and client
 * call. Every role keeps its state in the two shared slots first and second, whose types depend on
 * the constructor used. Role methods cast these slots, so calling one on an instance built for
 * another role can fail with a ClassCastException. For the Retrofit kinds, onResponse and
 * onFailure turn each outcome into a success or error event posted on a handler's event bus,
 * carrying the origin event along.
 */
package app.events;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.Choreographer;

import androidx.cardview.widget.CardView;
import androidx.collection.LruCache;

import audio.AudioCapabilities;
import audio.AudioRenderer;
import audio.AudioSink;
import audio.AudioSinkBuilder;
import audio.CapabilitiesProvider;
import audio.DefaultTrackProvider;

import bitmaps.BitmapSizes;

import br.com.dormerix.zonaazul.model.FuelProducts;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;

import callbacks.DiscoveryTarget;
import callbacks.StatusCallbackBinder;

import client.CallbackTarget;
import client.ParcelWriter;
import client.ServiceClient;
import client.ServiceStub;

import clientbase.BaseClient;

import codec.CodecAdapterFactory;
import codec.DefaultCodecAdapterFactory;

import collections.CollectionUtils;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.common.util.concurrent.FutureCallback;

import components.LazyRegistrar;

import decoding.DecoderFactory;

import helpers.ServiceHelper;


import image.ImageRenderer;

import imagecache.CacheKey;
import imagecache.CacheRecord;
import imagecache.CachedValue;
import imagecache.MemoryCacheStore;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import listeners.ForwardingListener;

import media.AudioProcessorChain;
import media.KeyedValues;
import media.MediaRenderer;
import media.RendererListener;

import metadata.MetadataRenderer;

import motion.MotionRenderer;

import network.ResponseCodes;

import options.OptionSpec;
import options.OptionsParcel;

import requests.ClientRequest;

import serial.ValueSerializer;

import serialcache.KTypeWrapper;
import serialcache.ParametrizedCacheEntry;
import serialcache.ParametrizedSerializerCache;
import serialcache.SerializerCache;
import serialcache.SerializerCacheEntry;

import services.AnalyticsComponent;
import services.BitmapLruCache;
import services.Config;
import services.DelayedTask;
import services.EventInterceptor;
import services.Flags;
import services.Logger;
import services.PersistedConfig;
import services.TriggerUri;
import services.TriggerUriRegistrar;

import session.ListenerRegistry;

import support.AudioProcessor;
import support.SecondaryCache;

import tasks.ClientCall;
import tasks.CompletionSource;

import text.TextRenderer;

import com.google.common.base.Preconditions;
import app.core5.UserSession;

import video.VideoRenderer;
import video.VideoRendererBuilder;

/**
 * Multi-purpose callback; {@code kind} selects which role the instance plays
 * and how {@code first} and {@code second} are interpreted.
 */
public final class ResponseDispatcher implements retrofit2.Callback, FutureCallback, EventInterceptor, SerializerCache, ParametrizedSerializerCache, MemoryCacheStore, ClientCall {
    /**
     * Chosen once by the constructor; onResponse and onFailure switch on it, and any value outside
     * 0 to 9 takes their default branch, the order action case.
     */
    public final int kind;
    /**
     * Role-dependent slots, set per constructor; they are not final because updateValues replaces
     * second and clear nulls both.
     */
    public Object first;
    public Object second;



    /**
     * Kind 22 starts with an empty map of keys to key lists in first and the empty KeyedValues in
     * second, the state updateValues works on. Kind 23 leaves both slots null. Any other kind
     * except 29 gets a byte buffer in first with a DataOutputStream writing into it in second.
     */
    public ResponseDispatcher(int p0) {
        switch (p0) {
            case 22: {
                this.kind = p0;
                this.first = new HashMap();
                this.second = KeyedValues.EMPTY;
                break;
            }
            case 23: {
                this.kind = p0;
                break;
            }
            default: {
                this.kind = p0;
                // Kind 29 takes the Choreographer and Looper of the calling thread instead;
                // Choreographer.getInstance throws when the thread has no Looper.
                if (p0 != 29) {
                    // 512 is only the starting capacity; the buffer grows as the data stream
                    // writes to it, and first gives access to the bytes written through second.
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                    this.first = byteArrayOutputStream;
                    this.second = new DataOutputStream(byteArrayOutputStream);
                }
                else {
                    this.first = Choreographer.getInstance();
                    this.second = Looper.myLooper();
                }
            }
        }
    }
    public ResponseDispatcher(final int kind, final Object first, final boolean flag, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    /**
     * Takes second before first, the reverse of the four-argument constructor, so call sites must
     * keep that order.
     */
    public ResponseDispatcher(final int kind, final Object second, final Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
    /**
     * Kind 17 holds the crypto info and starts with a pattern of zero blocks to encrypt and zero
     * to skip.
     */
    public ResponseDispatcher(final MediaCodec.CryptoInfo first) {
        this.kind = 17;
        this.first = first;
        this.second = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
    /**
     * first stays null for instances built this way.
     */
    public ResponseDispatcher(final Object second, final int kind) {
        this.kind = kind;
        this.second = second;
    }
    /**
     * Kind 19, used by getSerializer: first is the serializer factory, second the per-class cache.
     */
    public ResponseDispatcher(final Function1 first) {
        this.kind = 19;
        this.first = first;
        this.second = new ConcurrentHashMap();
    }
    /**
     * Kind 20, used by getParametrized: first is the factory taking a class and its type
     * arguments, second the per-class cache.
     */
    public ResponseDispatcher(final Function2 first) {
        this.kind = 20;
        this.first = first;
        this.second = new ConcurrentHashMap();
    }
    /**
     * Kind 21, used by createRenderers: the video and audio renderers share the codec adapter
     * factory built here.
     */
    public ResponseDispatcher(final Context context) {
        this.kind = 21;
        this.first = context;
        this.second = new DefaultCodecAdapterFactory(context);
    }
    /**
     * Kind 15 registers a listener that refers back to this instance before first is given its
     * empty set, so that listener finds first still null if it runs during construction.
     */
    public ResponseDispatcher(final ListenerRegistry registry, final ServiceHelper helper) {
        this.kind = 15;
        this.second = helper;
        ((com.google.android.gms.internal.measurement.o1_2)registry.delegate).f(new ForwardingListener(this, 0));
        this.first = new HashSet();
    }
    /**
     * Kind 24: second is the strong bitmap cache, sized by maxSize and given this instance, while
     * first takes entries too large for it.
     */
    public ResponseDispatcher(final int maxSize, final SecondaryCache first) {
        this.kind = 24;
        this.first = first;
        this.second = new BitmapLruCache(maxSize, this);
    }
    
    /**
     * Replaces second with values only if every entry of the map in first has a null key and its
     * key list selects equal values from the old and new sets; the loop runs over a copy of the
     * entries. Example: with entry null -> [a], old {a=1, b=2} and new {a=1, b=3} both narrow to
     * {a=1}, so second becomes the new set. A mismatch throws, and a non-null key returns early,
     * leaving second unchanged.
     */
    public static void updateValues(final ResponseDispatcher responseDispatcher, final KeyedValues values) {
        // Fails here with NullPointerException when the dispatcher is null.
        responseDispatcher.getClass();
        for (final Map.Entry<String, List<String>> entry : new HashMap<String, List<String>>((HashMap<? extends String, ? extends List<String>>)responseDispatcher.first).entrySet()) {
            if (entry.getKey() == null) {
                final List<String> list = entry.getValue();
                if (filterKeys(values, list).equals(filterKeys((KeyedValues)responseDispatcher.second, list))) {
                    continue;
                }
                throw null;
            }
            else {
                com.sun.jna.a_2.b();
                return;
            }
        }
        responseDispatcher.second = values;
    }
    
    /**
     * Returns a new KeyedValues holding only those entries of source whose key is in list. Keys
     * are tested against a HashSet copy of list and removed from a copy of the map, so the source
     * map is never changed while its key set is iterated. Example: {a=1, b=2, c=3} with [a, c, x]
     * gives {a=1, c=3}; an empty list gives an empty set.
     */
    public static KeyedValues filterKeys(final KeyedValues source, final List list) {
        source.getClass();
        final HashMap hashMap = new HashMap(source.values);
        final HashSet set = new HashSet(list);
        final Set<String> keySet = (Set<String>) source.values.keySet();
        for (final String s : keySet) {
            if (set.contains(s)) {
                continue;
            }
            hashMap.remove(s);
        }
        return new KeyedValues(hashMap);
    }
    
    /**
     * Reads only the strong cache in second; entries handed to the secondary cache in first are
     * not looked up here. A miss returns null.
     */
    @Override
    public final CachedValue get(final CacheKey key) {
        final CacheRecord record = (CacheRecord) ((BitmapLruCache)this.second).get(key);
        if (record != null) {
            return new CachedValue(record.bitmap, record.extras);
        }
        return null;
    }
    
    @Override
    public final void set(final CacheKey key, final Bitmap bitmap, final Map extras) {
        final int size = BitmapSizes.sizeOf(bitmap);
        final LruCache cache = (BitmapLruCache) this.second;
        // maxSize() reads it under the cache's own lock, so it is not read mid-update.
        final int maxSize = cache.maxSize();
        final LruCache cache2 = (BitmapLruCache) this.second;
        // Entries larger than the strong cache go to the secondary cache instead.
        if (size <= maxSize) {
            cache2.put(key, new CacheRecord(bitmap, extras, size));
            return;
        }
        // The key is removed from the strong cache so that an older, smaller bitmap stored under
        // it cannot be returned by get after the new one goes to the secondary cache. Example:
        // with maxSize 1000, a bitmap of size 1200 takes this path.
        cache2.remove(key);
        ((SecondaryCache)this.first).set(key, bitmap, extras, size);
    }
    
    /**
     * After this, the role methods that dereference first or second throw NullPointerException.
     */
    public void clear() {
        this.first = null;
        this.second = null;
    }
    /**
     * Builds the renderers for kind 21 in a fixed order: video, then audio, text, metadata, motion
     * and image; the returned array keeps that order. handler must be non-null, since the text and
     * metadata renderers take its looper.
     */
    public final MediaRenderer[] createRenderers(final Handler handler, final RendererListener videoListener, final RendererListener audioListener, final RendererListener textOutput, final RendererListener metadataOutput) {
        final ArrayList<MediaRenderer> list = new ArrayList<MediaRenderer>();
        final Context context = (Context)this.first;
        final VideoRendererBuilder videoBuilder = new VideoRendererBuilder(context);
        videoBuilder.codecSelector = (CodecAdapterFactory)this.second;
        // A video joining time of 5000 ms and up to 50 dropped frames are set on the builder
        // before it is marked built.
        videoBuilder.joiningTimeMs = 5000L;
        videoBuilder.eventHandler = handler;
        videoBuilder.eventListener = videoListener;
        videoBuilder.maxDroppedFrames = 50;
        // A builder may be used once; the event handler and listener must be both set or both
        // null, so a null handler passed with a listener fails here.
        Preconditions.checkState(!videoBuilder.built);
        final Handler eventHandler = videoBuilder.eventHandler;
        Preconditions.checkState(eventHandler == null && videoBuilder.eventListener == null || (eventHandler != null && videoBuilder.eventListener != null));
        videoBuilder.built = true;
        list.add(new VideoRenderer(videoBuilder));
        // The audio sink builder is likewise one-use and gets an empty processor chain if none was
        // given.
        final AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context);
        Preconditions.checkState(!sinkBuilder.built);
        sinkBuilder.built = true;
        if (sinkBuilder.processorChain == null) {
            sinkBuilder.processorChain = new AudioProcessorChain(new AudioProcessor[0]);
        }
        final CapabilitiesProvider provider = sinkBuilder.capabilitiesProvider;
        final ServiceHelper helper = sinkBuilder.helper;
        // Without a capabilities provider, defaults are filled in for the helper and track
        // provider and a provider is built from them; if a provider was already set, checkState
        // requires that neither of those was also set.
        if (provider == null) {
            if (helper == null) {
                sinkBuilder.helper = new ServiceHelper(context, 7);
            }
            if (sinkBuilder.trackProvider == null) {
                sinkBuilder.trackProvider = DefaultTrackProvider.INSTANCE;
            }
            final com.google.firebase.messaging.r_2 r_2 = new com.google.firebase.messaging.r_2(context);
            AudioCapabilities capabilities;
            if (context != null) {
                capabilities = null;
            }
            else {
                capabilities = sinkBuilder.capabilities;
            }
            final Context baseContext = (Context) r_2.b_3;
            if (baseContext == null) {
                r_2.e = capabilities;
            }
            r_2.c = sinkBuilder.helper;
            r_2.d = sinkBuilder.trackProvider;
            if (r_2.c == null) {
                r_2.c = new ServiceHelper(baseContext, 7);
            }
            sinkBuilder.capabilitiesProvider = new CapabilitiesProvider(r_2);
        }
        else {
            Preconditions.checkState(helper == null);
            Preconditions.checkState(sinkBuilder.trackProvider == null);
        }
        final AudioSink audioSink = new AudioSink(sinkBuilder);
        final Context context2 = (Context)this.first;
        // Audio shares the same context and codec adapter factory as video.
        list.add(new AudioRenderer(context2, (CodecAdapterFactory)this.second, handler, audioListener, audioSink));
        list.add(new TextRenderer(textOutput, handler.getLooper()));
        list.add(new MetadataRenderer(metadataOutput, handler.getLooper()));
        list.add(new MetadataRenderer(metadataOutput, handler.getLooper()));
        list.add(new MotionRenderer());
        list.add(new ImageRenderer(new DecoderFactory(context, 2)));
        return (MediaRenderer[])list.toArray(new MediaRenderer[0]);
    }
    
    /**
     * Lists the component registrars named in the meta-data of the service class held in second.
     * Any failure to read the meta-data (a missing PackageManager, missing service info or an
     * unknown component) gives an empty list with a warning logged.
     */
    public final ArrayList discoverRegistrars() {
        final ArrayList<LazyRegistrar> list = new ArrayList<LazyRegistrar>();
        final DiscoveryTarget target = (DiscoveryTarget)this.second;
        final Context context = (Context)this.first;
        final Class clazz = (Class) target.serviceClass;
        Bundle metaData = null;
        List<String> list3;
        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            }
            else {
                // 128 is PackageManager.GET_META_DATA, without which serviceInfo.metaData is not
                // filled.
                final ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, clazz), 128);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", clazz + " has no service info.");
                }
                else {
                    metaData = serviceInfo.metaData;
                }
            }
        }
        catch (PackageManager.NameNotFoundException ex) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        if (metaData == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            list3 = Collections.EMPTY_LIST;
        }
        else {
            final ArrayList<String> list2 = new ArrayList<String>();
            final Iterator<String> iterator = metaData.keySet().iterator();
            while (true) {
                list3 = list2;
                if (!iterator.hasNext()) {
                    break;
                }
                final String str = iterator.next();
                // Keeps only keys that start with the components prefix and whose value is the
                // ComponentRegistrar class name; both tests must pass.
                if (!"com.google.firebase.components.ComponentRegistrar".equals(metaData.get(str)) || !str.startsWith("com.google.firebase.components:")) {
                    continue;
                }
                // 31 is the length of the prefix, so com.google.firebase.components:x.Foo yields
                // x.Foo.
                list2.add(str.substring(31));
            }
        }
        final Iterator<String> iterator2 = list3.iterator();
        while (iterator2.hasNext()) {
            // Each name is wrapped unloaded, in the bundle's key set order.
            list.add(new LazyRegistrar(iterator2.next(), 0));
        }
        return list;
    }
    
    /**
     * Applies the shadow padding plus the content padding. CardView keeps its shadow bounds and its
     * own padding setter private: its content padding is set again, so that the card works out its
     * shadow padding and applies the sum.
     */
    public final void setShadowPadding(final int left, final int top, final int right, final int bottom) {
        final CardView cardView = (CardView) this.second;
        cardView.setContentPadding(cardView.getContentPaddingLeft(), cardView.getContentPaddingTop(), cardView.getContentPaddingRight(), cardView.getContentPaddingBottom());
    }
    
    /**
     * Records this URI's source and timestamp in the stored map and writes the whole map back as
     * two parallel arrays under uriSources and uriTimestamps. A source already present has its
     * timestamp replaced. Example: stored {3=100} plus source 5 at 200 gives uriSources [3, 5] and
     * uriTimestamps [100, 200]; SparseArray keeps keys ascending, so both arrays follow that
     * order.
     */
    public final void saveTriggerUriTimestamps() {
        final AnalyticsComponent component = (AnalyticsComponent)((TriggerUriRegistrar) this.second).component;
        final PersistedConfig store = component.persistedConfig;
        AnalyticsComponent.checkNotNull(store);
        final SparseArray timestamps = store.loadTriggerUriTimestamps();
        final TriggerUri triggerUri = (TriggerUri) this.first;
        timestamps.put(triggerUri.source, (Object)triggerUri.timestamp);
        final PersistedConfig store2 = component.persistedConfig;
        AnalyticsComponent.checkNotNull(store2);
        // Both arrays are sized from the same map and filled at the same index, keeping each
        // source next to its timestamp.
        final int[] array = new int[timestamps.size()];
        final long[] array2 = new long[timestamps.size()];
        for (int n = 0; n < timestamps.size(); ++n) {
            array[n] = timestamps.keyAt(n);
            array2[n] = (long)timestamps.valueAt(n);
        }
        final Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", array);
        bundle.putLongArray("uriTimestamps", array2);
        store2.triggerUriStore.save(bundle);
    }
    
    /**
     * Classifies a failed trigger URI registration and either queues it for a later pass, retries
     * it with a growing delay, or drops it. registering is cleared first so the registrar can
     * start another registration.
     */
    @Override
    public final void onFailure(final Throwable t) {
        final TriggerUri triggerUri = (TriggerUri) this.first;
        final TriggerUriRegistrar registrar = (TriggerUriRegistrar) this.second;
        registrar.ensureWorkerThread();
        registrar.registering = false;
        final AnalyticsComponent component = (AnalyticsComponent)registrar.component;
        final Config config = component.config;
        final Logger logger = component.logger;
        // 1 = retriable, 2 = retry with backoff, 3 = drop the URI
        int n;
        // Without the flag every error counts as retry with backoff. With it, a null message also
        // backs off; an IllegalStateException, a message mentioning garbage collected, or a
        // ServiceUnavailableException counts as retriable and marks background restriction when
        // the message mentions Background; a SecurityException not ending in READ_DEVICE_CONFIG is
        // dropped; anything else backs off.
        if (config.isFeatureEnabled(null, Flags.CLASSIFY_TRIGGER_ERRORS)) {
            final String message = t.getMessage();
            // Reset whenever the flag is on, so it reflects only the latest error's message.
            registrar.backgroundRestricted = false;
            Label_0117: {
                if (message != null) {
                    if (!(t instanceof IllegalStateException) && !message.contains("garbage collected") && !t.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                        n = 2;
                        if (t instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                            n = 3;
                        }
                        break Label_0117;
                    }
                    if (message.contains("Background")) {
                        registrar.backgroundRestricted = true;
                    }
                    n = 1;
                    break Label_0117;
                }
                else {
                    n = 2;
                }
            }
        }
        else {
            n = 2;
        }
        // Shifts the code to 0, 1 or 2 for the branches below.
        final int n2 = n - 1;
        if (n2 != 0) {
            if (n2 != 1) {
                // Drop: the timestamp is saved as on success, the delay is reset and the next
                // trigger is started.
                AnalyticsComponent.checkInitialized(logger);
                logger.error.logArgs(Logger.safeArg(component.idProvider().getAppId()), t, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
                saveTriggerUriTimestamps();
                registrar.retryDelaySeconds = 1;
                registrar.registerNextTrigger();
            }
            else {
                // Backoff: the URI is queued again. Once the delay exceeds the configured maximum
                // it resets to 1 with no retry scheduled; otherwise a retry runs after the delay
                // and the delay doubles. Example with maximum 8: delays 1, 2, 4 and 8 are
                // scheduled, then the next failure sees 16 and resets.
                registrar.pendingTriggerUris().add(triggerUri);
                if (registrar.retryDelaySeconds > (int)Flags.MAX_TRIGGER_RETRY_DELAY.get(null)) {
                    registrar.retryDelaySeconds = 1;
                    AnalyticsComponent.checkInitialized(logger);
                    logger.warn.logArgs(Logger.safeArg(component.idProvider().getAppId()), Logger.safeArg(t.toString()), "registerTriggerAsync failed. May try later. App ID, throwable");
                }
                else {
                    AnalyticsComponent.checkInitialized(logger);
                    logger.warn.logThreeArgs("registerTriggerAsync failed. App ID, delay in seconds, throwable", Logger.safeArg(component.idProvider().getAppId()), Logger.safeArg(String.valueOf(registrar.retryDelaySeconds)), Logger.safeArg(t.toString()));
                    final int k = registrar.retryDelaySeconds;
                    // The retry task is created once and reused for later schedules.
                    if (registrar.retryTask == null) {
                        registrar.retryTask = new DelayedTask(registrar, component, 1);
                    }
                    // Converts the delay from seconds to milliseconds.
                    registrar.retryTask.schedule(k * 1000L);
                    registrar.retryDelaySeconds += registrar.retryDelaySeconds;
                }
            }
        }
        else {
            // Retriable: the URI is queued and the delay reset, but nothing is scheduled here.
            AnalyticsComponent.checkInitialized(logger);
            logger.warn.logArgs(Logger.safeArg(component.idProvider().getAppId()), Logger.safeArg(t.toString()), "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
            registrar.retryDelaySeconds = 1;
            registrar.pendingTriggerUris().add(triggerUri);
        }
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final TriggerUriRegistrar registrar = (TriggerUriRegistrar) this.second;
        registrar.ensureWorkerThread();
        saveTriggerUriTimestamps();
        registrar.registering = false;
        registrar.retryDelaySeconds = 1;
        final Logger logger = ((AnalyticsComponent)registrar.component).logger;
        AnalyticsComponent.checkInitialized(logger);
        logger.verbose.logArg(((TriggerUri)this.first).uri, "Successfully registered trigger URI");
        registrar.registerNextTrigger();
    }
    
    @Override
    public final void interceptEvent(final long timestamp, final Bundle params, final String origin, final String name) {
        final com.google.android.gms.internal.measurement.u0_2 interceptor = (com.google.android.gms.internal.measurement.u0_2)this.first;
        try {
            interceptor.a(timestamp, params, origin, name);
        }
        catch (RemoteException ex) {
            final AnalyticsComponent component = ((AppMeasurementDynamiteService)this.second).a;
            if (component != null) {
                final Logger logger = component.logger;
                AnalyticsComponent.checkInitialized(logger);
                logger.warn.logArg(ex, "Event interceptor threw exception");
            }
        }
    }

    @Override
    public final void accept(final Object client, final Object completion) {
        final CallbackTarget target = (CallbackTarget) this.first;
        final CompletionSource completionSource = (CompletionSource) completion;
        final BaseClient baseClient = (ServiceClient) client;
        final StatusCallbackBinder callback = new StatusCallbackBinder(target, completionSource);
        final com.google.android.gms.internal.measurement.y_2 service = (ServiceStub) baseClient.getService();
        final ClientRequest request = (ClientRequest) this.second;
        final OptionSpec spec = new OptionSpec(-1, -1, 0, true);
        final OptionsParcel options = new OptionsParcel(spec, false);
        options.flagged = false;
        final Parcel parcel = service.N();
        final int marker = ParcelWriter.marker;
        parcel.writeStrongBinder(callback);
        ParcelWriter.writeParcelable(parcel, request);
        ParcelWriter.writeParcelable(parcel, options);
        service.O(parcel, 1);
    }

    @Override
    public final Object getParametrized(final KClass kc, final ArrayList list) {
        final ConcurrentHashMap classCache = (ConcurrentHashMap) this.second;
        final Class javaClass = JvmClassMappingKt.getJavaClass(kc);
        Object entry = classCache.get(javaClass);
        if (entry == null) {
            entry = new ParametrizedCacheEntry();
            // putIfAbsent makes concurrent callers share one entry per class; a caller that loses
            // the race adopts the entry already stored.
            final Object existing = classCache.putIfAbsent(javaClass, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        final ParametrizedCacheEntry cacheEntry = (ParametrizedCacheEntry) entry;
        // Each type is wrapped before becoming part of the key; the list's capacity comes from
        // CollectionUtils with 10 as the fallback.
        final ArrayList<KTypeWrapper> keys = new ArrayList<KTypeWrapper>(CollectionUtils.collectionSizeOrDefault(list, 10));
        final int size = list.size();
        int i = 0;
        while (i < size) {
            final Object item = list.get(i);
            i++;
            final KType type = (KType) item;
            keys.add(new KTypeWrapper(type));
        }
        final ConcurrentHashMap serializers = cacheEntry.serializers;
        Object cached = serializers.get(keys);
        if (cached == null) {
            Object outcome;
            try {
                // The factory may run more than once for the same key under contention. Only the
                // first stored outcome is kept and returned.
                outcome = (ValueSerializer) ((Function2) this.first).invoke(kc, list);
            } catch (Throwable e) {
                // A factory failure is cached like a result, so later calls with the same key get
                // the same failure without calling the factory again.
                outcome = new Result.Failure(e);
            }
            final Object result = outcome;
            // ConcurrentHashMap rejects null values, so a factory returning null makes this throw
            // NullPointerException.
            cached = serializers.putIfAbsent(keys, result);
            if (cached == null) {
                cached = result;
            }
        }
        return cached;
    }

    @Override
    public final ValueSerializer getSerializer(final KClass kc) {
        final ConcurrentHashMap classCache = (ConcurrentHashMap) this.second;
        final Class javaClass = JvmClassMappingKt.getJavaClass(kc);
        Object entry = classCache.get(javaClass);
        if (entry == null) {
            entry = new SerializerCacheEntry((ValueSerializer) ((Function1) this.first).invoke(kc));
            final Object existing = classCache.putIfAbsent(javaClass, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        return ((SerializerCacheEntry) entry).serializer;
    }
    
    @Override
    public final void onFailure(final retrofit2.Call call2, final Throwable t) {
        switch (this.kind) {
            default: {
                // Kinds 6 to 9 and the default dereference t first, so a null throwable fails
                // before any event is posted; kinds 0 to 5 pass it on as is.
                t.getClass();
                ((FuelOrderEventHandler)this.first).eventBus.post(new OrderActionErrorEvent((OrderActionEvent)this.second, null, t));
                break;
            }
            case 8: {
                t.getClass();
                ((FuelOrderEventHandler)this.first).eventBus.post(new OrderFetchErrorEvent((LongHolder)this.second, null, t));
                break;
            }
            case 7: {
                t.getClass();
                ((FuelOrderEventHandler)this.first).eventBus.post(new CreditErrorEvent((WalletOrderRequestHolder)this.second, null, t));
                break;
            }
            case 6: {
                t.getClass();
                ((FuelOrderEventHandler)this.first).eventBus.post(new FuelLoadErrorEvent((FuelProductsRequestEvent)this.second, null, t));
                break;
            }
            case 5: {
                ((TypesEventHandler)this.second).eventBus.post(new TypesErrorEvent((TypesEvent)this.first, null, t));
                break;
            }
            case 4: {
                ((ApiEventHandler)this.second).eventBus.post(new VehicleErrorEventB((VehicleSearchEvent)this.first, null, t));
                break;
            }
            case 3: {
                ((ApiEventHandler)this.second).eventBus.post(new SessionUpdateErrorEvent((IdRequestEvent)this.first, null, t));
                break;
            }
            case 2: {
                ((ApiEventHandler)this.second).eventBus.post(new VehicleRequestError((VehicleLookupResult)this.first, null, t));
                break;
            }
            case 1: {
                ((ApiEventHandler)this.second).eventBus.post(new RegisterVehicleErrorEvent((RegisterVehicleEvent)this.first, null, t, null, 0));
                break;
            }
            case 0: {
                ((ApiEventHandler)this.second).eventBus.post(new ExceptionEvent((BalanceRequestEvent)this.first, null, t));
                break;
            }
            case 9: {
                t.getClass();
                ((FuelOrderEventHandler)this.first).eventBus.post(new UserIdErrorEvent((UserIdEvent)this.second, null, t));
                break;
            }
        }
    }
    
    @Override
    public final void onResponse(final retrofit2.Call call2, final retrofit2.Response apiResponse) {
        switch (this.kind) {
            case 0: {
                final BalanceRequestEvent origin = (BalanceRequestEvent)this.first;
                if (apiResponse.raw().code() == 200) {
                    // The wallet's funds become the stored user's before the screens hear of them.
                    UserSession.setFunds((br.com.dormerix.zonaazul.model.Funds)apiResponse.body());
                    ((ApiEventHandler)this.second).eventBus.post(new ActionSuccessEvent(origin, 2));
                    break;
                }
                ((ApiEventHandler)this.second).eventBus.post(new ExceptionEvent(origin, apiResponse, null));
                break;
            }
            case 1: {
                final RegisterVehicleEvent origin2 = (RegisterVehicleEvent)this.first;
                final int code = apiResponse.raw().code();
                // Only 201 counts as registered, so a 200 posts an error. A 409 adds the localized
                // vehicle_already_registered message; any other code posts the error without one.
                if (code == 201) {
                    ((ApiEventHandler)this.second).eventBus.post(new VehicleRegisteredEvent(origin2, (Vehicle)apiResponse.body()));
                    break;
                }
                if (code != 409) {
                    ((ApiEventHandler)this.second).eventBus.post(new RegisterVehicleErrorEvent(origin2, apiResponse, null, null, 0));
                    break;
                }
                final ApiEventHandler apiEventHandler = (ApiEventHandler)this.second;
                ((ApiEventHandler)this.second).eventBus.post(new RegisterVehicleErrorEvent(origin2, apiResponse, null, apiEventHandler.app.getString(R.string.vehicle_already_registered), 0));
                break;
            }
            case 2: {
                final VehicleLookupResult origin3 = (VehicleLookupResult)this.first;
                if (apiResponse.raw().code() != 200) {
                    ((ApiEventHandler)this.second).eventBus.post(new VehicleRequestError(origin3, apiResponse, null));
                    break;
                }
                final Vehicle vehicle = (Vehicle)apiResponse.body();
                // The vehicle is stored in the session only when the body and its id are present,
                // yet the loaded event is posted either way with the body, which may be null.
                if (vehicle != null) {
                    final Object id = vehicle.getId();
                    if (id != null) {
                        UserSession.putVehicle(vehicle.getId(), vehicle);
                    }
                }
                ((ApiEventHandler)this.second).eventBus.post(new VehicleLoadedEvent(origin3, (Vehicle)apiResponse.body()));
                break;
            }
            case 3: {
                final IdRequestEvent origin4 = (IdRequestEvent)this.first;
                final int code2 = apiResponse.raw().code();
                if (code2 != 200) {
                    if (code2 != 409) {
                        ((ApiEventHandler)this.second).eventBus.post(new SessionUpdateErrorEvent(origin4, apiResponse, null));
                        break;
                    }
                    ((ApiEventHandler)this.second).eventBus.post(new SessionUpdateErrorEvent(origin4, apiResponse, null));
                    break;
                }
                else {
                    // Saves the origin event's vehicle value in the session before the success
                    // event is posted; every code other than 200 posts an error.
                    UserSession.saveVehicle(((ApiEventHandler)this.second).app, origin4.value);
                    ((ApiEventHandler)this.second).eventBus.post(new SessionUpdatedEvent(origin4, 2));
                    break;
                }
            }
            case 4: {
                final VehicleSearchEvent origin5 = (VehicleSearchEvent)this.first;
                if (apiResponse.raw().code() == 200) {
                    ((ApiEventHandler)this.second).eventBus.post(new VehicleActionSuccessEvent(origin5, 2));
                    break;
                }
                ((ApiEventHandler)this.second).eventBus.post(new VehicleErrorEventB(origin5, apiResponse, null));
                break;
            }
            case 5: {
                final TypesEvent origin6 = (TypesEvent)this.first;
                if (apiResponse.raw().code() == 200) {
                    ((TypesEventHandler)this.second).eventBus.post(new TypesLoadedEvent(origin6, (List)apiResponse.body()));
                    break;
                }
                ((TypesEventHandler)this.second).eventBus.post(new TypesErrorEvent(origin6, apiResponse, null));
                break;
            }
            case 6: {
                final FuelProductsRequestEvent origin7 = (FuelProductsRequestEvent)this.second;
                if (ResponseCodes.resolve(call2, apiResponse) == 200) {
                    ((FuelOrderEventHandler)this.first).eventBus.post(new FuelProductsResultEvent(origin7, (FuelProducts)apiResponse.body()));
                    break;
                }
                ((FuelOrderEventHandler)this.first).eventBus.post(new FuelLoadErrorEvent(origin7, apiResponse, null));
                break;
            }
            case 7: {
                final WalletOrderRequestHolder origin8 = (WalletOrderRequestHolder)this.second;
                if (ResponseCodes.resolve(call2, apiResponse) == 200) {
                    ((FuelOrderEventHandler)this.first).eventBus.post(new OrderEvent(origin8, (Order)apiResponse.body()));
                    break;
                }
                ((FuelOrderEventHandler)this.first).eventBus.post(new CreditErrorEvent(origin8, apiResponse, null));
                break;
            }
            case 8: {
                final LongHolder origin9 = (LongHolder)this.second;
                if (ResponseCodes.resolve(call2, apiResponse) == 200) {
                    ((FuelOrderEventHandler)this.first).eventBus.post(new FetchOrderResultEvent(origin9, (Order)apiResponse.body()));
                    break;
                }
                ((FuelOrderEventHandler)this.first).eventBus.post(new OrderFetchErrorEvent(origin9, apiResponse, null));
                break;
            }
            case 9: {
                final UserIdEvent origin10 = (UserIdEvent)this.second;
                if (ResponseCodes.resolve(call2, apiResponse) == 200) {
                    ((FuelOrderEventHandler)this.first).eventBus.post(new UserIdSuccessEvent(origin10, 2));
                    break;
                }
                ((FuelOrderEventHandler)this.first).eventBus.post(new UserIdErrorEvent(origin10, apiResponse, null));
                break;
            }
            default: {
                final OrderActionEvent origin11 = (OrderActionEvent)this.second;
                if (ResponseCodes.resolve(call2, apiResponse) == 200) {
                    ((FuelOrderEventHandler)this.first).eventBus.post(new OrderActionSuccessEvent(origin11, 2));
                    break;
                }
                ((FuelOrderEventHandler)this.first).eventBus.post(new OrderActionErrorEvent(origin11, apiResponse, null));
                break;
            }
        }
    }

    @Override
    public final void trimMemory(final int level) {
        final LruCache cache = (BitmapLruCache) this.second;
        if (level >= 40) {
            cache.trimToSize(-1);
            return;
        }
        if (10 <= level && level < 20) {
            cache.trimToSize(cache.size() / 2);
        }
    }
}
