/*
 * Overlay sheet that shows an optional title, description and image, each held as an Android
 * resource id and resolved only when show() runs. The inflated layout supplies the block and
 * dialog views to BaseSheet, and a click on either one goes to a SheetDismissClickListener. show()
 * fills the binding and then calls open(); close() runs BaseSheet's exit and then notifies the
 * DismissListener.
 */
package app.sheets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import br.com.jalravo.ssa.R;

import kotlin.jvm.JvmOverloads;

import bindings.ImageSheetBinding;

import app.core5.CityResolver;
import app.text.StringUtils;

public final class ImageSheet extends BaseSheet {
    public static final int DEFAULT_STYLE2 = 0;

    public final ImageSheetBinding binding;

    public @Nullable DismissListener listener;
    /**
     * String resource id; show() rewrites any #FFFFFF in its text when the app is not in dark
     * mode.
     */
    public @Nullable Integer description;
    /**
     * Drawable resource id, loaded with Context.getDrawable in show().
     */
    public @Nullable Integer image;
    public @Nullable Integer title;

    @JvmOverloads
    public ImageSheet(
            final Context context,
            final @Nullable AttributeSet attributeSet,
            final int defStyleAttr
    ) {
        super(context, attributeSet, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);

        final ImageSheetBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.bottom_sheet_image,
                this,
                true
        );
        assert binding != null;

        this.binding = binding;

        final View block = binding.block;

        setBlock(block);
        setDialog(binding.dialog);

        // The block and the dialog each get their own SheetDismissClickListener, set apart by
        // types 0 and 1.
        block.setOnClickListener(
                new SheetDismissClickListener(this, 0)
        );

        this.binding.dialog.setOnClickListener(
                new SheetDismissClickListener(this, 1)
        );
    }

    public ImageSheet(final Context context, final @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ImageSheet(final Context context) {
        this(context, null, 0);
    }

    @Override
    public void close() {
        // The listener below is called even when super.close() returns early because the sheet was
        // already closed or still animating.
        super.close();

        if (listener != null) {
            listener.dismiss();
        }
    }

    public void show() {
        // A null field leaves whatever the binding already holds, so values from an earlier show()
        // can remain on screen.
        if (title != null) {
            final Context context = getContext();
            final Integer titleRes = title;
            titleRes.getClass();

            // Context.getString throws Resources.NotFoundException for an id that matches no
            // string.
            final String title = context.getString(titleRes);
            binding.setTitle(title);
        }

        if (description != null) {
            final Context context = getContext();
            final Integer descriptionRes = description;
            descriptionRes.getClass();

            String description = context.getString(descriptionRes);
            assert description != null;

            // When CityResolver.isDarkMode returns false, every "#FFFFFF" in the text is replaced
            // by "#000000"; in dark mode the text is bound unchanged.
            if (StringUtils.contains(description, "#FFFFFF", false)) {
                final Context context1 = getContext();
                context1.getClass();

                if (!CityResolver.isDarkMode(context1)) {
                    description = StringUtils.replace(description, "#FFFFFF", "#000000", false);
                }
            }

            binding.setDescription(description);
        }

        if (image != null) {
            final Context context = getContext();
            final Integer imageRes = image;
            imageRes.getClass();

            final Drawable drawable = context.getDrawable(imageRes);

            binding.setImage(drawable);
        }

        // open() attaches the sheet to the activity content, so the binding is filled before
        // anything is drawn.
        open();
    }

    public Integer getDescription() {
        return description;
    }

    public Integer getImage() {
        return image;
    }

    public Integer getTitle() {
        return title;
    }

    public void setDescription(Integer description) {
        this.description = description;
    }

    public void setImage(Integer image) {
        this.image = image;
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public void setTitle(Integer title) {
        this.title = title;
    }
}
