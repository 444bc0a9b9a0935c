/*
 * Overlay sheet that offers ten selectable options, each a RelativeLayout from the inflated
 * binding. Clicks on the block and on the dialog both call close(). Each option gets its own
 * ClickActionListener, built with type 10, this sheet and the whole options array, and wrapped in
 * a ClickListenerWrapper. The constructor never calls setBlock or setDialog, so BaseSheet shows
 * and removes this sheet at once, without the slide or the fade.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import br.com.jalravo.ssa.R;

import kotlin.jvm.JvmOverloads;

import app.clicks.ClickActionListener;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import bindings.InsurerBonusBinding;
import app.clicks.ClickListenerWrapper;

/**
 * Implementation of a full screen bottom sheet.
 */

public final class InsurerBonusSheet extends BaseSheet {

    public final InsurerBonusBinding binding;

    public @Nullable DismissEventListener dismissListener;
    /**
     * 0 means nothing is chosen, as clearSelection() shows; setSelected() writes only this field
     * and leaves the binding as it is.
     */
    public int selected;

    @JvmOverloads
    public InsurerBonusSheet(final Context context, final @Nullable AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);

        final InsurerBonusBinding binding = DataBindingUtil.inflate(inflater, R.layout.custom_bottom_sheet_insurer_bonus, this, true);
        assert binding != null;

        this.binding = binding;

        binding.block.setOnClickListener(new SheetCloseClick(this, 0));

        final View dialog = binding.dialog;

        dialog.setOnClickListener(new SheetCloseClick(this, 1));

        // Set during construction because the padding below needs the activity to measure the
        // navigation bar.
        setActivity(ViewUtils.findActivity(context));

        final int horizontalPadding = (int) ViewUtils.dpToPx(30.0F);

        // The bottom padding is the navigation bar height plus the 30 dp margin; if dpToPx(30)
        // returns 90 and the bar is 126 px, the bottom padding is 216 px.
        dialog.setPadding(
                horizontalPadding,
                0,
                horizontalPadding,
                ViewUtils.getNavigationBarHeight(getActivity()) + horizontalPadding
        );

        final RelativeLayout[] options = new RelativeLayout[]{
                binding.option0,
                binding.option1,
                binding.option2,
                binding.option3,
                binding.option4,
                binding.option5,
                binding.option6,
                binding.option7,
                binding.option8,
                binding.option9
        };

        // All ten listeners hold the same array, so each one can reach every option, not only the
        // one that was tapped.
        for (final RelativeLayout option : options) {
            option.setOnClickListener(new ClickListenerWrapper(new ClickActionListener(10, this, options)));
        }
    }

    public InsurerBonusSheet(final Context context, final @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public InsurerBonusSheet(final Context context) {
        this(context, null, 0);
    }

    public int getSelected() {
        return selected;
    }

    public void setDismissEventListener(DismissEventListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /** No bonus class chosen: every option is shown unselected. */
    public void clearSelection() {
        selected = 0;
        binding.setSelection(0);
    }
}
