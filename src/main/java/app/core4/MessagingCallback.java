/*
 * Callback type receiving either an incoming message or a failure.
 */
package app.core4;

public abstract class MessagingCallback {

    public abstract void onFailure(Throwable th);

    public abstract void onMessage(com.google.firebase.messaging.r_2 message);
}
