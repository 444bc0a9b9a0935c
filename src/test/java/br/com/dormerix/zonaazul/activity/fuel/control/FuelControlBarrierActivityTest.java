/*
 * Robolectric test that builds the fuel control barrier screen through its full lifecycle and
 * checks three things in one pass: the title it shows, the viewed flag it leaves in preferences,
 * and that its action button finishes it.
 */
package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuelControlBarrierActivityTest {

    @Test
    public void barrierShowsItsTitleCountsAsViewedAndClosesOnItsButton() {
        FuelControlBarrierActivity barrier = Robolectric.buildActivity(FuelControlBarrierActivity.class).setup().get();

        assertEquals(barrier.getString(R.string.fuel_control_navigation_title),
                ((TextView) barrier.findViewById(R.id.title_view)).getText().toString());
        // The false default means this passes only if the screen itself wrote true under this key
        // while starting.
        assertTrue(ViewUtils.getPreferences(barrier, "PREFS_UTILS").getBoolean("FUEL_CONTROL_BARRIER_VIEWED", false));

        barrier.findViewById(R.id.action_button).performClick();
        assertTrue(barrier.isFinishing());
    }
}
