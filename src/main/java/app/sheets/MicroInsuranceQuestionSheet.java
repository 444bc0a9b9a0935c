/*
 * Bottom sheet that asks a yes/no question taken from a MicroInsuranceBanner and reports the
 * answer as a string. show() resets action to "dismiss" and binds the banner's title and subtitle.
 * The no and yes buttons set action to "false" or "true" through InsuranceQuestionClick and then
 * call hide(). hide() passes action to the QuestionListener.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.MicroInsuranceBanner;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.JvmOverloads;

import app.ui2.SheetStateCallback;
import bindings.MicroInsuranceQuestionBinding;

public final class MicroInsuranceQuestionSheet extends BottomSheetLayout {

    public final MicroInsuranceQuestionBinding binding;

    /**
     * Carries the answer from the button click to hide().
     */
    public @Nullable String action;
    public @Nullable MicroInsuranceBanner banner;
    public @Nullable QuestionListener listener;

    @JvmOverloads
    public MicroInsuranceQuestionSheet(
            final Context context,
            final @Nullable AttributeSet attributeSet,
            final int defStyleAttr
    ) {
        super(context, attributeSet, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);

        final MicroInsuranceQuestionBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.bottom_sheet_micro_insurance_question,
                this,
                true
        );
        assert binding != null;

        this.binding = binding;

        setBlock(binding.block);
        setDialog(binding.dialog);

        setBottomSheetBehavior(BottomSheetBehavior.from(binding.bottomSheet));
        getBottomSheetBehavior().addBottomSheetCallback(
                new SheetStateCallback(this, 13)
        );
        // State 4 is STATE_COLLAPSED, so the inner sheet starts collapsed.
        getBottomSheetBehavior().setState(4);

        binding.noButton.setOnClickListener(
                new InsuranceQuestionClick(this, 0)
        );

        binding.yesButton.setOnClickListener(
                new InsuranceQuestionClick(this, 1)
        );
    }

    public MicroInsuranceQuestionSheet(final Context context, final @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MicroInsuranceQuestionSheet(final Context context) {
        this(context, null, 0);
    }

    @Override
    public void show() {
        // Reset on every show so that an answer from an earlier round is not reported again.
        action = "dismiss";

        binding.setTitle(banner != null ? banner.getTitle() : null);
        binding.setSubtitle(banner != null ? banner.getSubtitle() : null);

        // optionalView is hidden each time the sheet is shown.
        binding.optionalView.setVisibility(View.GONE);

        super.show();
    }

    /** Closing the open sheet hands its answer to the listener. */
    @Override
    public void hide() {
        // Read before super.hide() so the check reflects whether this call is closing an open
        // sheet; hiding a sheet that is already closed reports nothing.
        boolean open = isOpen();
        super.hide();
        if (open && listener != null) {
            listener.onAnswer(action);
        }
    }

    public MicroInsuranceBanner getBanner() {
        return banner;
    }

    public void setBanner(MicroInsuranceBanner banner) {
        this.banner = banner;
    }

    public void setListener(QuestionListener listener) {
        this.listener = listener;
    }
}
