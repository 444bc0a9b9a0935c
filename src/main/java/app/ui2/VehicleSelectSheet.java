/*
 * Bottom sheet listing the user's vehicles for selection. The constructor inflates the layout and
 * wires a RecyclerView adapter. show reads the current and stored selected vehicle ids, fills the
 * adapter with the session's vehicles plus an add-vehicle footer, tracks the screen and opens the
 * sheet. Helper classes such as DelayedRunnable read eventListener and selectedVehicleId, and the
 * setEventListener overloads adapt lambda or state-style callers to VehicleEventListener.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.binding.VehicleSheetBinding;

import app.core5.UserSession;
import app.sheets.BaseSheet;
import app.ui.adapter.BindingItemAdapter;
import app.clicks.BaseBindingAdapter;
import app.clicks.SectionItem;
import app.dispatch.ActivityCallback;
import app.dispatch.AnalyticsTracker;
import app.dispatch4.ActionHandler;
import app.dialog.listeners.SwitchClickListener;

public final class VehicleSelectSheet extends BaseSheet {
  public static final int DEFAULT_VALUE = 0;
  public final VehicleSheetBinding binding;
  public final BindingItemAdapter vehicleAdapter;
  public VehicleEventListener eventListener;
  /**
   * Id of the session's current vehicle, or -1 when there is none or it has no id.
   */
  public Long currentVehicleId;
  /**
   * Id to report on selection: the stored VEHICLE_SELECTED_ID value, falling back to the first
   * listed vehicle's id.
   */
  public Long selectedVehicleId;

  @JvmOverloads public VehicleSelectSheet(Context context) {
    // 6 & 2 is 2, so this constructor drops the attribute set.
    this(context, null, 6, DEFAULT_VALUE);
  }

  @JvmOverloads public VehicleSelectSheet(Context context, AttributeSet attrs) {
    // 4 & 2 is 0, so the attribute set is kept.
    this(context, attrs, 4, DEFAULT_VALUE);
  }

  @JvmOverloads public VehicleSelectSheet(Context context, AttributeSet attrs, int i) {
    super(context, attrs, i);
    ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_select_vehicle_legacy, this, true);
    VehicleSheetBinding binding = (VehicleSheetBinding) inflate;
    this.binding = binding;
    setDialog(binding.sheetContainer);
    setActivity(ViewUtils.findActivity(context));
    int bottomPadding = ViewUtils.getNavigationBarHeight(getActivity());
    RecyclerView recyclerView = binding.vehicleList;
    // The bottom padding equals the navigation bar height, so the last rows can scroll clear of
    // that bar.
    recyclerView.setPadding(0, 0, 0, bottomPadding);
    binding.overlay.setOnClickListener(new SwitchClickListener(this, 27));

    int[] iArr = {R.id.edit_button};
    BindingItemAdapter bindingItemAdapter = new BindingItemAdapter(context, this, iArr);
    this.vehicleAdapter = bindingItemAdapter;

    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(bindingItemAdapter);
    recyclerView.setNestedScrollingEnabled(false);

    bindingItemAdapter.footerClickListener = new ActivityCallback(23, this, context);
    bindingItemAdapter.itemClickListener = new ActionHandler(this, 9);

  }

  @Override
  public final void close() {
    // Scrolling back to the top before closing makes the next show start at the first vehicle.
    this.binding.vehicleList.scrollToPosition(0);
    super.close();
  }

  public final void show() {
    Vehicle findCurrentVehicle = UserSession.getSelectedVehicle(this.getContext());
    Long l2;
    // A missing vehicle or a null id both give -1; the assignment inside the condition runs only
    // when a vehicle exists.
    if (findCurrentVehicle == null || (l2 = findCurrentVehicle.getId()) == null) {
      l2 = -1L;
    }
    this.currentVehicleId = l2;
    
    Long l = ViewUtils.getLong(this.getContext(), "VEHICLE_SELECTED_ID");
    this.selectedVehicleId = l;
    
    List<Vehicle> l3 = UserSession.getVehicles(null);
    BaseBindingAdapter adapter = this.vehicleAdapter;
    if (l3 != null && !((Collection)l3).isEmpty()) {
      Long l4 = this.selectedVehicleId;
      // The stored Long is unboxed to compare with -1. With no stored id and vehicles with ids 7
      // and 9, 7 is selected.
      if (l4 == null || l4 == -1) {
        this.selectedVehicleId = l3.get(DEFAULT_VALUE).getId();
      }
      
      if (adapter != null) {
        adapter.setItems(l3);
      }
      
      // Footers are reset before the add-vehicle footer is appended, so each show call appends it
      // after a reset.
      if (adapter != null) {
        adapter.resetFooters();
      }
      
      SectionItem sectionItem = new SectionItem(null, 1, R.layout.footer_vehicle_add_new, DEFAULT_VALUE, R.id.add_button);
      if (adapter != null) {
        adapter.addItem(sectionItem);
      }
    } else if (adapter != null) {
      adapter.setItems(null);
    }
    
    Activity activity = this.getActivity();
    AnalyticsTracker.getInstance(activity).trackScreen(activity, AnalyticsTracker.buildScreenName(null, R.string.screen_vehicle_selector, activity));
    // Opens last, once the ids and items the click handlers read are in place.
    this.open();
  }

  public final void setEventListener(VehicleEventListener eventListener) {
    this.eventListener = eventListener;
  }

  /** For screens that only take the picked vehicle: the add-vehicle footer does nothing for them. */
  public final void setEventListener(Function1<? super Vehicle, Unit> onChosen) {
    setEventListener(new VehicleEventListener() {
      @Override
      public void onVehicleSelected(Long vehicleId) {
        // Looks the vehicle up from the session by id before handing it on.
        onChosen.invoke(UserSession.getVehicleById(vehicleId, "id"));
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

  /**
   * For screens that book with the picked vehicle (the booking dashboard): the vehicle comes as a
   * booking item holding its plate, with no place (the sheet picks none).
   */
  public final void setEventListener(Function2<? super BookingAvailabilityItem, Object, Unit> onBooking) {
    // The cast picks the Function1 overload. A one-argument lambda would also fit StateListener,
    // so without it the call would be ambiguous.
    setEventListener((Function1<? super Vehicle, Unit>) vehicle -> {
      BookingAvailabilityItem item = new BookingAvailabilityItem();
      item.setPlate(vehicle != null ? vehicle.getRegistrationPlate() : null);
      return onBooking.invoke(item, null);
    });
  }

  /** What the sheet tells a screen that follows its states: AddVehicle once the add-vehicle footer is tapped. */
  public abstract static class State {
    /**
     * Private, so only the nested state classes can extend State.
     */
    private State() {
    }

    /** The add-vehicle footer was tapped (the sheet has closed). */
    public static final class AddVehicle extends State {
      /**
       * A single shared instance, so listeners can compare states by identity.
       */
      public static final AddVehicle INSTANCE = new AddVehicle();

      private AddVehicle() {
      }
    }
  }

  /** Hears the sheet's states. */
  public interface StateListener {
    void onState(State state);
  }

  /** For screens that follow the sheet's states: only the add-vehicle footer is told, as State.AddVehicle. */
  public final void setEventListener(StateListener listener) {
    setEventListener(new VehicleEventListener() {
      @Override
      public void onVehicleSelected(Long vehicleId) {
      }

      @Override
      public void onAddVehicle() {
        listener.onState(State.AddVehicle.INSTANCE);
      }

      @Override
      public void onVehicleChosen(Vehicle vehicle) {
      }
    });
  }

  // Default-argument entry: bit 2 of the mask drops the attribute set, the style is always 0.
  public VehicleSelectSheet(Context context, AttributeSet attrs, int mask, int unused) {
    this(context, (mask & 2) != 0 ? null : attrs, 0);
  }
}
