/*
 * Bottom sheet that shows a title, description and image chosen by resource id. bindContent reads
 * the ids from a map, resolves them through the Context into the binding, registers the block and
 * dialog views with BaseSheet and then opens the sheet. Clicks on the block or dialog reach
 * ImageSheetClickListener, which closes it.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.jalravo.ssa.R;

import java.util.Map;

import kotlin.jvm.JvmOverloads;

import bindings.ImageBinding;

import app.core5.CityResolver;
import app.text.StringUtils;

public final class ImageBottomSheet extends BaseSheet {

    public ImageBottomSheet(Context context) {
        this(context, null);
    }

    public ImageBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public ImageBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.custom_bottom_sheet_image, this, true);
        this.binding = (ImageBinding) binding;

        this.binding.block.setOnClickListener(new ImageSheetClickListener(this, DEFAULT_VALUE));
        this.binding.dialog.setOnClickListener(new ImageSheetClickListener(this, 1));
    }

    public final ImageBinding binding;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Expects Integer resource ids under the keys "title", "description" and "image"; a missing
     * key leaves that part of the binding as it was, and a value of another type throws
     * ClassCastException at the cast.
     */
    public final void bindContent(Map content){
        ImageBinding binding = this.binding;

        String key;

        View view = binding.block;
        // Block and dialog are handed to BaseSheet on every call, ahead of the open() at the end.
        setBlock(view);
        setDialog(binding.dialog);

        key = "title";
        Number titleKey = (Integer) content.get(key);
        if(titleKey != null){
            int titleValue = titleKey.intValue();
            binding.setTitle(getContext().getString(titleValue));
        }

        key = "description";
        Number descriptionKey = (Integer) content.get(key);
        if(descriptionKey != null){
            int descriptionValue = descriptionKey.intValue();

            String descriptionText = getContext().getString(descriptionValue);

            // When the description contains "#FFFFFF" and CityResolver.isDarkMode returns false,
            // "#FFFFFF" is replaced with "#000000" before binding; in dark mode the text is bound
            // unchanged.
            if(StringUtils.contains(descriptionText, "#FFFFFF", false)){
                Context context = getContext();

                boolean hasDarkContent = CityResolver.isDarkMode(context);
                if (!hasDarkContent) {
                    descriptionText = StringUtils.replace(descriptionText, "#FFFFFF", "#000000", false);
                }
            }

            binding.setDescription(descriptionText);
        }

        key = "image";
        Number imageKey = (Integer) content.get(key);
        if(imageKey != null){
            int imageValue = imageKey.intValue();
            binding.setImage(getContext().getDrawable(imageValue));
        }

        open();
    }
}
