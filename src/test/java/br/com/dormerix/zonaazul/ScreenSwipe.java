/*
 * A finger drag is simulated across a Compose node found by its text. The activity's view tree is
 * searched depth-first for a Compose root, then that root's unmerged semantics tree is searched
 * for the first node whose text contains the string, and its window bounds are taken. The drag
 * goes to the decor view as one DOWN, ten MOVE events in equal steps and an UP, with one second of
 * idling after the release.
 */
package br.com.dormerix.zonaazul;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import java.time.Duration;

/** Slides a Compose track (a slide-to-confirm) the way a finger does, for screens that confirm so. */
public final class ScreenSwipe {

    private ScreenSwipe() {}

    /** Drags the node that shows [text] from its start to its end; false when no node shows it. */
    public static boolean swipe(Activity activity, String text) {
        Rect track = bounds(activity.getWindow().getDecorView(), text);
        if (track == null) {
            return false;
        }
        View root = activity.getWindow().getDecorView();
        float y = (track.getTop() + track.getBottom()) / 2;
        // The 5-pixel inset keeps both ends of the drag inside the track, along its vertical
        // middle.
        float from = track.getLeft() + 5;
        float to = track.getRight() - 5;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // The looper advances 16 ms before each move so the gesture unfolds over time. Step i puts
        // x at from + (to - from) * i / 10, so it reaches to at i = 10.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + (to - from) * i / 10f, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        // One second of idling after the release lets animations and callbacks set off by the
        // gesture finish before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return true;
    }

    private static Rect bounds(View v, String text) {
        if (v instanceof ViewRootForTest) {
            // A Compose root with no matching node falls through to its child views.
            Rect r = bounds(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (r != null) return r;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Rect r = bounds(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static Rect bounds(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
            return node.getBoundsInWindow();
        }
        for (SemanticsNode child : node.getChildren()) {
            Rect r = bounds(child, text);
            if (r != null) return r;
        }
        return null;
    }
}
