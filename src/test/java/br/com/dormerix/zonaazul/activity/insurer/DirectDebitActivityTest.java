/*
 * Robolectric test of the direct debit screen. It authorizes once with only bank and agency filled
 * in, which shows the error and keeps the screen open. It then authorizes again with the account
 * added, which finishes with the success code and a DirectDebit made of the three inputs.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.model.form.Partner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The direct debit screen hands the authorized account back only when it is complete. */
@RunWith(RobolectricTestRunner.class)
public class DirectDebitActivityTest {

    @Test
    public void theCompleteAccountGoesBackAsTheDebit() {
        // The extra DirectDebitActivity.open puts for the quote's insurer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectDebitActivity.class)
                .putExtra("partner", new Partner("Porto", null));
        DirectDebitActivity screen = Robolectric.buildActivity(DirectDebitActivity.class, intent).setup().get();

        // The account field is left empty for this first try.
        screen.bankInput.setText("341");
        screen.agencyInput.setText("0001");
        screen.authorize();
        assertEquals(View.VISIBLE, screen.errorText.getVisibility());
        assertFalse(screen.isFinishing());

        screen.accountInput.setText("12345-6");
        screen.authorize();
        assertTrue(screen.isFinishing());
        assertEquals(DirectDebitActivity.DIRECT_DEBIT_SUCCESS, shadowOf(screen).getResultCode());
        // The result is read as Serializable under the Manager.Debit key; for the assertion below
        // to pass against a fresh instance, DirectDebit equality must compare its three fields.
        DirectDebit debit = (DirectDebit) shadowOf(screen).getResultIntent().getSerializableExtra(Manager.Debit);
        assertEquals(new DirectDebit("341", "0001", "12345-6"), debit);
    }
}
