/*
 * A slider touch listener tied to a CarPartReviewSheet. Its start and stop callbacks both have
 * empty bodies, so touching the slider starts no extra work.
 */
package app.sheets;

import com.google.android.material.slider.Slider;

public final class SliderTouchListener implements Slider.OnSliderTouchListener {
    public final CarPartReviewSheet sheet;

    public SliderTouchListener(CarPartReviewSheet carPartReviewSheet) {
        this.sheet = carPartReviewSheet;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
    }
}
