package br.com.jalravo.ssa;

import android.util.SparseArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.ComponentIndeterminateProgressBarBinding;
import bindings.ComponentLoadingBinding;
import bindings.ComponentLoadingProcessingBinding;
import bindings.ConfirmationMessageBinding;
import bindings.ParkingUpdateBinding;
import bindings.TrafficRestrictionBinding;
import bindings.ValidatePaymentCancelBinding;
import databinding.ActivityFuelControlBarrierBinding;
import databinding.LayoutToolbarBinding;
import java.util.HashMap;

/** Written by hand: the app module's mapper from layout to binding class (normally generated). */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Binding factory of a layout: builds the binding for its inflated root view. */
    interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final SparseArray<String> TAGS = new SparseArray<>();
    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
    private static final HashMap<String, Integer> LAYOUTS = new HashMap<>();

    private static void add(int layoutId, String name, Factory factory) {
        String tag = "layout/" + name + "_0";
        TAGS.put(layoutId, tag);
        FACTORIES.put(layoutId, factory);
        LAYOUTS.put(tag, layoutId);
    }

    static {
        add(R.layout.dialog_confirmation_message, "dialog_confirmation_message", ConfirmationMessageBinding::new);
        add(R.layout.dialog_validate_payment_cancel, "dialog_validate_payment_cancel", ValidatePaymentCancelBinding::new);
        add(R.layout.activity_fuel_control_barrier, "activity_fuel_control_barrier", ActivityFuelControlBarrierBinding::new);
        add(R.layout.layout_toolbar, "layout_toolbar", LayoutToolbarBinding::new);
        add(R.layout.component_loading, "component_loading", ComponentLoadingBinding::new);
        add(R.layout.component_indeterminate_progress_bar, "component_indeterminate_progress_bar", ComponentIndeterminateProgressBarBinding::new);
        add(R.layout.component_loading_processing, "component_loading_processing", ComponentLoadingProcessingBinding::new);
        add(R.layout.dialog_traffic_restriction, "dialog_traffic_restriction", TrafficRestrictionBinding::new);
        add(R.layout.dialog_parking_update, "dialog_parking_update", ParkingUpdateBinding::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = FACTORIES.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (TAGS.get(layoutId).equals(tag)) {
            return factory.create(component, view);
        }
        throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_NAMES.get(localId);
    }

    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.buttonText, "buttonText");
        BR_NAMES.put(BR.description, "description");
        BR_NAMES.put(BR.title, "title");
        BR_NAMES.put(BR.white, "white");
        BR_NAMES.put(BR.alertText, "alertText");
    }
}
