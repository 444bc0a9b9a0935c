/*
 * Binding adapter whose bind step depends on the viewType fixed at construction. Type 0 binds
 * exactly as the base adapter does. Any other type first sets binding variable 61 to TRUE on the
 * holder and then delegates to the base bind.
 */
package app.ui2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.BaseBindingAdapter;
import app.clicks.BindingViewHolder;

public final class ViewTypeAdapter extends BaseBindingAdapter {
    public final int viewType;

    public ViewTypeAdapter(Context context, int layoutId, int variableId, int[] viewIds, int viewType) {
        super(context, layoutId, variableId, viewIds);
        this.viewType = viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                super.onBindViewHolder(holder, position);
                return;
            default:
                // Any non-zero viewType needs a BindingViewHolder here, or the cast throws
                // ClassCastException.
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                bindingViewHolder.binding.setVariable(61, Boolean.TRUE);
                super.onBindViewHolder(bindingViewHolder, position);
                return;
        }
    }
}
