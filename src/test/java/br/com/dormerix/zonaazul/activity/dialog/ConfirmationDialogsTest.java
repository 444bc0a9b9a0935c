/*
 * Checks two confirmation dialogs under Robolectric by reading what their views show and the
 * result each button sets. One dialog must display its three string extras somewhere in its
 * content and finish with RESULT_OK. The other must answer RESULT_OK from its yes button and
 * RESULT_CANCELED from its no button.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.jalravo.ssa.R;

@RunWith(RobolectricTestRunner.class)
public class ConfirmationDialogsTest {

    /**
     * Walks the view tree depth first and appends the text of every TextView. Button labels are
     * included, since Button extends TextView.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void confirmationMessageShowsItsExtrasAndConfirms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationMessageDialog.class)
                .putExtra("title", "Pronto").putExtra("description", "Seu pedido foi enviado").putExtra("buttonText", "Ver pedido");
        ConfirmationMessageDialog dialog = Robolectric.buildActivity(ConfirmationMessageDialog.class, intent).setup().get();
        List<String> shown = new ArrayList<>();
        texts(dialog.findViewById(android.R.id.content), shown);
        // containsAll ignores order and extra texts. The list itself is the failure message, so a
        // miss shows everything that was found.
        assertTrue(shown.toString(), shown.containsAll(List.of("Pronto", "Seu pedido foi enviado", "Ver pedido")));
        // The intent passes no image extra, so the image view is expected to stay hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.image_view).getVisibility());

        dialog.findViewById(R.id.primary_button).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    @Test
    public void validatePaymentCancelAnswersYesOrNo() {
        ValidatePaymentCancelDialog yes = Robolectric.buildActivity(ValidatePaymentCancelDialog.class).setup().get();
        yes.findViewById(R.id.yes_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(yes).getResultCode());

        // A fresh dialog is built for the other answer, because the first one was already finished
        // by its click.
        ValidatePaymentCancelDialog no = Robolectric.buildActivity(ValidatePaymentCancelDialog.class).setup().get();
        no.findViewById(R.id.no_button).performClick();
        assertTrue(no.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());
    }
}
