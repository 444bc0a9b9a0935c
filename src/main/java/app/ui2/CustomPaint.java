/*
 * Paint subclass that adds no members and behaves like Paint.
 */
package app.ui2;

import android.graphics.Paint;

public final class CustomPaint extends Paint {
}
