/*
 * Covers DialogHelper's error text and overlay, and DelayUtils' delayed tasks. errorMessage picks
 * the text in a fixed order: first a message given to the ErrorEvent itself, then the "message"
 * field of the server's JSON body, then a fallback chosen by the kind of failure. showError puts
 * that text in a MessageOverlay over the activity. runDelayed posts a task that can be cancelled
 * through the Handler it returns, and that is skipped once its activity is finishing.
 */
package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import common.ErrorEvent;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import overlay.MessageOverlay;
import retrofit2.Response;

import static org.robolectric.Shadows.shadowOf;

/** The error shown for a failed request, and the delayed tasks of a screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Builds a Retrofit error response with status 422 and a JSON content type, so only the body
     * text varies between cases.
     */
    private static Response<Object> errorResponse(String body) {
        return Response.error(422, ResponseBody.create(body, MediaType.get("application/json")));
    }

    @Test
    public void errorTextComesFromTheEventThenTheServerThenTheFailureKind() {
        // The event's own message wins even though the body carries a different one.
        assertEquals("Placa inválida", DialogHelper.errorMessage(new ErrorEvent(null, errorResponse("{\"message\":\"x\"}"), null, "Placa inválida", 0)));
        assertEquals("Saldo insuficiente", DialogHelper.errorMessage(new ErrorEvent(null, errorResponse("{\"message\":\"Saldo insuficiente\"}"), null)));
        // No response, only an IOException: the connection-failure text is used.
        assertTrue(DialogHelper.errorMessage(new ErrorEvent(null, null, new IOException("timeout"))).startsWith("Sem conexão"));
        // A body that is not JSON gives the generic text rather than an exception.
        assertTrue(DialogHelper.errorMessage(new ErrorEvent(null, errorResponse("<html>"), null)).startsWith("Ocorreu um erro"));
    }

    @Test
    public void anErrorIsShownOverTheScreenWithItsMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageOverlay overlay = DialogHelper.showError(activity, new ErrorEvent(null, errorResponse("{\"message\":\"Cartão recusado\"}"), null), 1, (String) null);
        // Idling the main looper lets the overlay finish showing before its state is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(overlay.isShowing());
        assertEquals("Cartão recusado", overlay.getMessage().toString());
        assertEquals("Ops!", overlay.getTitle().toString());
    }

    @Test
    public void aDelayedTaskIsDroppedWhenItsScreenIsFinishingAndCanBeCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambdas count runs, since a local int could not be changed
        // from inside them.
        int[] runs = {0};
        DelayUtils.runDelayed(activity, () -> runs[0]++, 300L, false);
        // Idling for exactly the delay is enough for the task to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(1, runs[0]);

        android.os.Handler handler = DelayUtils.runDelayed(activity, () -> runs[0]++, 300L, true);
        // Cancelling through the returned Handler removes the task before its delay ends.
        DelayUtils.cancel(handler);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(1, runs[0]);

        DelayUtils.runDelayed(activity, () -> runs[0]++, 300L, false);
        // The activity finishes before the delay passes, so the task is dropped when its time
        // comes and the count stays 1.
        activity.finish();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(1, runs[0]);
    }
}
