/*
 * Bundles four unrelated deferred actions behind one Function0, where kind picks the branch and
 * receiver, flag and data hold its inputs. The activity constructor sets kind 3, which reaches the
 * default branch and starts an in-app review request. That branch attaches a completion listener
 * whether the request was queued or failed at once. The HTTP/2 constructor sets kind 2 and
 * forwards to the reader runnable. The generic constructor takes its kind from the caller and is
 * the only way to reach branch 0, which reports a credential to a callback, and branch 1, which
 * handles a multiple-choice answer.
 */
package app.parking.monthly;

import android.content.Context;
import android.util.Log;

import activity.base.BaseActivity;

import booking.Strings;

import br.com.dormerix.zonaazul.model.parking.monthly.Credential;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

import com.google.android.gms.common.api.Status;

import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

import playlog.PlayLogger;

import playservice.QueuedRequest;
import playservice.ServiceConnector;

import review.RequestReviewRunnable;
import review.ReviewClient;
import review.ReviewException;

import reviewerrors.ReviewErrors;

import reviewflow.ReviewFlowHelper;

import reviewlistener.ReviewCompleteListener;

import tasks.Task;
import tasks.TaskSource;

import tasksutil.TaskUtils;

public final class MultiTaskRunnable implements Function0 {
    /**
     * The kind decides how receiver and data are cast in invoke, and a kind that does not match
     * the stored types throws ClassCastException there.
     */
    public final int kind;
    public final Object receiver;
    public final boolean flag;
    public final Object data;

    public MultiTaskRunnable(BaseActivity activity, String source, boolean flag) {
        this.kind = 3;
        this.receiver = activity;
        this.data = source;
        this.flag = flag;
    }

    public MultiTaskRunnable(Http2Connection.ReaderRunnable readerRunnable, boolean flag, Settings settings) {
        this.kind = 2;
        this.receiver = readerRunnable;
        this.flag = flag;
        this.data = settings;
    }

    /**
     * For kind 0, this form expects a Credential or null and a Function2 or null. Kind 1 expects
     * an Answer and a Function1. Any other kind reaches the default branch, which then needs a
     * BaseActivity and a String.
     */
    public MultiTaskRunnable(boolean flag, Object object, Function data, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.receiver = object;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                BaseActivity activity = (BaseActivity)this.receiver;
                String source = (String)this.data;
                Context applicationContext = activity.getApplicationContext();
                // Falls back to the activity itself when getApplicationContext returns null.
                Context context = applicationContext == null ? activity : applicationContext;
                Object[] logArgs = new Object[1];
                ReviewClient client = new ReviewClient(context);
                ReviewFlowHelper helper = new ReviewFlowHelper(client);
                // The client is read back from the helper, so the logged package name and the
                // connection come from the same instance the listener later receives.
                ReviewClient reviewClient = (ReviewClient)helper.client;
                logArgs[0] = reviewClient.packageName;
                PlayLogger logger = ReviewClient.LOGGER;
                logger.info("requestInAppReview (%s)", logArgs);
                ServiceConnector connector = reviewClient.connection;
                Task task;
                // A null connection takes the immediate-failure path. The error line below is
                // written only when the PlayCore tag allows level 6, and a failed task is built
                // instead of a queued request.
                if (connector == null) {
                    Object[] noArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs));
                    }
                    Locale locale = Locale.getDefault();
                    // The reported code and the lookup key are both -1. The message becomes
                    // "Review Error(-1): " followed by the name and reference anchor from
                    // ReviewErrors when NAMES holds -1, or by an empty string otherwise.
                    Integer errorCode = -1;
                    HashMap errorNames = ReviewErrors.NAMES;
                    Integer lookupKey = -1;
                    String message = String.format(locale, "Review Error(%d): %s", errorCode,
                            !errorNames.containsKey(lookupKey) ? ""
                            : Strings.concat((String)errorNames.get(lookupKey),
                            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                            (String)ReviewErrors.ANCHORS.get(lookupKey), ")"));
                    // The Status carries the same -1 code and message and is wrapped in a
                    // ReviewException, so the task completes exceptionally.
                    Status status = new Status(-1, message, null, null);
                    task = TaskUtils.forException(new ReviewException(status));
                } else {
                    // One TaskSource is passed twice to both the request and the queued wrapper.
                    // The wrapper is posted through the connector's handler, and its task is taken
                    // at once and completes later.
                    TaskSource taskSource = new TaskSource();
                    RequestReviewRunnable request = new RequestReviewRunnable(reviewClient, taskSource, taskSource);
                    QueuedRequest queued = new QueuedRequest(connector, taskSource, taskSource, request);
                    connector.handler().post(queued);
                    task = taskSource.task;
                }
                boolean flag = this.flag;
                // Attached on both paths, so the listener sees a success and the -1 failure alike.
                // It receives the activity, the helper, the source string and the flag.
                task.addCompleteListener(new ReviewCompleteListener(activity, helper, source, flag));
                return null;
            }
            case 0: {
                Credential credential = (Credential)this.receiver;
                Function2 callback = (Function2)this.data;
                boolean includeOrder = this.flag;
                // The order is included only when the flag is set and a credential exists. For
                // example, a false flag gives a null order even for a loaded credential.
                MonthlyParkingOrder monthlyParkingOrder = includeOrder && credential != null ? credential.getOrder() : null;
                // A null callback makes this a no-op. A null credential still calls it, with both
                // arguments null.
                if (callback != null) {
                    callback.invoke(credential != null ? credential.getId() : null, monthlyParkingOrder);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Answer answer = (Answer)this.receiver;
                Function1 callback = (Function1)this.data;
                return MultipleChoiceQuestionKt.b(this.flag, answer, callback);
            }
            case 2: {
                Http2Connection.ReaderRunnable readerRunnable = (Http2Connection.ReaderRunnable)this.receiver;
                Settings settings = (Settings)this.data;
                // Delegates to the reader runnable's static helper with the stored flag and
                // settings.
                return Http2Connection.ReaderRunnable.d(readerRunnable, this.flag, settings);
            }
        }
    }
}
