/*
 * Draws the inherited DrawerArrowDrawable and then, when visible is true, a filled circle badge
 * near its top-right corner with optional bold centered text. text and visible can change at any
 * time. draw reads both on every pass, while setVisible requests a redraw only when the flag
 * actually changes.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import activity.base.BaseActivity;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public final class CircleBadgeDrawable extends DrawerArrowDrawable {
    public String text;
    public final Paint circlePaint = new Paint();
    public final Paint textPaint = new Paint();
    public boolean visible = true;

    public CircleBadgeDrawable(BaseActivity baseActivity) {
        super(baseActivity);
        // -65536 is 0xFFFF0000, opaque red, for the circle; -1 is 0xFFFFFFFF, opaque white, for
        // the text.
        circlePaint.setColor(-65536);
        circlePaint.setAntiAlias(true);
        textPaint.setColor(-1);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is fixed at 30% of the intrinsic height read here, so later changes to the
        // bounds do not rescale the text.
        textPaint.setTextSize(getIntrinsicHeight() * 0.3f);
    }

    public final void setVisible(Boolean visible) {
        if (!Boolean.valueOf(this.visible).equals(visible)) {
            this.visible = visible;
            invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.visible) {
            Rect bounds = getBounds();
            // For 100x100 bounds the circle center is (85, 15) and its radius 30, which is 30% of
            // the width.
            float width = 0.85f * ((float) bounds.width());
            float height = 0.15f * ((float) bounds.height());
            canvas.drawCircle(width, height, ((float) bounds.width()) * 0.3f, this.circlePaint);
            String str = this.text;
            // Null or empty text leaves a plain circle.
            if (str != null && str.length() != 0) {
                Rect rect = new Rect();
                Paint paint = this.textPaint;
                String str2 = this.text;
                paint.getTextBounds(str2, 0, str2.length(), rect);
                String str3 = this.text;
                // The baseline drops by half the measured text height, with the int halved, so the
                // glyphs sit roughly centered on the circle; text 11 px tall adds 5.
                canvas.drawText(str3, width, ((float) (rect.height() / 2)) + height, this.textPaint);
            }
        }
    }
}
