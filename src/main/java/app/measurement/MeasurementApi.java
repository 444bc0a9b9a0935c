/*
 * Adapts the callback-based platform MeasurementManager to Kotlin suspend calls. getApiStatus,
 * registerSource and registerTrigger wrap the caller's continuation in a CancellableContinuation,
 * call the manager with a DirectExecutor(0) and a ContinuationReceiver bound to that continuation,
 * and return whatever getResult gives. Every public method, override or not, only forwards to a
 * static *Impl method with this as the api argument. The manager is fixed at construction and
 * shared by all calls.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import app.core5.MeasurementService;

import coroutines.CancellableContinuation;
import coroutines.CoroutineUtils;

import executors.DirectExecutor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import receivers.ContinuationReceiver;

import app.flow.SuspendTaskLambda;

public abstract class MeasurementApi extends MeasurementService {
    /**
     * Set once by the subclass constructor; the static Impl methods read it through their api
     * argument.
     */
    public final MeasurementManager measurementManager;

    public MeasurementApi(MeasurementManager measurementType) {
        this.measurementManager = measurementType;
    }

    public static Object deleteRegistrationsImpl(MeasurementApi api, DeletionRequest deletionRequest, Continuation<? super Unit> continuation) {
        new CancellableContinuation(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
        MeasurementManager measurementManager = api.measurementManager;
        // always fails with a NullPointerException
        throw null;
    }

    public static Object getApiStatusImpl(MeasurementApi api, Continuation<? super Integer> continuation) {
        // The continuation is intercepted first, so the receiver resumes it on the caller's
        // dispatcher rather than on whatever thread the platform callback uses.
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuation.initCancellability();
        api.measurementManager.getMeasurementApiStatus(new DirectExecutor(0), new ContinuationReceiver(cancellableContinuation));
        // Returned as-is, so the caller gets either the suspension marker or the Integer status
        // the receiver resumed with.
        return cancellableContinuation.getResult();
    }

    public static Object registerSourceImpl(MeasurementApi api, Uri attributionSource, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuation.initCancellability();
        api.measurementManager.registerSource(attributionSource, inputEvent, new DirectExecutor(0), new ContinuationReceiver(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        // Unit-returning calls drop the resumed value: the suspension marker passes through so the
        // caller suspends, and anything else becomes Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static Object registerSourcesImpl(MeasurementApi api, SourceRequest sourceRequest, Continuation<? super Unit> continuation) {
        // The manager is not called here; a SuspendTaskLambda holding this api is run through
        // CoroutineUtils.runSuspending with the caller's continuation, and its result is mapped to
        // Unit the same way as in registerSourceImpl.
        Object runSuspending = CoroutineUtils.runSuspending(new SuspendTaskLambda(api, null, 15), continuation);
        return runSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? runSuspending : Unit.INSTANCE;
    }

    public static Object registerTriggerImpl(MeasurementApi api, Uri trigger, Continuation<? super Unit> continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuation.initCancellability();
        // Same sequence as registerSourceImpl, but only the trigger URI is passed, with no input
        // event.
        api.measurementManager.registerTrigger(trigger, new DirectExecutor(0), new ContinuationReceiver(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static Object registerWebSourceImpl(MeasurementApi api, WebSourceRequest webSourceRequest, Continuation<? super Unit> continuation) {
        new CancellableContinuation(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
        MeasurementManager measurementManager = api.measurementManager;
        // always fails with a NullPointerException
        throw null;
    }

    public static Object registerWebTriggerImpl(MeasurementApi api, WebTriggerRequest webTriggerRequest, Continuation<? super Unit> continuation) {
        new CancellableContinuation(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
        MeasurementManager measurementManager = api.measurementManager;
        // always fails with a NullPointerException
        throw null;
    }

    @Override
    public Object getApiStatus(Continuation<? super Integer> continuation) {
        return getApiStatusImpl(this, continuation);
    }

    @Override
    public Object registerSource(Uri attributionSource, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        return registerSourceImpl(this, attributionSource, inputEvent, continuation);
    }

    @Override
    public Object registerTrigger(Uri trigger, Continuation<? super Unit> continuation) {
        return registerTriggerImpl(this, trigger, continuation);
    }

    public Object deleteRegistrations(DeletionRequest deletionRequest, Continuation<? super Unit> continuation) {
        return deleteRegistrationsImpl(this, deletionRequest, continuation);
    }

    public Object registerSources(SourceRequest sourceRequest, Continuation<? super Unit> continuation) {
        return registerSourcesImpl(this, sourceRequest, continuation);
    }

    public Object registerWebSource(WebSourceRequest webSourceRequest, Continuation<? super Unit> continuation) {
        return registerWebSourceImpl(this, webSourceRequest, continuation);
    }

    public Object registerWebTrigger(WebTriggerRequest webTriggerRequest, Continuation<? super Unit> continuation) {
        return registerWebTriggerImpl(this, webTriggerRequest, continuation);
    }
}
