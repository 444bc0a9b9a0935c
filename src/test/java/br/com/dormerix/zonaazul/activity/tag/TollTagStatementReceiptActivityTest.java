/*
 * Builds one toll statement item by hand and puts it in the intent extra the receipt screen reads,
 * then opens that screen through the full Robolectric lifecycle. The test checks the merchant
 * shown, taps the action button, and reads the share text out of the chooser intent that the
 * screen started.
 */
package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import br.com.dormerix.zonaazul.model.TollTagDashboardItem;
import br.com.jalravo.ssa.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A toll transaction's receipt shows the statement's item and shares it from its button. */
@RunWith(RobolectricTestRunner.class)
public class TollTagStatementReceiptActivityTest {

    @Test
    public void showsTheTransactionAndSharesItsReceipt() {
        // The amount is the double 12.5, and the share text must show it as 12,50, with a comma
        // and two decimals; the id 77 must appear as Transação 77.
        TollTagDashboardItem item = new TollTagDashboardItem("2024-05-01T10:00:00", 77L, "TOLL", "Rodovia dos Bandeirantes",
                12.5, "01/05/2024 10:00", "Pedágio");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TollTagStatementReceiptActivity.class)
                .putExtra("tollTagDashboardItem", item);
        TollTagStatementReceiptActivity receipt =
                Robolectric.buildActivity(TollTagStatementReceiptActivity.class, intent).setup().get();

        assertEquals("Rodovia dos Bandeirantes", ((TextView) receipt.findViewById(R.id.receipt_merchant)).getText().toString());

        receipt.findViewById(R.id.receipt_action_button).performClick();
        Intent chooser = Shadows.shadowOf(receipt).getNextStartedActivity();
        // The started intent is the chooser, and the actual share intent rides inside it under
        // EXTRA_INTENT. Its EXTRA_TEXT is read from there, and that text is also the assertion's
        // failure message, so a mismatch prints what was sent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Rodovia dos Bandeirantes") && text.contains("Transação 77") && text.contains("12,50"));
    }
}
