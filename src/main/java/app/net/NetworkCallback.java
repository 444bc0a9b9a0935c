/*
 * Adapts two callback styles to one CancellableContinuation: task completion through onComplete
 * and HTTP calls through onResponse and onFailure. Each path ends in exactly one call on the
 * continuation. That call is a resume with a value, a resume with a Result.Failure wrapping the
 * error, or a cancel.
 */
package app.net;

import androidx.fragment.app.h0_2;

import java.lang.reflect.Method;

import kotlin.KotlinNullPointerException;
import kotlin.Result;

import tasks.TaskListener;
import tasks.TaskResult;
import tasks.Task2;

import coroutines.CancellableContinuation;

import http.Callback2;
import http.ApiResponse;
import http.Call2;
import http.InvocationTag;

public final class NetworkCallback implements TaskListener, Callback2 {
    public final CancellableContinuation continuation;

    public NetworkCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onComplete(TaskResult task) {
        Exception exception = task.getException();
        // The exception is checked first, so a task that has one resumes with failure whatever its
        // canceled flag says.
        if (exception == null) {
            boolean canceled = ((Task2) task).canceled;
            CancellableContinuation continuation = this.continuation;
            if (canceled) {
                // A canceled task without an exception cancels the continuation with no cause
                // rather than resuming it.
                continuation.cancel(null);
                return;
            }
            continuation.resumeWith(task.getResult());
            return;
        }
        this.continuation.resumeWith(new Result.Failure(exception));
    }

    @Override
    public void onFailure(Call2 call, Throwable t) {
        Result.Failure result = new Result.Failure(t);
        this.continuation.resumeWith(result);
    }

    @Override
    public void onResponse(Call2 call, ApiResponse response) {
        boolean isSuccessful = response.rawResponse.isSuccessful();
        CancellableContinuation continuation = this.continuation;
        // A non-successful status is not thrown; the whole response is wrapped in h0_2 and
        // delivered as a failure.
        if (!isSuccessful) {
            h0_2 result = new h0_2(response);
            continuation.resumeWith(new Result.Failure(result));
            return;
        }
        Object obj = response.body;
        // A successful response with a null body is treated as an error whose message names the
        // service class and method from the request's InvocationTag.
        if (obj == null) {
            Object tag = call.request().tag(InvocationTag.class);
            // Throws NullPointerException here if the request carries no InvocationTag, before any
            // message is built.
            tag.getClass();
            InvocationTag invocation = (InvocationTag) tag;
            Class declaringClass = invocation.serviceClass;
            Method method = invocation.method;
            KotlinNullPointerException result2 = new KotlinNullPointerException("Response from " + declaringClass.getName() + "." + method.getName() + " was null but response body type was declared as non-null");
            continuation.resumeWith(new Result.Failure(result2));
            return;
        }
        continuation.resumeWith(obj);
    }
}
