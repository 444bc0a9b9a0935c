/*
 * Handles touches on a TextView's text by reporting a tapped URLSpan to a callback instead of
 * opening it. Taps that follow the last reported tap by less than debounceIntervalMs are dropped.
 */
package app.ui;

import android.os.SystemClock;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class DebouncedLinkMovementMethod extends LinkMovementMethod {
   public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
      if (widget != null && buffer != null && event != null) {
         // Converts view coordinates to text-layout coordinates by removing padding and adding
         // scroll, then finds the character offset under the touch.
         int x = (int) event.getX() -widget.getTotalPaddingLeft() +widget.getScrollX();
         int y =  (int) event.getY() - widget.getTotalPaddingTop() +widget.getScrollY();
         Layout layout = widget.getLayout();
         int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x);
         URLSpan[] link =buffer.getSpans(off,off,URLSpan.class);
         URLSpan urlSpan = kotlin.collections.ArraysKt.firstOrNull(link);
         if (urlSpan != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Ignore clicks arriving within the debounce interval
            if (SystemClock.elapsedRealtime() - this.lastClickTime <  this.debounceIntervalMs) {
               return false;
            }

            // Only accepted taps move the timestamp, so with the default 1000 ms a tap at 5600 ms
            // after one at 5000 ms is dropped and the window still ends at 6000 ms.
            lastClickTime = SystemClock.elapsedRealtime();
            this.onLinkClick.invoke(urlSpan);
         }

         // Returns true for every non-null event, link or not, so all touches on the text are
         // consumed here rather than handled by the superclass.
         return true;
      } else {
         return false;
      }
   }

   public DebouncedLinkMovementMethod(Function1 onLinkClick) {
      this.onLinkClick = onLinkClick;
      this.debounceIntervalMs = 1000;
   }

   public final Function1 onLinkClick;
   public int debounceIntervalMs;
   public long lastClickTime;
}
