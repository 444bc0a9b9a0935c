package app.sheets;

/**
 * Told when CarPartReviewSheet closes; confirmed is true when its action button closed it, with the interval the slider picks.
 */
public interface CarPartReviewListener {
    void onDismiss(boolean confirmed, long serviceEvery);
}
