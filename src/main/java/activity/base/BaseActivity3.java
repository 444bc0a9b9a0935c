package activity.base;

import android.view.MenuItem;

/**
 * The base of the screens with their own toolbar: when the toolbar shows the back arrow, pressing
 * it goes back as the back key does, through the screen's own back handling.
 */
public abstract class BaseActivity3 extends BaseActivity4 {
    /** Set by screens whose toolbar shows the back arrow. */
    public boolean showBackArrow;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (showBackArrow && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
