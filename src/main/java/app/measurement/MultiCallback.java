/*
 * One class stands in for several unrelated callback interfaces, with kind, fixed at construction,
 * choosing behavior in onEnabledChanged, transformTransport and validate. On an enabled change
 * most branches first check CrashHandler.retainedObjects for their key, then switch on a tracker
 * or queue a task, and hand any throwable to CrashHandler.report under that key. The place-search
 * callbacks log failures and turn autocomplete predictions into AddressSearchResult lists posted
 * on the default EventBus, where unread counts are posted too. Static helpers build a message from
 * a value and throw.
 */
package app.measurement;

import android.hardware.camera2.params.DynamicRangeProfiles;
import android.text.style.StyleSpan;
import android.util.Log;

import background.TaskCrashType;

import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexInputActivity;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.utils.DialogHelper;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.perf.v1.PerfMetric;

import components.TransportEncoder;
import components.TransportRequest;

import app.crash.CrashHandler;

import org.greenrobot.eventbus.EventBus;

import app.events.UnreadCountEvent;

import handlers.ErrorHandler;

import io.intercom.android.sdk.UnreadConversationCountListener;
import io.realm.d_2;

import java.util.ArrayList;
import java.util.Iterator;

import listeners.ListenerTracker;

import location.LocationClient;
import location.SearchResultEvent;

import logging.ExcludedCrashType;
import logging.LoggerHook;

import parse.FormatException;

import places.PlaceNotFoundException;

import reporting.CrashLogger;
import reporting.CrashReporter;
import reporting.ExceptionTransformer;
import reporting.ReportType;

import sdk.ExecutorHolder;
import sdk.FeatureFlags;

import serialization.InvalidFieldException;

import session.SessionTracker;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;

import text.StringUtils;

import tracking.FlagTracker;
import tracking.ScheduledTask;

import app.ui2.StringValidator;

import work.WorkQueue;

public final class MultiCallback implements UnreadConversationCountListener, ExceptionTransformer, StringValidator, OnFailureListener, OnSuccessListener, TransportEncoder, ErrorHandler {
    /**
     * Read only by onEnabledChanged, transformTransport and validate; apply, onCountUpdate,
     * onFailure and onSuccess behave the same for every kind.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    public static DynamicRangeProfiles asDynamicRangeProfiles(Object obj) {
        return (DynamicRangeProfiles) obj;
    }

    /**
     * The index and the prefix text are joined by StringUtils.concat to form the message of the
     * InvalidFieldException.
     */
    public static void throwUnknownField(int index) {
        throw new InvalidFieldException(StringUtils.concat(index, "An unknown field for index "));
    }

