/*
 * One Robolectric test: it opens the month screen for an Insurer with id 7 and carValuationFlow
 * false, checks that it lists 12 months, taps the fourth and confirms, and then reads the result
 * intent. That result must carry the same insurer with month 4, and the screen must be finishing.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.Insurer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The renewal month of the current insurer: the tapped month goes back with the insurer. */
@RunWith(RobolectricTestRunner.class)
public class InsurerSelectMonthActivityTest {

    @Test
    public void theTappedMonthGoesBackWithTheInsurer() {
        // Only the id and name are set; the other six constructor arguments are null.
        Insurer chosen = new Insurer(7L, "Seguradora Alfa", null, null, null, null, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerSelectMonthActivity.class)
                .putExtra("insurer", chosen)
                .putExtra("carValuationFlow", false);
        InsurerSelectMonthActivity screen =
                Robolectric.buildActivity(InsurerSelectMonthActivity.class, intent).setup().visible().get();
        RecyclerView months = screen.binding.recyclerView;
        // Runs pending main looper work so the month rows are bound before they are counted and
        // tapped.
        ShadowLooper.idleMainLooper();
        assertEquals(12, months.getAdapter().getItemCount());

        months.findViewHolderForAdapterPosition(3).itemView.performClick();
        screen.binding.confirmButton.performClick();

        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Insurer back = shadow.getResultIntent().getParcelableExtra("insurer");
        assertEquals(Long.valueOf(7), back.getInsurerId());
        assertEquals("Seguradora Alfa", back.getName());
        // Rows count months from 0, so the tapped position 3 comes back as month 4.
        assertEquals(Integer.valueOf(4), back.getExpirationMonth());
        assertTrue(screen.isFinishing());
    }
}
