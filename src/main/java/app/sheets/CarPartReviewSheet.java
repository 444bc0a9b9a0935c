/*
 * A bottom sheet for one CarPartReview that offers three service intervals on a slider. Callers
 * set the review, and optionally the position and listener, before show(). show() derives half,
 * normal and one-and-a-half-times intervals from serviceEvery, places the slider at 0, 50 or 100
 * by matching nextService against them, and labels each stop through CurrencyFormatter. While the
 * slider moves, SliderAlphaListener re-highlights the label whose range holds the value. The
 * action button goes to ActionClickListener with code 2.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.CarPartReview;
import br.com.dormerix.zonaazul.utils.CurrencyFormatter;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;

import kotlin.jvm.JvmOverloads;

import app.ui2.SheetStateCallback;
import bindings.CarPartReviewBinding;

public final class CarPartReviewSheet extends BottomSheetLayout {
    public static final int INITIAL_VALUE;

    public final CarPartReviewBinding binding;
    /**
     * The three interval fields are recomputed on every show() and stay 0 when the review has no
     * serviceEvery.
     */
    public long halfServiceEvery;
    public long serviceEvery;
    public long extendedServiceEvery;

    /**
     * Must be set before show(); while it is null, show() returns without showing the sheet.
     */
    public CarPartReview carPartReview;
    public Integer position;

    public CarPartReviewListener listener;

    @JvmOverloads
    public CarPartReviewSheet(final Context context,
                              final AttributeSet attrs,
                              final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate the view
        final LayoutInflater inflater = LayoutInflater.from(context);
        CarPartReviewBinding bin = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_maintenance_service_every, this,
                true);
        binding = bin;

        // basic and bottom sheet components
        setBlock(binding.block);
        setDialog(binding.dialog);
        setBottomSheetBehavior(BottomSheetBehavior.from(binding.behavior));
        getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 11));
        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);

        binding.actionButton.setOnClickListener(new ActionClickListener(this, 2));

        // slider listeners
        Slider slider = this.binding.slider;

        SliderTouchListener objArr = new SliderTouchListener(this);

        slider.addOnSliderTouchListener(objArr);

        SliderAlphaListener sliderAlphaListener = new SliderAlphaListener(this);

        slider.addOnChangeListener(sliderAlphaListener);

    }

    /**
     * Worked example: a serviceEvery of 10000 gives intervals 5000, 10000 and 15000. A nextService
     * of 15000 puts the slider at 100 and brightens only the extended label. A nextService of
     * 12000 matches no interval and falls back to the middle stop, 50.
     */
    @Override
    public final void show() {
        CarPartReview carPartReviewItem = this.carPartReview;

        if (carPartReviewItem == null) {
            return;
        }

        binding.setCarPartReview(carPartReviewItem);

        CarPartReview what = this.carPartReview;

        // The early return above already rules out a null review, so serviceEvery is the only
        // value that can be null here.
        Long serviceEveryItem = what != null ? what.getServiceEvery() : null;

        halfServiceEvery = serviceEveryItem != null ? serviceEveryItem.longValue() / 2 : 0;
        serviceEvery = serviceEveryItem != null ? serviceEveryItem.longValue() : 0;
        // The 1.5 factor is applied in float and truncated back to long, and halving uses integer
        // division, so a serviceEvery of 9 gives 4, 9 and 13.
        extendedServiceEvery = serviceEveryItem != null ? (long) ((float) serviceEveryItem.longValue() * 1.5f) : 0;

        CarPartReview whatCarPart = this.carPartReview;

        Long nextService = whatCarPart != null ? whatCarPart.getNextService() : null;

        float fl;

        // The checks run in order, so when intervals coincide the half stop wins. For example, a
        // serviceEvery of 0 makes all three intervals 0, and a nextService of 0 then selects 0.
        if (nextService != null && nextService.longValue() == halfServiceEvery) {
            fl = 0.0f;
        } else if (nextService != null && nextService.longValue() == serviceEvery) {
            fl = 50.0f;
        } else if (nextService != null && nextService.longValue() == extendedServiceEvery) {
            fl = 100.0f;
        } else {
            fl = 50.0f;
        }

        binding.slider.setValue(fl);

        binding.halfLabel.setText(CurrencyFormatter.format(Long.valueOf(halfServiceEvery)));
        // The selected stop gets full opacity and the other two get half, the same alphas
        // SliderAlphaListener applies while the slider is dragged.
        binding.halfLabel.setAlpha(fl == 0.0f ? 1.0f : 0.5f);

        binding.serviceLabel.setText(CurrencyFormatter.format(Long.valueOf(serviceEvery)));
        binding.serviceLabel.setAlpha(fl == 50.0f ? 1.0f : 0.5f);

        binding.extendedLabel.setText(CurrencyFormatter.format(Long.valueOf(extendedServiceEvery)));
        binding.extendedLabel.setAlpha(fl == 100.0f ? 1.0f : 0.5f);

        // The values are bound before super.show(), so the sheet appears already filled in.
        super.show();
    }

    public final CarPartReview getCarPartReview() {
        return this.carPartReview;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final void setCarPartReview(CarPartReview carPartReview) {
        this.carPartReview = carPartReview;
    }

    public final void setListener(CarPartReviewListener listener) {
        this.listener = listener;
    }

    public final void setPosition(Integer position) {
        this.position = position;
    }

    @JvmOverloads
    public CarPartReviewSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public CarPartReviewSheet(Context context) {
        this(context, null, 0);
    }

    // Default-argument bridge: bit 2 of the mask drops the attributes.
    public CarPartReviewSheet(Context context, AttributeSet attrs, int mask, int marker) {
        // The marker argument is not read, and defStyleAttr is always 0 whatever the mask holds.
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    static {
        INITIAL_VALUE = 0;

    }
}