    // Throws the given throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Because T is erased, the unchecked cast does nothing at run time and the original
        // throwable is thrown as is, checked or not; the RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) throwable;
    }

    /**
     * The caller's builder carries the message prefix; value is appended to it, so the builder is
     * left changed after the throw.
     */
    public static void throwIllegalArgument(int value, StringBuilder builder) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Same pattern as throwIllegalArgument: obj is appended to the caller's prefix and the text
     * becomes the IllegalStateException message.
     */
    public static void throwIllegalState(StringBuilder builder, Object obj) {
        builder.append(obj);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    public static void throwFormatError(int code, String message) {
        // Going through rethrow lets the FormatException leave without a throws clause; the throw
        // keyword is never reached because rethrow throws first.
        throw rethrow(new FormatException(message, code));
    }

    @Override
    public final Object apply(Object obj) {
        // The input is cast to PerfMetric and its serialized bytes are returned; an input of any
        // other type gives a ClassCastException.
        return ((PerfMetric) obj).toByteArray();
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        // Each branch except case 6 acts only when enabled is true; case 6 only reads
        // ExecutorHolder.INSTANCE, whatever the flag.
        switch (this.kind) {
            case 4:
                // Case 4 also needs FeatureFlags.isEnabled and skips the
                // CrashHandler.retainedObjects check; it submits three tasks, one each for the
                // CrashReport, ErrorReport and AnrReport types.
                if (enabled && FeatureFlags.isEnabled()) {
                    CrashReporter crashReporter = CrashReporter.INSTANCE;
                    CrashReporter.submit(new d_2(11), ReportType.CrashReport);
                    CrashReporter.submit(new d_2(12), ReportType.ErrorReport);
                    CrashReporter.submit(new d_2(13), ReportType.AnrReport);
                    return;
                }
                return;
            case 5:
                // A feature whose key is already in CrashHandler.retainedObjects is skipped. Its failures
                // are handed to CrashHandler.report under that same key.
                if (enabled && !CrashHandler.retainedObjects.contains(ExcludedCrashType.class)) {
                    try {
                        // The hook is added to CrashLogger.hooks before flush is called, and a
                        // throw from either step goes to CrashHandler.report.
                        LoggerHook loggerHook = new LoggerHook();
                        CrashLogger.hooks.add(loggerHook);
                        CrashLogger.flush();
                        return;
                    } catch (Throwable throwable) {
                        CrashHandler.report(throwable, ExcludedCrashType.class);
                        return;
                    }
                }
                return;
            case 6: {
                ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
                return;
            }
            case 10:
                if (enabled && !CrashHandler.retainedObjects.contains(TaskCrashType.class)) {
                    try {
                        try {
                            // An Exception from execute is dropped by the inner catch, so only a
                            // Throwable that is not an Exception, such as an Error, reaches
                            // CrashHandler.report under TaskCrashType.
                            ExecutorHolder.getExecutor().execute(new ScheduledTask(19));
                            return;
                        } catch (Exception exception) {
                            ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
                            return;
                        }
                    } catch (Throwable throwable) {
                        CrashHandler.report(throwable, TaskCrashType.class);
                        return;
                    }
                }
                return;
            case 11:
                if (enabled) {
                    SessionTracker sessionTracker = SessionTracker.INSTANCE;
                    if (CrashHandler.retainedObjects.contains(SessionTracker.class)) {
                        return;
                    }
                    try {
                        // The flag is set before start, so it stays true even when start throws
                        // and the failure is reported.
                        SessionTracker.tracking = true;
                        SessionTracker.INSTANCE.start();
                        return;
                    } catch (Throwable throwable) {
                        CrashHandler.report(throwable, SessionTracker.class);
                        return;
                    }
                }
                return;
            case 12:
                if (enabled) {
                    WorkQueue workQueue = WorkQueue.INSTANCE;
                    if (CrashHandler.retainedObjects.contains(WorkQueue.class)) {
                        return;
                    }
                    try {
                        // Case 12 mirrors case 10 but queues ScheduledTask(5) and reports under
                        // WorkQueue; again an Exception from execute is swallowed.
                        ScheduledTask scheduledTask = new ScheduledTask(5);
                        try {
                            ExecutorHolder.getExecutor().execute(scheduledTask);
                            return;
                        } catch (Exception exception) {
                            // execution failure is ignored
                            return;
                        }
                    } catch (Throwable throwable) {
                        CrashHandler.report(throwable, WorkQueue.class);
                        return;
                    }
                }
                return;
            case 13:
                if (enabled) {
                    ListenerTracker listenerTracker = ListenerTracker.INSTANCE;
                    if (CrashHandler.retainedObjects.contains(ListenerTracker.class)) {
                        return;
                    }
                    try {
                        // As in case 11, tracking is set before refresh runs, so a failing refresh
                        // leaves it true.
                        ListenerTracker.tracking = true;
                        ListenerTracker.INSTANCE.refresh();
                        return;
                    } catch (Throwable throwable) {
                        CrashHandler.report(throwable, ListenerTracker.class);
                        return;
                    }
                }
                return;
            // Any kind not listed above lands here, so an unexpected kind value turns on
            // FlagTracker when enabled.
            default:
                if (enabled) {
                    FlagTracker flagTracker = FlagTracker.INSTANCE;
                    if (CrashHandler.retainedObjects.contains(FlagTracker.class)) {
                        return;
                    }
                    try {
                        // The enabled flag is set before update, so it stays true even if update
                        // throws and the failure is reported.
                        FlagTracker.enabled.set(true);
                        FlagTracker.update();
                        return;
                    } catch (Throwable throwable) {
                        CrashHandler.report(throwable, FlagTracker.class);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final Object transformTransport(TransportRequest transportRequest) {
        // Kinds 25 and 26 pick two of the TransportRegistrar methods; every other kind uses the
        // third.
        switch (this.kind) {
            case 25:
                return TransportRegistrar.c(transportRequest);
            case 26:
                return TransportRegistrar.b(transportRequest);
            default:
                return TransportRegistrar.a(transportRequest);
        }
    }

    @Override
    public final boolean validate(String tag, String value) {
        // Each check is delegated to DialogHelper and only kind 20 reads tag; the other kinds test
        // value alone.
        switch (this.kind) {
            case 19: {
                int stability = ValtaNexInputActivity.STABILITY;
                return DialogHelper.isFilled(value);
            }
            case 20: {
                int stability = ValtaNexInputActivity.STABILITY;
                // For kind 20 the length of tag, not value, chooses the check: 11 characters calls
                // isValidCpf, 14 calls isValidCnpj, and any other length returns false. Example: a
                // 14-character tag with value v returns isValidCnpj(v).
                if (tag.length() == 11) {
                    return DialogHelper.isValidCpf(value);
                }
                return tag.length() == 14 ? DialogHelper.isValidCnpj(value) : false;
            }
            case 21: {
                int stability = ValtaNexInputActivity.STABILITY;
                return DialogHelper.isValidFormat(value);
            }
            default: {
                int stability = ValtaNexInputActivity.STABILITY;
                return DialogHelper.isValidNumeric(value);
            }
        }
    }

    @Override
    public final void onCountUpdate(int count) {
        // Each count update becomes a new UnreadCountEvent on the default EventBus for its
        // subscribers.
        EventBus.getDefault().post(new UnreadCountEvent(count));
    }

    @Override
    public final void onFailure(Exception exc) {
        // Only PlaceNotFoundException is logged, with the value held in its result; any other
        // exception is ignored.
        if (exc instanceof PlaceNotFoundException) {
            PlaceNotFoundException placeNotFoundException = (PlaceNotFoundException) exc;
            Log.i("GeoLocationManager::", "Place not found: " + placeNotFoundException.result.value);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a FindAutocompletePredictionsResponse; any other type throws
        // ClassCastException.
        FindAutocompletePredictionsResponse response = (FindAutocompletePredictionsResponse) result;
        ArrayList arrayList = new ArrayList();
        Iterator<AutocompletePrediction> it = response.getAutocompletePredictions().iterator();
        while (it.hasNext()) {
            AutocompletePrediction next = it.next();
            StyleSpan styleSpan = LocationClient.highlightSpan;
            // Primary and secondary text are styled with LocationClient.highlightSpan while the
            // full text gets no span; the last three fields are empty strings.
            arrayList.add(new AddressSearchResult(next.getPlaceId(), next.getFullText(null), next.getPrimaryText(styleSpan), next.getSecondaryText(styleSpan), "", "", ""));
            Log.i("GeoLocationManager::", next.getPlaceId());
            // The log line uses the unstyled primary text, so no span is involved.
            Log.i("GeoLocationManager::", next.getPrimaryText(null).toString());
        }
        // The event is posted even when there are no predictions, so subscribers then receive an
        // empty list.
        EventBus eventBus = EventBus.getDefault();
        SearchResultEvent searchResultEvent = new SearchResultEvent();
        searchResultEvent.results = arrayList;
        eventBus.post(searchResultEvent);
    }
}
