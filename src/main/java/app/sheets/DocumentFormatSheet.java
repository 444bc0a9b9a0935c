/*
 * A bottom sheet that shows one Banner in the document-format layout. Callers set the banner
 * before show(), which binds it and then lets the base class display the sheet. The ok button goes
 * to ActivityClickListener with code 29, and state changes go to SheetStateCallback with code 8.
 * The listener is only stored here.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.Banner;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.JvmOverloads;

import activity.base.ActivityClickListener;
import app.ui2.SheetStateCallback;
import bindings.DocumentFormatBinding;

public final class DocumentFormatSheet extends BottomSheetLayout {
    public static final int DEFAULT_FLAG = 0;
    public static final int INITIAL_STATE = 0;
    public final DocumentFormatBinding binding;

    /**
     * Read at each show(). Unlike CarPartReviewSheet and HelpListSheet, a null value here does not
     * stop the sheet from opening.
     */
    public Banner banner;

    public NavHostComposables listener;

    @JvmOverloads
    public DocumentFormatSheet(final Context context,
                               final AttributeSet attrs,
                               final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate the view
        final LayoutInflater inflater = LayoutInflater.from(context);
        DocumentFormatBinding bin = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_document_format, this, true);
        binding = bin;

        // basic and bottom sheet components
        setBlock(binding.block);
        setDialog(binding.dialog);
        setBottomSheetBehavior(BottomSheetBehavior.from(binding.behavior));
        getBottomSheetBehavior().addBottomSheetCallback(new SheetStateCallback(this, 8));
        // The sheet starts collapsed, not hidden.
        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);

        binding.ok.setOnClickListener(new ActivityClickListener(this, 29));
    }

    @Override
    public final void show() {
        // The banner is bound on every show(), so a banner changed between shows is picked up.
        binding.setBanner(banner);
        super.show();
    }

    public final Banner getBanner() {
        return this.banner;
    }

    public final void setBanner(Banner banner) {
        this.banner = banner;
    }

    public final void setListener(NavHostComposables listener) {
        this.listener = listener;
    }

    @JvmOverloads
    public DocumentFormatSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public DocumentFormatSheet(Context context) {
        this(context, null, 0);
    }
}
