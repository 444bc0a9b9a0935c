/*
 * Passes message and cause unchanged to its superclass constructor.
 */
package flow.text;

import com.google.firebase.messaging.q_2;

public final class MessagingException extends q_2 {

    public MessagingException(String message, Throwable th) {
        super(message, th);
    }
}
