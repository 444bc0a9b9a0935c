/*
 * Pinch handler for a ZoomPanImageView. It keeps the view's saved scale between its minimum and
 * maximum and applies the matching step to the scale matrix. onScaleBegin stores mode 2 on the
 * view. Each onScale call updates the scale, posts it to the matrix and then calls updateMatrix.
 */
package app.ui2;

import android.view.ScaleGestureDetector;

import br.com.dormerix.zonaazul.view.ZoomPanImageView;

public final class ZoomPanScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final ZoomPanImageView imageView;

    public ZoomPanScaleListener(ZoomPanImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        detector.getClass();
        float factor = detector.getScaleFactor();
        ZoomPanImageView self = imageView;
        float oldScale = self.getSaveScale();
        self.setSaveScale(self.getSaveScale() * factor);
        // Clamp the scale and shrink the step so it lands exactly on the limit
        if (self.getSaveScale() > self.getMaxScale()) {
            self.setSaveScale(self.getMaxScale());
            // With old scale 2.5, max 3 and factor 1.5, the scale 3.75 is clamped to 3 and the
            // step becomes 3 / 2.5 = 1.2.
            factor = self.getMaxScale() / oldScale;
        } else if (self.getSaveScale() < self.getMinScale()) {
            self.setSaveScale(self.getMinScale());
            factor = self.getMinScale() / oldScale;
        }
        // An image no larger than the view in either dimension zooms about the view center;
        // otherwise it zooms about the pinch focus.
        if (self.getOrigWidth() * self.getSaveScale() <= self.getViewWidth()
                || self.getOrigHeight() * self.getSaveScale() <= self.getViewHeight()) {
            android.graphics.Matrix matrix = self.getScaleMatrix();
            matrix.getClass();
            matrix.postScale(factor, factor,
                    self.getViewWidth() / 2.0f, self.getViewHeight() / 2.0f);
        } else {
            android.graphics.Matrix matrix = self.getScaleMatrix();
            matrix.getClass();
            matrix.postScale(factor, factor,
                    detector.getFocusX(), detector.getFocusY());
        }
        self.updateMatrix();
        // Returning true tells the detector the step was used.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        detector.getClass();
        imageView.setMode(2);
        return true;
    }
}
