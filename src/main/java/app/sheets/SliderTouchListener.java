package app.sheets;

/**
 * Holds only the sheet it was built for; CarPartReviewSheet adds it to the slider's touch
 * listeners.
 */
public final class SliderTouchListener {
    public final CarPartReviewSheet sheet;

    public SliderTouchListener(CarPartReviewSheet carPartReviewSheet) {
        this.sheet = carPartReviewSheet;
    }
}
