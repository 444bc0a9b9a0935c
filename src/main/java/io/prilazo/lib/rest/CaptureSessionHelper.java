/*
 * One class holds four captured values that several callback interfaces read back in different
 * ways, with each method casting owner, items, callback and extra to its own types. apply starts
 * opening a camera capture session and builds a second CaptureSessionHelper, which FutureFactory
 * runs through openCaptureSession. That method releases the session's old task handles, acquires
 * new ones and asks the device to create the session. pairItems marks which track items fit a
 * viewport, and the remaining methods forward to Realm, message-action and credential code.
 */
package io.prilazo.lib.rest;

import capture.CaptureSessionConfig;

import android.graphics.Point;
import android.hardware.camera2.CameraDevice;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import br.com.dormerix.zonaazul.model.Vehicle;

import media.PacketConstants;

import com.google.common.util.concurrent.ListenableFuture;

import io.prilazo.lib.http.Http;
import io.prilazo.lib.http.HttpScheduler;
import io.prilazo.lib.types.AblyException;
import io.prilazo.lib.types.Message;
import io.prilazo.lib.types.MessageAction;
import io.prilazo.lib.types.MessageOperation;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import credentials.SignInCallback;

import task.TaskException;
import task.TaskHandle;

import listeners.FailureListener;

import futures.BillingDayViewModel;
import futures.ButtonClickHandler;
import futures.FutureUtils;
import futures.ImmediateFutures;

import executors.ListenerExecutor;

import selection.PairedItem;
import selection.StringMatching;
import selection.TrackParameters;

import app.core4.ExecutorProvider;
import app.core4.Preconditions;

import app.core5.FutureFactory;

import collect.ImmutableItems;
import collect.ItemLists;
import collect.ListBuilders;

import textcore.BookingAvailabilityItems;
import textcore.LoggingContext;

import concurrent.Callback2;
import concurrent.ResolvableFuture;
import concurrent.StateMachineHost;

import device.ExecutorHolder;

import errors.CameraAccessFailure;

import tracks.DismissListener;
import tracks.RankedItem;

import app.core3.ActionHandler;

import app.support.wrapper.ComponentHolder;

/**
 * Nothing checks the field types, so calling a method on a helper built for a different one throws
 * ClassCastException at the first mismatched cast.
 */
public final class CaptureSessionHelper implements Http.Execute, FailureListener, StringMatching, Realm.Transaction, StateMachineHost, BillingDayViewModel {
    public final Object callback;
    public final Object extra;
    public final Object items;
    public final Object owner;

    /**
     * Argument order maps obj to owner, obj2 to items, obj3 to callback and obj4 to extra; callers
     * must pass values in the order the target method casts them.
     */
    public CaptureSessionHelper(Object obj, Object obj2, Object obj3, Object obj4) {
        this.owner = obj;
        this.items = obj2;
        this.callback = obj3;
        this.extra = obj4;
    }

    @Override
    public Object openCaptureSession(Callback2 completer) throws TaskException, CameraAccessFailure {
        BookingAvailabilityItems session = (BookingAvailabilityItems) this.owner;
        List handles = (List) this.items;
        ComponentHolder device = (ComponentHolder) this.callback;
        CaptureSessionConfig config = (CaptureSessionConfig) this.extra;
        synchronized (session.lock) {
            synchronized (session.lock) {
                synchronized (session.lock) {
                    // Clearing heldHandles after releasing them keeps a later open from releasing
                    // the same handles a second time.
                    List held = session.heldHandles;
                    if (held != null) {
                        for (TaskHandle handle : (List<TaskHandle>) held) {
                            handle.release();
                        }
                        session.heldHandles = null;
                    }
                }
                // Acquire every handle; if one fails, release the ones already acquired.
                int acquired = 0;
                try {
                    // Example: with three handles where the third acquire throws, acquired is 2,
                    // so handles 1 and 0 are released in reverse order, the exception is rethrown
                    // and heldHandles stays null.
                    for (; acquired < handles.size(); acquired++) {
                        ((TaskHandle) handles.get(acquired)).acquire();
                    }
                } catch (TaskException e) {
                    for (int i = acquired - 1; i >= 0; i--) {
                        ((TaskHandle) handles.get(i)).release();
                    }
                    throw e;
                }
                // Stored only after every acquire succeeded, so the next open releases exactly
                // these handles.
                session.heldHandles = handles;
            }
            // checkState fails when a completer is already set, so each session accepts one
            // completer.
            Preconditions.checkState("The openCaptureSessionCompleter can only set once!",
                    session.openCaptureSessionCompleter == null);
            session.openCaptureSessionCompleter = completer;
            ((ExecutorHolder) device.impl).createCaptureSession(config);
            return "openCaptureSession[session=" + session + "]";
        }
    }

