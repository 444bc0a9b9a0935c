/*
 * Links a Job to a ReusableContinuation. The constructor registers this object as the job's
 * completion handler and keeps the returned handle only if the job is still active. When the job
 * completes, invoke unhooks this handler from the owner. If there is a cause, it then fails the
 * continuation parked in the owner's state, but only when that continuation runs under this same
 * job.
 */
package app.buffer;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import atomic.AtomicCell;
import coroutines.DisposableHandle;
import coroutines.Job;
import coroutines.JobKey;

public final class DisposeOnCompletion implements Function1 {
    public final ReusableContinuation owner;
    public final Job job;
    public DisposableHandle handle;

    public DisposeOnCompletion(ReusableContinuation owner, Job job) {
        this.owner = owner;
        this.job = job;
        DisposableHandle handle = job.invokeOnCompletion(true, true, this);
        // If the job is no longer active here, handle stays null and dispose has nothing to
        // release.
        if (job.isActive()) {
            this.handle = handle;
        }
    }

    public final void dispose() {
        DisposableHandle handle = this.handle;
        if (handle != null) {
            // Cleared before disposing, so a second call, for example from invoke after an
            // explicit dispose, does nothing.
            this.handle = null;
            handle.dispose();
        }
    }

    @Override
    public Object invoke(Object cause) {
        Throwable cancellationCause = (Throwable) cause;
        ((AtomicCell) owner.handlerRef).compareAndSet(this, null);
        dispose();
        if (cancellationCause != null) {
            ReusableContinuation owner = this.owner;
            Job job = this.job;
            AtomicCell state = (AtomicCell) owner.stateRef;
            // Compare-and-set loop: it leaves when the state is not a Continuation or belongs to
            // another job. It retries when another thread changed the state between the read and
            // the swap, and resumes only after winning the swap to null.
            while (true) {
                Object previous = state.value;
                if (!(previous instanceof Continuation)) {
                    break;
                }
                Continuation continuation = (Continuation) previous;
                if (continuation.getContext().get(JobKey.INSTANCE) != job) {
                    break;
                }
                if (state.compareAndSet(previous, null)) {
                    continuation.resumeWith(new Result.Failure(cancellationCause));
                    return Unit.INSTANCE;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
