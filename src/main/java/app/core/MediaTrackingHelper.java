/*
 * Gathers several small, independent interface implementations in one class, plus static helpers
 * for ViewModel providers, codec creation, night-mode checks, overlay views and activity lookup.
 * On the tracking side, Adjust events are sent only from logEvent, trackPurchase and
 * trackRegister, and trackPurchase ends by calling logEvent, so one purchase can produce a second
 * event. On the codec side, a MediaCodec is created, configured and started, then wrapped with the
 * configuration's controller, while the data-reading methods describe a stream that is always
 * ready and ends at once. The kind field, fixed per instance, matters only to get(), which picks
 * the value it reads by kind. The remaining tracker and lifecycle methods do nothing, except
 * addListener, which calls onStart immediately.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.clicks.ClickActionListener;
import app.core5.UserSession;
import app.dialog.listeners.SwitchTouchListener;
import app.events.ResponseDispatcher;
import app.ui2.AppConstants;

import applifecycle.LifecycleListener;
import applifecycle.LifecycleSource;

import booking.compose.BookingDateScreens;

import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.User;

import codec.AbstractSet;
import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.CodecController;
import codec.CodecInfo;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.internal.measurement.c8_2;
import com.google.android.gms.internal.measurement.d8_2;
import com.google.android.gms.internal.measurement.e8_2;
import com.google.android.gms.internal.measurement.f8_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.h8_2;
import com.google.android.gms.internal.measurement.k7_2;
import com.google.android.gms.internal.measurement.l7_2;

import decoder.DecoderBuffer;

import eventtokens.EventTokens;



import flags.ComposeLambdaAdapter;
import flags.ValueSupplier;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

import loading.Loader;
import loading.LoaderFactory;
import loading.MultiLoaderFactory;
import loading.RemoteUrl;

import viewbinding.SlidingPanelBinding;

import sampling.DismissListener;

import textcore.LoggingContext;

import tracking.Tracker;

import transition.FitModeEvaluator;
import transition.FitModeResult;
import transition.TransitionMath;

import urlloading.StreamUrlLoader;

import video.ByteBufferDataSource;
import video.MediaInitializer;

public final class MediaTrackingHelper implements
        LoaderFactory, MediaInitializer, ValueSupplier, LifecycleSource, Tracker, CodecAdapterFactory, FitModeEvaluator,
        DismissListener {

    /**
     * Shared instances for kinds 7 to 19. Kind 19, like 20 and any kind outside 7 to 18, is served
     * by the default branch of get().
     */
    public static final MediaTrackingHelper KIND_7 = new MediaTrackingHelper(7);
    public static final MediaTrackingHelper KIND_8 = new MediaTrackingHelper(8);
    public static final MediaTrackingHelper KIND_9 = new MediaTrackingHelper(9);
    public static final MediaTrackingHelper KIND_10 = new MediaTrackingHelper(10);
    public static final MediaTrackingHelper KIND_11 = new MediaTrackingHelper(11);
    public static final MediaTrackingHelper KIND_12 = new MediaTrackingHelper(12);
    public static final MediaTrackingHelper KIND_13 = new MediaTrackingHelper(13);
    public static final MediaTrackingHelper KIND_14 = new MediaTrackingHelper(14);
    public static final MediaTrackingHelper KIND_15 = new MediaTrackingHelper(15);
    public static final MediaTrackingHelper KIND_16 = new MediaTrackingHelper(16);
    public static final MediaTrackingHelper KIND_17 = new MediaTrackingHelper(17);
    public static final MediaTrackingHelper KIND_18 = new MediaTrackingHelper(18);
    public static final MediaTrackingHelper KIND_19 = new MediaTrackingHelper(19);

    /**
     * Read only by get(), where it selects the value returned; every other method behaves the same
     * for every kind.
     */
    public final int kind;

    /**
     * Fixes kind at 20, which get() serves from its default branch, the same as kind 19.
     */
    public MediaTrackingHelper(BookingDateScreens screens) {
        this.kind = 20;
    }

    public MediaTrackingHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a provider for the owner's store. Bit 2 of defaultsMask replaces the given factory
     * with the owner's default factory, or with NewInstanceFactory when the owner has none.
     * Creation extras always come from the owner, or are CreationExtras.Empty.
     */
    public static ViewModelProvider createViewModelProvider(
            ViewModelStoreOwner owner,
            ViewModelProvider.Factory factory,
            int defaultsMask) {

        if ((defaultsMask & 2) != 0) {
            // getClass() here and below acts as a null check: a null owner, factory or extras
            // throws NullPointerException before the provider is built.
            owner.getClass();
            ViewModelProvider.Factory defaultFactory;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                defaultFactory = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
            } else {
                defaultFactory = new ViewModelProvider.NewInstanceFactory();
            }

            factory = defaultFactory;
        }

        // Extras are looked up whatever the mask is, so a caller-supplied factory is still paired
        // with the owner's default creation extras.
        owner.getClass();
        CreationExtras extras;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            extras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }

        owner.getClass();
        factory.getClass();
        extras.getClass();
        return new ViewModelProvider(owner.getViewModelStore(), factory, extras);
    }

    /**
     * Creates the codec by the exact name in the configuration's codecInfo, inside a trace section
     * labelled with that name. codecInfo must be a CodecInfo or the cast throws
     * ClassCastException, and an IOException from createByCodecName reaches the caller.
     */
    public static MediaCodec createCodec(LoggingContext configuration) throws IOException {
        CodecInfo codecInfo = (CodecInfo) configuration.codecInfo;
        String name = codecInfo.name;
        Trace.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    /**
     * Always false on API 28 and below. Above that, only the uiMode bits under mask 48 count, and
     * they must equal 32: uiMode 33 gives 33 & 48 = 32, so true, while 17 gives 16, so false.
     */
    public static boolean isNightMode(Context context) {
        return Build.VERSION.SDK_INT > 28 && (context.getResources().getConfiguration().uiMode & 48) == 32;
    }

    /**
     * Creates, configures and starts the codec in that order, each step in its own trace section,
     * and returns it wrapped with the configuration's controller only after start succeeds.
     */
    @Override
    public final CodecAdapter createAdapter(LoggingContext configuration) throws IOException {
        // Declared outside the try so the catch can release a codec that was created but then
        // failed in configure or start; if creation itself throws, it is still null and nothing is
        // released.
        MediaCodec codec = null;
        try {
            codec = createCodec(configuration);
            Trace.beginSection("configureCodec");
            Surface surface = (Surface) configuration.surface;
            // Without an output surface, codecs that support it are configured detached on API 35+.
            int flags = surface == null && ((CodecInfo) configuration.codecInfo).supportsDetachedSurface
                    && Build.VERSION.SDK_INT >= 35 ? 8 : 0;
            // The format and crypto fields are cast here. A wrong type throws ClassCastException,
            // which the catch below handles like any other RuntimeException, releasing the codec.
            codec.configure((MediaFormat) configuration.format, surface, (MediaCrypto) configuration.crypto, flags);
            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            Trace.endSection();
            return new AbstractSet(codec, (CodecController) configuration.controller);
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            // Rethrows the original exception after the release, so callers see the real cause.
            throw e;
        }
    }

    /**
     * Returns 0 for every position, in line with readData having no data to skip.
     */
    @Override
    public final int skipData(long positionUs) {
        return 0;
    }

    /**
     * Reports ready at all times, since readData answers at once without waiting for input.
     */
    @Override
    public final boolean isReady() {
        return true;
    }

    // Always reports the end of the stream.
    @Override
    public final int readData(ResponseDispatcher formatHolder, DecoderBuffer buffer, int readFlags) {
        buffer.flags = 4;
        return -4;
    }

    /**
     * Narrows bounds horizontally by half the width gap between start and end, scaled by
     * maskMultiplier, and takes the same amount from each side. Example: start width 100, end
     * width 60 and multiplier 0.5 give 40 / 2 * 0.5 = 10, so bounds 0..100 become 10..90. The
     * absolute value makes the order of the two widths irrelevant.
     */
    @Override
    public final void applyMask(
            RectF bounds,
            float maskMultiplier,
            FitModeResult result) {

        float widthDifference = Math.abs(result.currentEndWidth - result.currentStartWidth);
        float left = bounds.left;
        widthDifference = widthDifference / 2.0F * maskMultiplier;
        bounds.left = left + widthDifference;
        bounds.right -= widthDifference;
    }

    /**
     * True only when the start width is strictly greater; equal widths return false.
     */
    @Override
    public final boolean shouldMaskStartBounds(FitModeResult result) {
        return result.currentStartWidth > result.currentEndWidth;
    }

    /**
     * Takes the current height from TransitionMath.lerp between startHeight and endHeight using
     * the three fraction arguments. It then scales each side to that height, keeping each side's
     * width-to-height ratio, and reports the same height for both. Example: heights 100 and 200
     * with a current height of 150 give scales 1.5 and 0.75, so widths 80 and 160 both become 120.
     */
    @Override
    public final FitModeResult evaluate(
            float fraction,
            float scaleStartFraction,
            float scaleEndFraction,
            float startWidth,
            float startHeight,
            float endWidth,
            float endHeight) {

        float currentHeight = TransitionMath.lerp(startHeight, endHeight, scaleStartFraction, scaleEndFraction,
                fraction, true);
        float startScale = currentHeight / startHeight;
        float endScale = currentHeight / endHeight;
        return new FitModeResult(startScale, endScale, startWidth * startScale, currentHeight, endWidth * endScale,
                currentHeight);
    }

    @Override
    public final void initialize(MediaMetadataRetriever retriever, Object data) {
        // data must be a ByteBuffer; anything else throws ClassCastException before the retriever
        // is touched.
        ByteBuffer buffer = (ByteBuffer) data;
        retriever.setDataSource(new ByteBufferDataSource(buffer));
    }

    /**
     * Creates an AppConstants view for context. Only when an Activity can be found behind the
     * context does it wire click or touch handling and add the view to the activity's content
     * view. Without an Activity, the view is returned unattached and without the handlers set
     * here.
     */
    public static AppConstants showOverlay(
            Context context,
            View.OnClickListener onClickListener) {

        // Null check: a null context throws NullPointerException before any view is created.
        context.getClass();
        AppConstants overlayView = new AppConstants(context, null, 6, 0);
        int defaultMode = AppConstants.DEFAULT_MODE;

        // findActivity unwraps ContextWrapper layers, so a themed or wrapped context still reaches
        // its Activity.
        Activity activity = findActivity(context);
        overlayView.activity = activity;
        if (activity != null) {

            // Visibility 4 is View.INVISIBLE, set before attaching, so the view is added in that
            // state.
            overlayView.setVisibility(4);
            SlidingPanelBinding binding = overlayView.binding;

            // A given listener, or a view that is not touchable, gets a ClickActionListener, which
            // in the second case may receive a null listener. Only a touchable view with no
            // listener gets a focusable, clickable root with a SwitchTouchListener instead.
            if (onClickListener != null || !overlayView.touchable) {
                binding.root.setOnClickListener(new ClickActionListener(4, overlayView, onClickListener));
            } else {
                View overlayRoot = binding.root;
                overlayRoot.setFocusableInTouchMode(true);
                overlayRoot.setClickable(true);
                overlayRoot.setOnTouchListener(new SwitchTouchListener(overlayView, 4));
            }

            Activity activity2 = overlayView.activity;
            ViewGroup contentView = null;
            if (activity2 != null) {
                // android.R.id.content is the activity's content frame. If it is not found,
                // contentView stays null and the view is not added.
                View content = activity2.findViewById(android.R.id.content);
                contentView = (ViewGroup) content;
            }

            // Full width, wrapped height: the constructor's -1 height is overwritten with -2
            // (WRAP_CONTENT), and the width stays -1 (MATCH_PARENT).
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            layoutParams.height = -2;
            layoutParams.width = -1;
            // A View can have only one parent, and addView throws if it already has one, so any
            // current parent is detached first.
            if (overlayView.getParent() != null) {
                ViewParent parent = overlayView.getParent();
                parent.getClass();
                ViewGroup parentVG = (ViewGroup) parent;
                parentVG.removeView(overlayView);
            }

            if (contentView != null) {
                contentView.addView(overlayView, layoutParams);
            }
        }

        return overlayView;
    }

    /**
     * Sets the class loader of the intent's extras to type's, so that its parcelable extra of that
     * type can be read.
     */
    public static void requireExtra(Intent intent, Class<?> type) {
        intent.setExtrasClassLoader(type.getClassLoader());
    }

    /**
     * Follows the getBaseContext chain of ContextWrapper layers until it reaches an Activity. It
     * returns null when context is null or when the chain ends in something that is neither.
     * Example: a ContextThemeWrapper around an Activity returns that Activity after one step.
     */
    public static Activity findActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                return findActivity(context);
            }
        }

        return null;
    }

    /**
     * Does nothing. The same holds for trackScreenView, setCurrentScreen, trackAction, trackStep,
     * setUserProperty, removeListener, teardown, trackAmount and setUserId below.
     */
    @Override
    public final void setFlag(String name, boolean enabled) {
    }

    @Override
    public final void trackScreenView(Activity activity, String screenName, HashMap parameters) {
    }

    @Override
    public final void setCurrentScreen(Activity activity, String screenName) {
    }

    @Override
    public final void trackAction(String action, String label, String origin, String target, boolean success) {
    }

    @Override
    public final void trackStep(int step, boolean success, double value) {
    }

    @Override
    public final void setUserProperty(String name, String value) {
    }

    @Override
    public final void removeListener(LifecycleListener listener) {
    }

    /**
     * Calls onStart at once on the caller's thread and keeps no reference, so the listener gets no
     * later callbacks from here.
     */
    @Override
    public final void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final void trackAmount(double amount) {
    }

    @Override
    public final void setUserId(String userId) {
    }

    /**
     * Sends an event only when EventTokens has a token for the lowercased name; otherwise nothing
     * is sent or logged. A null name is looked up as an empty string. Example: "Purchase_Parking"
     * is looked up and reported as "purchase_parking".
     */
    @Override
    public final void logEvent(Bundle bundle, String name) {
        String category;
        if (name != null) {
            category = name.toLowerCase();
        } else {
            category = "";
        }

        String token = EventTokens.get(category);
        if (token != null) {
            AdjustEvent event = new AdjustEvent(token);
            // A missing "value" key yields -1, so revenue in BRL is attached only when the bundle
            // carries a positive value.
            float value = bundle.getFloat("value", -1.0F);
            if (value > 0.0F) {
                event.setRevenue(value, "BRL");
            }

            String userId = bundle.getString("user_id");
            if (userId != null) {
                event.addCallbackParameter("user_id", userId);
            }

            Log.i("Tracking:adjust: ",
                    new StringBuilder("logEvent(value: ").append(value).append(", userId: ").append(userId)
                            .append(", category: ").append(category).append(", token: ").append(token).append(")").toString());

            // The callback category is always the lowercased name; any "category" entry in the
            // bundle is not read here.
            event.addCallbackParameter("category", category);

            Adjust.trackEvent(event);
        }
    }

    /**
     * Sends one purchase event, then calls logEvent with "purchase" plus an underscore and the
     * lowercased category. That call sends a second event when EventTokens has a token for that
     * name.
     */
    @Override
    public final void trackPurchase(
            Context context,
            ProductOrder order,
            Float amount,
            Long transactionId,
            String category,
            String subcategory, String productId,
            String productName, String paymentMethod, String coupon,
            String source, String screen, String walletType,
            String origin) {

        // A missing purchase token falls back to a fixed string, so this event is sent even
        // without a configured token.
        String token = EventTokens.get("purchase");
        if (token == null) {
            token = "YOUR_PURCHASE_EVENT_TOKEN";
        }

        float total = 0.0F;
        int units;
        // Units default to 1 when there is no order or the order has no unit count.
        if (order != null) {
            Integer orderUnits = order.units;
            if (orderUnits != null) {
                units = orderUnits;
            } else {
                units = 1;
            }

        } else {
            units = 1;
        }

        // The total is amount when given, otherwise the order's total, otherwise 0. Example: no
        // amount and an order with total 30.0 and 3 units give a revenue of 30.0 / 3 = 10.0 per
        // unit.
        if (amount != null) {
            total = amount;
        } else {
            if (order != null) {
                Float orderTotal = order.total;
                if (orderTotal != null) {
                    total = orderTotal;
                }
            } else {
                total = 0.0F;
            }
        }

        AdjustEvent event = new AdjustEvent(token);
        // transactionId is dereferenced here, so it must not be null. It serves as both the order
        // id and the "transaction_id" callback parameter.
        event.setOrderId(transactionId.toString());
        event.addCallbackParameter("transaction_id", transactionId.toString());

        float revenue = total / units;
        event.setRevenue(revenue, "BRL");

        // The user id comes from the session user, not from the order, and is added only when both
        // the user and its id are non-null.
        User user = UserSession.getUser();
        String userId = null;
        if (user != null && user.getId() != null) {
            userId = user.getId().toString();
        }

        if (userId != null) {
            event.addCallbackParameter("user_id", userId);
        }

        if (category != null) {
            event.addCallbackParameter("category", category);
        }

        if (walletType != null) {
            event.addCallbackParameter("wallet_type", walletType);
        }

        Adjust.trackEvent(event);
        // The log shows the total and the units, not the per-unit revenue that was sent.
        Log.i("Tracking:adjust: ",
                "purchase: " + transactionId + " ," + total + ", " + units + ", userId: "
                        + userId + ", token: " + token);

        // The bundle carries the per-unit revenue, so logEvent attaches it when positive. Without
        // a category, the follow-up name is plain "purchase", which is looked up under the same
        // key as the event above.
        Bundle bundle = new Bundle();
        bundle.putFloat("value", revenue);
        bundle.putString("user_id", userId);
        String suffix = (category != null) ? "_" + category.toLowerCase() : "";
        bundle.putString("category", category);
        this.logEvent(bundle, "purchase" + suffix);
    }

    /**
     * Sends one register event carrying the session user's id and the subject, each only when
     * non-null. A missing token falls back to a fixed string, and unlike trackPurchase this method
     * makes no logEvent call.
     */
    @Override
    public final void trackRegister(String subject) {
        String token = EventTokens.get("register");
        if (token == null) {
            token = "YOUR_REGISTER_EVENT_TOKEN";
        }

        AdjustEvent event = new AdjustEvent(token);
        User user = UserSession.getUser();
        String userId = null;
        if (user != null) {
            if (user.getId() != null) {
                userId = user.getId().toString();
            }
        }

        if (userId != null) {
            event.addCallbackParameter("user_id", userId);
        }

        if (subject != null) {
            event.addCallbackParameter("subject", subject);
        }

        Adjust.trackEvent(event);
        String tag = "Tracking:adjust: ";
        StringBuilder message = new StringBuilder("register-> userId:");

        message.append(userId);
        message.append(", token: ");
        message.append(token);
        Log.i(tag, message.toString());
    }

    /**
     * Returns a value chosen by kind. Kinds 7 and 17 and the default branch give a Boolean; 8, 9
     * and 13 give a String; 10, 14, 16 and 18 give an Integer; 11, 12 and 15 give a Long.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 7: {
                l7_2 flagSource = (l7_2) k7_2.b.a.a;
                boolean enabled = (Boolean) l7_2.a.b();
                return new Boolean(enabled);
            }
            case 8: {
                List extensions = ComposeLambdaAdapter.extensions;
                g7_2.b.get();
                return (String) h7_2.e.b();
            }
            case 9: {
                List extensions = ComposeLambdaAdapter.extensions;
                g7_2.b.get();
                String value = (String) h7_2.n.b();
                return value;
            }
            case 10: {
                List extensions = ComposeLambdaAdapter.extensions;
                g7_2.b.get();
                // In the int cases the Long is unboxed, so null throws NullPointerException, and
                // then narrowed to its low 32 bits: 4294967297 becomes 1.
                long value = (Long) h7_2.P.b();
                return (int) value;
            }
            case 11: {
                List extensions = ComposeLambdaAdapter.extensions;
                g7_2.b.get();
                Long value = (Long) h7_2.h0.b();
                // getClass() throws NullPointerException on null, so a missing value fails here
                // instead of being returned.
                value.getClass();
                return value;
            }
            case 12: {
                List extensions = ComposeLambdaAdapter.extensions;
                g7_2.b.get();
                Long value = (Long) h7_2.t0.b();
                value.getClass();
                return value;
            }
            case 13: {
                List extensions = ComposeLambdaAdapter.extensions;
                e8_2.b.get();
                String value = (String) f8_2.f.b();
                return value;
            }
            case 14: {
                List extensions = ComposeLambdaAdapter.extensions;
                g7_2.b.get();
                long value = (Long) h7_2.d.b();
                return (int) value;
            }
            case 15: {
                List extensions = ComposeLambdaAdapter.extensions;
                g7_2.b.get();
                Long value = (Long) h7_2.j.b();
                value.getClass();
                return value;
            }
            case 16: {
                List extensions = ComposeLambdaAdapter.extensions;
                g7_2.b.get();
                long value = (Long) h7_2.w.b();
                return (int) value;
            }
            case 17: {
                List extensions = ComposeLambdaAdapter.extensions;
                d8_2 flagSource = (d8_2) c8_2.b.a.a;
                Boolean value = (Boolean) d8_2.a.b();
                value.getClass();
                return value;
            }
            case 18: {
                List extensions = ComposeLambdaAdapter.extensions;
                g7_2.b.get();
                long value = (Long) h7_2.m0.b();
                return (int) value;
            }
            // Reached by kinds 19 and 20 and by any kind outside 7 to 18.
            default: {
                List extensions = ComposeLambdaAdapter.extensions;
                g8_2.b.get();
                Boolean value = (Boolean) h8_2.d.b();
                value.getClass();
                return value;
            }
        }
    }

    /**
     * Builds a StreamUrlLoader around the RemoteUrl-to-InputStream loader obtained from
     * multiFactory.
     */
    @Override
    public final Loader build(MultiLoaderFactory multiFactory) {
        return new StreamUrlLoader(multiFactory.build(RemoteUrl.class, InputStream.class));
    }

}