    @Override
    public ListenableFuture apply(Object obj) {
        BookingAvailabilityItems session = (BookingAvailabilityItems) this.owner;
        CameraDevice cameraDevice = (CameraDevice) this.items;
        CaptureSessionConfig config = (CaptureSessionConfig) this.callback;
        List handles = (List) this.extra;
        List surfaces = (List) obj;
        if (session.openQuirk.enabled) {
            ArrayList others = session.sessionRepository.getOpenSessions();
            int size = others.size();
            for (int i = 0; i < size; i++) {
                ((BookingAvailabilityItems) others.get(i)).forceClose();
            }
        }
        session.log("start openCaptureSession");
        ImmediateFutures failedFuture;
        synchronized (session.lock) {
            if (!session.openerDisabled) {
                LoggingContext repository = session.sessionRepository;
                synchronized (repository.lock) {
                    ((LinkedHashSet) repository.openingSessions).add(session);
                }
                Handler handler = session.handler;
                ComponentHolder device = new ComponentHolder(cameraDevice, handler);
                // Constructor order here is session, handles, device, config, matching the casts
                // at the top of openCaptureSession.
                ResolvableFuture future = FutureFactory.getFuture(new CaptureSessionHelper(session, handles, device, config));
                session.openFuture = future;
                ActionHandler onDone = new ActionHandler(session, 15);
                ListenerExecutor executor = ExecutorProvider.directExecutor();
                // The listener wrapping ActionHandler(session, 15) is attached to the future and
                // run through the executor from ExecutorProvider.directExecutor.
                future.addListener(new ButtonClickHandler(0, future, onDone), executor);
                return FutureUtils.wrap(session.openFuture);
            }
            CancellationException e = new CancellationException("Opener is disabled");
            failedFuture = new ImmediateFutures(e, 1);
        }
        return failedFuture;
    }

    @Override
    public ImmutableItems pairItems(int index, DismissListener group, int[] supports) {
        TrackParameters parameters = (TrackParameters) this.owner;
        String label = (String) this.items;
        int[] flagsByIndex = (int[]) this.callback;
        Point viewport = (Point) this.extra;
        int flags = flagsByIndex[index];
        int width;
        // An explicit viewport Point overrides the viewport width and height from parameters.
        if (viewport != null) {
            width = viewport.x;
        } else {
            width = parameters.viewportWidth;
        }
        int height;
        if (viewport != null) {
            height = viewport.y;
        } else {
            height = parameters.viewportHeight;
        }
        boolean allowRotation = parameters.allowRotation;
        int maxPixels;
        // If either dimension is Integer.MAX_VALUE the viewport is unbounded, and every item is
        // flagged as within it.
        if (width != Integer.MAX_VALUE && height != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int i = 0; i < group.length; i++) {
                RankedItem item = group.items[i];
                int itemWidth = item.width;
                int itemHeight = item.height;
                // Items with a zero or negative dimension, including the -1 used for unknown
                // sizes, cannot set the limit.
                if (itemWidth > 0 && itemHeight > 0) {
                    int targetHeight;
                    int targetWidth;
                    // With rotation allowed, a landscape item against a portrait viewport, or the
                    // reverse, swaps the target width and height.
                    if (allowRotation && (itemWidth > itemHeight) != (width > height)) {
                        targetHeight = width;
                        targetWidth = height;
                    } else {
                        targetWidth = width;
                        targetHeight = height;
                    }
                    int scaledHeight = itemWidth * targetHeight;
                    int scaledWidth = itemHeight * targetWidth;
                    Point fitted;
                    // Picks the largest box of the item's aspect ratio inside the target. Example:
                    // a 640x480 item in a 1280x720 target gives 640*720=460800 < 480*1280=614400,
                    // so fitted is (ceilDivide(460800, 480), 720), which is 960 by 720.
                    if (scaledHeight >= scaledWidth) {
                        fitted = new Point(targetWidth, PacketConstants.ceilDivide(scaledWidth, itemWidth));
                    } else {
                        fitted = new Point(PacketConstants.ceilDivide(scaledHeight, itemHeight), targetHeight);
                    }
                    int currentWidth = item.width;
                    int pixels = currentWidth * itemHeight;
                    // Smallest item that still covers at least 98% of the fitted size
                    if (currentWidth >= (int) (fitted.x * 0.98F) && itemHeight >= (int) (fitted.y * 0.98F) && pixels < maxPixels) {
                        maxPixels = pixels;
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        ListBuilders builder = ItemLists.builder();
        for (int i = 0; i < group.length; i++) {
            RankedItem item = group.items[i];
            int itemWidth = item.width;
            int itemHeight;
            int pixels;
            // A -1 width or height marks an unknown size, and the item's pixel count becomes -1.
            if (itemWidth != -1 && (itemHeight = item.height) != -1) {
                pixels = itemWidth * itemHeight;
            } else {
                pixels = -1;
            }
            // If no item covered the fitted size, maxPixels stays Integer.MAX_VALUE and every item
            // is flagged, including those of unknown size.
            boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            // supports is read per item while flags is read once per group index.
            builder.add(new PairedItem(index, group, i, parameters, supports[i], label, flags, withinViewport));
        }
        return builder.build();
    }

    @Override
    public void execute(Realm realm) {
        Vehicle vehicle = (Vehicle) this.owner;
        vehicle.setRenavam((String) this.items);
        vehicle.setState((String) this.callback);
        Vehicle[] result = (Vehicle[]) this.extra;
        result[0] = realm.copyFromRealm(vehicle);
    }

    @Override
    public void execute(HttpScheduler httpScheduler, io.prilazo.lib.types.Callback callback2) throws AblyException {
        // Forwards the captured message, action and operation to
        // MessageEditsMixin.executeMessageAction, along with the scheduler and callback.
        MessageEditsMixin.executeMessageAction((MessageEditsMixin) this.owner, (Message) this.items, (MessageAction) this.callback, (MessageOperation) this.extra, httpScheduler, callback2);
    }

    @Override
    public void onFailure(Exception exc) {
        // Passes the failure on to a static method of CredentialProviderPlayServicesImpl, together
        // with the captured provider, cancellation signal, executor and sign-in callback.
        CredentialProviderPlayServicesImpl.$r8$lambda$ZiuN7M7j6nhSxISGIiu1ycEfVYw((CredentialProviderPlayServicesImpl) this.owner, (CancellationSignal) this.items, (Executor) this.callback, (SignInCallback) this.extra, exc);
    }
}
