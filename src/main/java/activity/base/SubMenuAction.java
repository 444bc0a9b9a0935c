/*
 * Zero-argument callback for a labs submenu screen: type 0 starts a load-more pass and any other
 * type goes back.
 */
package activity.base;

import android.util.Log;

import app.ui2.DeferredAction;
import br.com.dormerix.zonaazul.activity.SubMenuLabsActivity;
import br.com.dormerix.zonaazul.utils.DelayUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubMenuAction implements Function0 {
    public final int type;
    public final SubMenuLabsActivity activity;

    public SubMenuAction(SubMenuLabsActivity subMenuLabsActivity, int i) {
        this.type = i;
        this.activity = subMenuLabsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        SubMenuLabsActivity subMenuLabsActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SubMenuLabsActivity.DEFAULT_FLAG;
                Log.i("TAG>>", "LOAD MORE: ");
                // isLoadingMore becomes true at once, and a deferred action on the activity is
                // scheduled to run after 3000 ms; the log line only records the request.
                subMenuLabsActivity.isLoadingMore.setValue(Boolean.TRUE);
                DelayUtils.runDelayed(subMenuLabsActivity, new DeferredAction(subMenuLabsActivity, 17), 3000L, false);
                return unit;
            default:
                int i3 = SubMenuLabsActivity.DEFAULT_FLAG;
                subMenuLabsActivity.onBackPressed();
                return unit;
        }
    }
}
