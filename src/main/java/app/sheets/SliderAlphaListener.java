/*
 * Keeps a CarPartReviewSheet's three interval labels in step with its slider. The label whose
 * range holds the current value gets full opacity, and the other two are dimmed.
 */
package app.sheets;

import com.google.android.material.slider.Slider;

import bindings.CarPartReviewBinding;

public final class SliderAlphaListener implements Slider.OnChangeListener {
    public final CarPartReviewSheet sheet;

    public SliderAlphaListener(CarPartReviewSheet carPartReviewSheet) {
        this.sheet = carPartReviewSheet;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        int stable = CarPartReviewSheet.INITIAL_VALUE;

        CarPartReviewBinding binding = sheet.binding;

        // Below 25 highlights the half label, between 25 and 75 the service label, and above 75
        // the extended label; a value of 60 lights only serviceLabel.
        binding.halfLabel.setAlpha(value < 25.0f ? 1.0f : 0.5f);
        binding.serviceLabel.setAlpha(value > 25.0f && value < 75.0f ? 1.0f : 0.5f);
        binding.extendedLabel.setAlpha(value > 75.0f ? 1.0f : 0.5f);
    }
}
