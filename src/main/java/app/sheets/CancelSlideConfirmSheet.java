/*
 * Shows a cancel confirmation bottom sheet built on BaseSheet. The constructor inflates the
 * layout, registers the backdrop and dialog, pads the dialog and wires every control, and show()
 * copies the public settings into the binding before opening. Callers set banner, hasConfirm,
 * confirmLabel, hasReport and listener, then call show(); settings changed after show() take
 * effect only on the next show(). Backdrop and dialog taps report onDismiss3(false) and the report
 * button reports onConfirm(), each through CancelSlideClickListener, which closes the sheet either
 * way.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import activity.base.SwitchListener;

import app.clicks.ClickListenerWrapper;
import app.databinding.CancelSlideConfirmBinding;

import br.com.dormerix.zonaazul.model.Banner;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

public final class CancelSlideConfirmSheet extends BaseSheet {
    /**
     * May stay null; CancelSlideClickListener checks it before every call and still closes the
     * sheet.
     */
    public CancelSheetListener listener;
    public Banner banner;
    public boolean hasConfirm;
    public String confirmLabel;
    public final CancelSlideConfirmBinding binding;
    public boolean hasReport;

    public CancelSlideConfirmSheet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_cancel_slide_confirm, this, true);
        // The report button is visible by default until setHasReport(false) is called before
        // show().
        this.hasReport = true;
        View block = this.binding.block;
        setBlock(block);
        View dialogView = this.binding.dialog;
        setDialog(dialogView);
        setActivity(ViewUtils.findActivity(context));
        int padding = (int) ViewUtils.dpToPx(30.0f);
        // The bottom inset is the navigation bar height plus the same padding, e.g. a 48 px bar
        // and 60 px padding give 108 px.
        int bottom = ViewUtils.getNavigationBarHeight(getActivity()) + padding;
        View dialog = getDialog();
        if (dialog != null) {
            dialog.setPadding(padding, 0, padding, bottom);
        }
        block.setOnClickListener(new CancelSlideClickListener(this, 0));
        dialogView.setOnClickListener(new CancelSlideClickListener(this, 1));
        this.binding.slideConfirm.setConfirmListener(new SwitchListener(this, 18));
        this.binding.btnReport.setOnClickListener(new ClickListenerWrapper(new CancelSlideClickListener(this, 2)));
    }

    public CancelSlideConfirmSheet(@NonNull Context context) {
        this(context, null);
    }

    public CancelSlideConfirmSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void show() {
        Banner banner2 = this.banner;
        // Without a banner the sheet is not opened and nothing is bound.
        if (banner2 == null) {
            return;
        }
        CancelSlideConfirmBinding binding = this.binding;
        binding.setBanner(banner2);
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden report button takes no space.
        binding.btnReport.setVisibility(this.hasReport ? 0 : 8);
        CharSequence charSequence = this.confirmLabel;
        // A null or empty label leaves the slider's current label, which may be one set by an
        // earlier show().
        if (charSequence != null && charSequence.length() > 0) {
            binding.slideConfirm.setButtonLabel(this.confirmLabel);
        }
        binding.slideConfirm.setStyle(this.hasConfirm ? "CANCEL_CONFIRM" : "CANCEL");
        open();
    }

    public final Banner getBanner() {
        return this.banner;
    }

    public final String getConfirmLabel() {
        return this.confirmLabel;
    }

    public final boolean getHasConfirm() {
        return this.hasConfirm;
    }

    public final boolean getHasReport() {
        return this.hasReport;
    }

    public final void setBanner(Banner banner2) {
        this.banner = banner2;
    }

    public final void setConfirmLabel(String str) {
        this.confirmLabel = str;
    }

    public final void setHasConfirm(boolean z) {
        this.hasConfirm = z;
    }

    public final void setHasReport(boolean z) {
        this.hasReport = z;
    }

    public final void setListener(@NonNull CancelSheetListener cancelSheetListener) {
        this.listener = cancelSheetListener;
    }
}
