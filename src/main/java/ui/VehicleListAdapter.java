package ui;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.BaseBindingAdapter;
import app.clicks.BindingViewHolder;
import br.com.dormerix.zonaazul.activity.RegisterVehicleDetailActivity;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/**
 * The option lists of the vehicle detail screen, by kind: 0 the model years and 2 the states, each
 * a text row marked when it is the chosen one; 1 the versions of the chosen year.
 */
public final class VehicleListAdapter extends BaseBindingAdapter {
    public final RegisterVehicleDetailActivity activity;
    public final int kind;

    /** The years (kind 0) or the versions (kind 1) of the options sheet. */
    public VehicleListAdapter(Context context, RegisterVehicleDetailActivity activity, int[] clickableIds, int kind) {
        super(context, kind == 1 ? R.layout.item_vehicle_version : R.layout.item_states, kind == 1 ? BR.vehicleVersion : BR.state, clickableIds);
        this.activity = activity;
        this.kind = kind;
    }

    /** The states of the state picker. */
    public VehicleListAdapter(Context context, RegisterVehicleDetailActivity activity) {
        super(context, R.layout.item_states, BR.state, null);
        this.activity = activity;
        this.kind = 2;
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int index) {
        ViewDataBinding binding = ((BindingViewHolder) holder).binding;
        Object item = items.get(index);
        switch (kind) {
            case 0:
                binding.setVariable(BR.state, String.valueOf(item));
                binding.setVariable(BR.selected, activity.selectedYear != null ? String.valueOf(activity.selectedYear) : null);
                break;
            case 1:
                binding.setVariable(BR.vehicleVersion, item);
                break;
            default:
                binding.setVariable(BR.state, item);
                binding.setVariable(BR.selected, activity.state);
                break;
        }
        binding.executePendingBindings();
    }
}
