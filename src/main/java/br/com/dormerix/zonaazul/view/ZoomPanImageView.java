/*
 * Lets the user pan an image with one finger and pinch-zoom it, all drawn through one image
 * matrix. Every touch goes first to a ScaleGestureDetector whose listener is handed this view; the
 * public getters and setters expose the shared state (matrix, saveScale, limits, sizes, mode).
 * onTouch then handles one-finger drags itself. updateMatrix clamps the translation so the scaled
 * image stays inside the view. onMeasure sets the fitted base size that every clamp multiplies by
 * saveScale.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui2.ZoomPanScaleListener;

/**
 * An image view that the user zooms with two fingers (between minScale and maxScale, through
 * ZoomPanScaleListener) and pans with one; the image is kept inside the view. The image is first
 * fitted to the view and centred.
 */
public class ZoomPanImageView extends AppCompatImageView {
    /**
     * onTouch sets DRAG on ACTION_DOWN and NONE when a finger lifts, but never sets ZOOM. Any
     * other value arrives only through setMode, and any mode other than DRAG stops panning in
     * ACTION_MOVE.
     */
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;

    /**
     * This is the one matrix the view draws with. Pans, fits and clamps change it in place and
     * then pass it to setImageMatrix again so the view redraws.
     */
    private final Matrix scaleMatrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused by each updateMatrix call to read the current
     * translation without allocating.
     */
    private final float[] values = new float[9];
    /**
     * The previous touch point of a drag. Each ACTION_MOVE pans by the distance from this point
     * and then moves it to the current point.
     */
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;
    private int mode = NONE;
    private final float minScale = 1f;
    private final float maxScale = 3f;
    /**
     * Zoom factor relative to the fitted size, where 1 means not zoomed. onMeasure refits the
     * image only while it is exactly 1.
     */
    private float saveScale = 1f;
    private float viewWidth;
    private float viewHeight;
    /**
     * The image size after the fit in onMeasure, at scale 1. Multiplied by saveScale, it gives the
     * displayed size that drags and clamps use. It stays 0 until a drawable with a positive size
     * has been fitted.
     */
    private float origWidth;
    private float origHeight;

    public ZoomPanImageView(Context context) {
        this(context, null);
    }

    public ZoomPanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ZoomPanScaleListener(this));
        // The MATRIX scale type makes the view place the image by scaleMatrix alone, so the fit
        // and the clamping here decide where it appears.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(scaleMatrix);
        setOnTouchListener(this::onTouch);
    }

    private boolean onTouch(View view, MotionEvent event) {
        // The scale detector sees every event first, including two-finger ones; the switch below
        // then handles the single-finger drag.
        scaleDetector.onTouchEvent(event);
        PointF current = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(current);
                mode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Example: with a view 1000 wide, origWidth 1000 and saveScale 2, the content
                    // is 2000 wide, so a 30-pixel finger move pans 30. At saveScale 1 the content
                    // fits and dx is 0.
                    float dx = dragDelta(current.x - last.x, viewWidth, origWidth * saveScale);
                    float dy = dragDelta(current.y - last.y, viewHeight, origHeight * saveScale);
                    scaleMatrix.postTranslate(dx, dy);
                    updateMatrix();
                    last.set(current);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the drag. After a pinch, the remaining finger does not pan
            // until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            default:
                break;
        }
        // Always consuming the event keeps the move and up events of the gesture coming to this
        // view.
        return true;
    }

    /** No panning along an axis where the image fits in the view. */
    private static float dragDelta(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0f : delta;
    }

    /** The shift that brings an edge back inside the view along one axis. */
    private static float fixTranslation(float trans, float viewSize, float contentSize) {
        // This is the allowed range of the left or top offset. When the image fits, the range runs
        // from 0 to the spare room; when it is larger, from minus the overflow to 0. Example: view
        // 1000, content 2000 and trans -1200 give minTrans -1000, so the result is +200, which
        // brings the right edge back to the view's edge.
        float minTrans;
        float maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0f;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0f;
        }
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0f;
    }

    /** Keeps the scaled image inside the view and shows the matrix. */
    public void updateMatrix() {
        // The translation is read after the last change, so the clamp corrects whatever moved the
        // image, whether a drag or a zoom.
        scaleMatrix.getValues(values);
        float fixX = fixTranslation(values[Matrix.MTRANS_X], viewWidth, origWidth * saveScale);
        float fixY = fixTranslation(values[Matrix.MTRANS_Y], viewHeight, origHeight * saveScale);
        if (fixX != 0f || fixY != 0f) {
            scaleMatrix.postTranslate(fixX, fixY);
        }
        setImageMatrix(scaleMatrix);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's offered size is taken as the view size, without reading the measured size.
        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = MeasureSpec.getSize(heightMeasureSpec);
        // When the size is unchanged there is nothing to refit, so repeated measure passes leave a
        // pan or zoom in place.
        if (width == viewWidth && height == viewHeight) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        Drawable drawable = getDrawable();
        // No refit happens while zoomed, without a drawable, or when the drawable reports no
        // positive intrinsic size, which would otherwise divide by zero below. viewWidth and
        // viewHeight were already updated above, so clamping still uses the new size.
        if (saveScale != 1f || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Fit the image in the view and centre it.
        float scale = Math.min(viewWidth / drawable.getIntrinsicWidth(), viewHeight / drawable.getIntrinsicHeight());
        // setScale replaces the whole matrix, which drops any earlier translation before the
        // centring below.
        scaleMatrix.setScale(scale, scale);
        origWidth = scale * drawable.getIntrinsicWidth();
        origHeight = scale * drawable.getIntrinsicHeight();
        scaleMatrix.postTranslate((viewWidth - origWidth) / 2f, (viewHeight - origHeight) / 2f);
        setImageMatrix(scaleMatrix);
    }

    /**
     * Returns the live matrix held by this view, so callers that change it need updateMatrix or
     * setImageMatrix for the change to be clamped and shown.
     */
    public Matrix getScaleMatrix() {
        return scaleMatrix;
    }

    public float getSaveScale() {
        return saveScale;
    }

    /**
     * This neither touches the matrix nor clamps the value. Keeping saveScale in step with the
     * matrix's real scale, and within the minScale and maxScale getters, is up to the caller.
     */
    public void setSaveScale(float saveScale) {
        this.saveScale = saveScale;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public float getOrigWidth() {
        return origWidth;
    }

    public float getOrigHeight() {
        return origHeight;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
