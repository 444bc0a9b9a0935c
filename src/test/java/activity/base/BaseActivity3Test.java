/*
 * Checks that the toolbar's home item reaches the screen's own onBackPressed only after
 * showBackArrow is set. ToolbarScreen counts back presses and then finishes, so the counter and
 * isFinishing together show whether the back handling ran.
 */
package activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class BaseActivity3Test {

    public static class ToolbarScreen extends BaseActivity3 {
        int backPresses;

        @Override
        public void onBackPressed() {
            backPresses++;
            // Finishing gives the test a second sign, through isFinishing, that this override was
            // the one called.
            finish();
        }
    }

    @Test
    public void theToolbarBackArrowGoesBackThroughTheScreensOwnBackHandlingOnlyWhenShown() {
        ToolbarScreen screen = Robolectric.buildActivity(ToolbarScreen.class).setup().get();
        RoboMenuItem home = new RoboMenuItem(android.R.id.home);

        // With showBackArrow left at its default, selecting home must neither count a back press
        // nor finish; the return value is checked only in the shown case.
        screen.onOptionsItemSelected(home);
        assertEquals(0, screen.backPresses);
        assertFalse(screen.isFinishing());

        screen.showBackArrow = true;
        assertTrue(screen.onOptionsItemSelected(home));
        assertEquals(1, screen.backPresses);
        assertTrue(screen.isFinishing());
    }
}
