/*
 * Draws a row of circular page bullets directly on a canvas, one per page, with the current page
 * filled and the others outlined. setupWithViewPager reads the page count from the pager's adapter
 * and registers a PageIndicatorPageListener. setPageCount and setCurrentPage change the same
 * fields and schedule a redraw. onMeasure computes the exact size from pageCount and stores it in
 * size, which onDraw reads to centre the bullets vertically, so the view has to be measured before
 * it draws meaningfully.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import io.realm.d_2;

import app.ui2.CustomPaint;
import app.ui2.PageIndicatorPageListener;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Page Indicator
 */

public class PageIndicatorView extends View{

    public Point size;
    public int   spacing;
    public int   pageCount;
    public int   accentColor;

    public int bulletRadius;
    public int strokeWidth;

    public int currentPage;

    public CustomPaint bulletPaint;
    public CustomPaint bulletStrokePaint;


    public PageIndicatorView(Context context) {
        super(context);
        initPaints(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public final void initPaints(final Context context) {
        final float scale = getResources().getDisplayMetrics().density;

        accentColor     = context.getColor(ViewUtils.getResourceId("color",
                R.color.colorAccent, context));

        // Radius and spacing scale with screen density, while strokeWidth below stays a raw 2
        // pixels.
        bulletRadius = Math.round(4 * scale);
        spacing      = Math.round(8 * scale);

        strokeWidth = 2;

        currentPage = 0;

        if (isInEditMode()) {
            // Three placeholder pages let the layout editor preview show bullets; at runtime
            // pageCount stays 0 until a pager or setPageCount sets it.
            pageCount = 3;
        }

        size = new Point(0, 0);

        final CustomPaint bulletPaint = new CustomPaint();
        bulletPaint.setStyle(Paint.Style.FILL);
        bulletPaint.setColor(accentColor);
        bulletPaint.setStrokeWidth(strokeWidth);
        bulletPaint.setAlpha(0xFF);
        bulletPaint.setAntiAlias(true);
        this.bulletPaint = bulletPaint;

        final CustomPaint bulletStrokePaint = new CustomPaint();
        bulletStrokePaint.setStyle(Paint.Style.STROKE);
        bulletStrokePaint.setColor(accentColor);
        bulletStrokePaint.setStrokeWidth(strokeWidth);
        bulletStrokePaint.setAlpha(0xFF);
        bulletStrokePaint.setAntiAlias(true);
        this.bulletStrokePaint = bulletStrokePaint;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            // A single page hides the indicator and registers no page listener, but pageCount is
            // still stored below.
            if (adapter.getCount() == 1) {
                this.setVisibility(GONE);
            } else {
                this.setVisibility(VISIBLE);
                viewPager.addOnPageChangeListener(new PageIndicatorPageListener(this));
            }
            this.pageCount = adapter.getCount();
            // postInvalidate queues the redraw on the UI thread, so this and the page setters can
            // be called from any thread.
            postInvalidate();
        } else {
            d_2.s("ViewPager does not have a PagerAdapter set");
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final int cx = 0;
        final int cy = size.y / 2;
        Paint on     = bulletPaint;
        Paint off    = bulletStrokePaint;

        for (int i = 0; i < pageCount; i++) {
            // Bullet centres step by one diameter plus spacing. At density 2 (radius 8, spacing
            // 16, stroke 2), page 0 sits at x = 10 and page 1 at x = 42.
            final int marginRight = (i * spacing);
            final int position = strokeWidth + cx + marginRight + ((bulletRadius*2) * i) + bulletRadius;
            // Only the bullet whose index equals currentPage uses the filled paint; an
            // out-of-range currentPage leaves every bullet outlined.
            final Paint paint = (i == currentPage) ? on : off;
            canvas.drawCircle(position, cy, bulletRadius, paint);
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The parent's measure specs are overridden by a size fixed from the bullet count. Three
        // pages at density 2 give 48 + 32 + 4 = 84 by 20 pixels. With zero pages, Math.max keeps
        // the spacing term at 0 and the size is 4 by 20.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width  = 2 * bulletRadius * pageCount + (Math.max(0, pageCount-1) * spacing);
        final int height = 2 * bulletRadius;

        final int desiredWidth  = width + (strokeWidth * 2);
        final int desiredHeight = height + (strokeWidth * 2);

        setMeasuredDimension(desiredWidth, desiredHeight);

        size.x = getMeasuredWidth();
        size.y = getMeasuredHeight();
    }

    public void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
        postInvalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        postInvalidate();
    }

    public void setBackground(int color) {
        if (bulletStrokePaint != null) {
            // Switching the outline paint to FILL turns every non-current bullet into a solid disc
            // of the given colour; setBulletStrokeColor switches it back to STROKE.
            bulletStrokePaint.setStyle(Paint.Style.FILL);
            bulletStrokePaint.setColor(color);
            invalidate();
        }
    }

    public void setBulletColor(int color) {
        if (bulletPaint != null) {
            bulletPaint.setStyle(Paint.Style.FILL);
            bulletPaint.setColor(color);
            invalidate();
        }
    }


    public void setBulletStrokeColor(int color) {
        if (bulletStrokePaint != null) {
            bulletStrokePaint.setStyle(Paint.Style.STROKE);
            bulletStrokePaint.setColor(color);
            invalidate();
        }
    }
}
