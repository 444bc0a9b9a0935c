/*
 * Shows a list of CarPartReview items in a two-column grid, backed by a BaseBindingAdapter with
 * the item_parts layout. The constructor creates the adapter on every path. It wires the spacing
 * decoration, layout manager and adapter only when data binding produced a binding, which does not
 * happen in the layout editor preview. setPartsGroup replaces the adapter's items, and the view
 * takes all touches for itself.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.clicks.BaseBindingAdapter;

import br.com.dormerix.zonaazul.model.CarPartReview;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import decoration.SpacingItemDecoration;

import java.util.List;

import bindings.PartsGroupBinding;

public class PartsGroupView extends FrameLayout {

    public PartsGroupBinding binding;

    public final BaseBindingAdapter adapter;

    public PartsGroupView(@NonNull Context context) {
        this(context, null);
    }

    public PartsGroupView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartsGroupView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.view_parts_group, this, true);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_parts_group, this, true);
        }

        int columns = 2;
        final GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
        // Created before the preview check because the final field must be assigned on every path,
        // including the early return below.
        adapter = new BaseBindingAdapter(context, R.layout.item_parts, 32, null);
        if (binding == null) {
            return;
        }

        // Five dp of vertical padding and item margin, converted to pixels before being handed to
        // the decoration.
        final int verticalPadding = (int) ViewUtils.dpToPx(5);
        final int itemDecoratorMargin = (int) ViewUtils.dpToPx(5);
        binding.list.addItemDecoration(new SpacingItemDecoration(
                0,
                verticalPadding,
                0,
                itemDecoratorMargin,
                true));

        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true claims every touch for this view, so the grid and its items never receive
        // touch events directly.
        return true;
    }

    public void setPartsGroup(List<CarPartReview> group) {
        // A null list leaves the previously shown items in place.
        if (group == null) {
            return;
        }

        adapter.setItems(group);
    }

}
