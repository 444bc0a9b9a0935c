package tasks;

import android.graphics.Rect;
import android.view.View;

import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity;

/**
 * The follow-up a toggled panel runs once its new state is laid out (kind 4: the traffic
 * restriction screen's weekday panel). Expanded, the panel is brought into view; collapsed, the
 * toggle that opens it again is.
 */
public final class DelayedToggleTask implements Runnable {
    public final Object host;
    public final boolean expanded;
    public final int kind;

    public DelayedToggleTask(Object host, boolean expanded, int kind) {
        this.host = host;
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            TrafficRestrictionActivity.Binding binding = ((TrafficRestrictionActivity) host).binding;
            View target = expanded ? binding.expandableContent : binding.expandButton;
            target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()));
        }
    }
}
