package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.VehicleSheetBinding;
import app.clicks.SectionItem;
import app.core5.UserSession;
import app.sheets.BaseSheet;
import app.ui.adapter.BindingItemAdapter;
import app.ui2.DeferredAction;
import app.ui2.VehicleEventListener;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bottom sheet where the user picks one of their vehicles for the screen that holds it; unlike
 * VehicleSelectSheet it keeps the picked vehicle itself and hands it on whole. The list ends with
 * an add-vehicle footer.
 */
public final class SelectVehicleBottomSheet extends BaseSheet {
  public final VehicleSheetBinding binding;
  public final BindingItemAdapter vehicleAdapter;
  public VehicleEventListener eventListener;
  public Vehicle selectedVehicle;
  /** Shows the sheet; a click posts it with a delay (SwitchClickListener kind 26). */
  public final Runnable pendingAction = new DeferredAction(this, 1);

  public SelectVehicleBottomSheet(Context context) {
    this(context, null);
  }

  public SelectVehicleBottomSheet(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_select_vehicle_legacy, this, true);
    setDialog(binding.sheetContainer);
    setActivity(ViewUtils.findActivity(context));
    RecyclerView recyclerView = binding.vehicleList;
    recyclerView.setPadding(0, 0, 0, ViewUtils.getNavigationBarHeight(getActivity()));
    binding.overlay.setOnClickListener(view -> close());

    vehicleAdapter = new BindingItemAdapter(context, this, new int[] {R.id.edit_button});
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(vehicleAdapter);
    recyclerView.setNestedScrollingEnabled(false);
    vehicleAdapter.itemClickListener = (view, item, position) -> {
      selectedVehicle = (Vehicle) item;
      vehicleAdapter.notifyDataSetChanged();
      close();
      if (eventListener != null) {
        eventListener.onVehicleChosen(selectedVehicle);
      }
    };
    vehicleAdapter.footerClickListener = (view, section, position) -> {
      close();
      if (eventListener != null) {
        eventListener.onAddVehicle();
      }
    };
  }

  /** Opens on the vehicle the screen shows now. */
  public void show() {
    open(UserSession.getSelectedVehicle(getContext()));
  }

  /** Opens with the user's vehicles listed and the given one selected. */
  public void open(Vehicle vehicle) {
    selectedVehicle = vehicle;
    List<Vehicle> vehicles = UserSession.getVehicles(null);
    vehicleAdapter.setItems(vehicles);
    vehicleAdapter.resetFooters();
    if (!vehicles.isEmpty()) {
      vehicleAdapter.addItem(new SectionItem(null, 1, R.layout.footer_vehicle_add_new, 0, R.id.add_button));
    }
    open();
  }

  public void setEventListener(VehicleEventListener eventListener) {
    this.eventListener = eventListener;
  }

  /** For screens that only take the picked vehicle: the add-vehicle footer does nothing for them. */
  public void setEventListener(Function1<? super Vehicle, Unit> onChosen) {
    setEventListener(new VehicleEventListener() {
      @Override
      public void onVehicleSelected(Long vehicleId) {
      }

      @Override
      public void onAddVehicle() {
      }

      @Override
      public void onVehicleChosen(Vehicle vehicle) {
        onChosen.invoke(vehicle);
      }
    });
  }
}
