/*
 * Builds the pending bank slip screen from an Order passed as the parcelable "pendingOrder" extra,
 * then clicks its copy button. It checks that the clipboard holds the order's document number and
 * that the button's label has changed to the copied message.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dormerix.zonaazul.model.Order;
import br.com.jalravo.ssa.R;

/** A pending bank slip order, as ProductListActivity opens it: its digitable line is copied. */
@RunWith(RobolectricTestRunner.class)
public class PendingBankSlipActivityTest {

    @Test
    public void copiesTheDigitableLine() {
        Order order = new Order();
        order.setId(7L);
        order.setDocumentNumber("34191.79001 01043.510047 91020.150008 1 96610000010000");
        // The screen reads the order from the "pendingOrder" extra, the same key the Pix screen
        // uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PendingBankSlipActivity.class)
                .putExtra("pendingOrder", order);
        PendingBankSlipActivity screen = Robolectric.buildActivity(PendingBankSlipActivity.class, intent).setup().get();

        Button copy = screen.findViewById(R.id.pending_bank_slip_copy);
        copy.performClick();

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must equal the document number exactly, spaces included.
        assertEquals(order.getDocumentNumber(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // After the click the copy button's own text becomes the copied message.
        assertEquals(screen.getString(R.string.s2a_bank_slip_copied), copy.getText().toString());
    }
}
