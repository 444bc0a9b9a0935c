/*
 * The type picks the click behaviour: type 0 only animates the target visible, while any other
 * type also posts a DeferredAction to the main looper 200 ms later.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class DelayedClickListener
        implements View.OnClickListener {
    public final int type;
    public final RetrieveMessageView target;

    public    DelayedClickListener(RetrieveMessageView retrieveMessageView, int type) {
        this.type = type;
        this.target = retrieveMessageView;
    }

    @Override
    public final void onClick(View view){
        switch (type){
            // Both branches start the same animation and differ only in the delayed follow-up.
            case 0:
                target.animateVisibility(true);
                break;
            default:
                target.animateVisibility(true);
                new Handler(Looper.getMainLooper())
                        .postDelayed(new DeferredAction(target, 0), 200L);
                break;
        }
    }

}
