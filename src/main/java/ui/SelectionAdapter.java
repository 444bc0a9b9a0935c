/*
 * Lets one list hold both insurer and month rows: rows use the insurer layout and variable by
 * default, while a Month item switches its row to the month layout and binds it through the item
 * variable.
 */
package ui;

import android.content.Context;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.BaseBindingAdapter;
import app.clicks.BindingViewHolder;
import br.com.dormerix.zonaazul.model.Month;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/**
 * The list of the insurance screens: insurers (item_insurer) or months (list_item_month), each row
 * in the layout of its kind, with the screen that shows it.
 */
public class SelectionAdapter extends BaseBindingAdapter {

    public final BaseInsuranceActivity screen;

    public SelectionAdapter(Context context, BaseInsuranceActivity screen, int[] clickableIds) {
        super(context, R.layout.item_insurer, BR.insurer, clickableIds);
        this.screen = screen;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions count header rows, so with one header, position 3 is item 2.
        int index = position - getHeaderCount();
        // The range check keeps header and other out-of-range positions away from getItem.
        if (index >= 0 && index < getContentCount() && getItem(index) instanceof Month) {
            return R.layout.list_item_month;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int index) {
        if (getItem(index) instanceof Month) {
            ViewDataBinding binding = ((BindingViewHolder) holder).binding;
            // Month rows are bound here because the base binding targets the insurer variable.
            binding.setVariable(BR.item, getItem(index));
            binding.executePendingBindings();
        } else {
            super.bindContentViewHolder(holder, index);
        }
    }
}
