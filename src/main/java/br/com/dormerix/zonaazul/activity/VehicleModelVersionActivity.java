package br.com.dormerix.zonaazul.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import activity.base.BaseActivity4;
import activity.base.SwitchListener;
import app.clicks.SectionItem;
import app.dispatch.AnalyticsTracker;
import app.events.VehicleLoadedEvent;
import app.events.VehicleLookupResult;
import app.events.VehicleRequestError;
import app.ui.adapter.BindingItemAdapter;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears;
import br.com.dormerix.zonaazul.model.VehiclePriceYear;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The version in the vehicle valuation (VehicleModelYearActivity opens it with the model's
 * "vehicleBrandModelYears", the picked year's "position" and "year"): the year's versions under a
 * year stepper (BindingItemAdapter 25, VehicleModelVersionClickListener). A version picked
 * (SwitchListener 9) opens its value (VehicleModelValueActivity); for a vehicle whose version is
 * pending ("PENDING_VEHICLE_INFO") or edited ("EDIT_MODE") the year and version are saved on it and
 * the screen returns RESULT_OK with the updated "VEHICLE_EXTRA".
 */
public class VehicleModelVersionActivity extends BaseActivity4 {

    /** The views the screen and its listeners reach. */
    public static final class Binding {
        public final TextView title;
        public final View backButton;
        public final RecyclerView list;
        public final LoadingView loading;

        Binding(Activity activity) {
            title = activity.requireViewById(R.id.vehicle_valuation_title);
            backButton = activity.requireViewById(R.id.vehicle_valuation_back);
            list = activity.requireViewById(R.id.vehicle_valuation_list);
            loading = activity.requireViewById(R.id.vehicle_valuation_loading);
        }
    }

    public Binding binding;
    public BindingItemAdapter adapter;

    /** Picking a version saves it on the vehicle instead of opening its value. */
    public boolean editMode;
    public VehicleBrand userVehicleBrand;
    public VehicleBrandModelYears brandModelYears;

    /** The model's years, newest first: the stepper moves through them. */
    public List<VehiclePriceYear> items = Collections.emptyList();

    /** The stepper's place in items. */
    public int selectedIndex;

    /** The year shown (0 before one is known). */
    public int year;

    /** Small screens fit the vehicle's image instead of cropping it. */
    public boolean fitSize;

    /** A model with a single year has nothing to step through. */
    public boolean readOnly;

    /** The stepper row's buttons, as bound last (BindingItemAdapter 25). */
    public View minusButton;
    public View plusButton;

    /** The vehicle update sent when a version is saved (ApiEventHandler answers it). */
    public VehicleLookupResult updateEvent;

    /** The same list under the name the stepper row binds. */
    public List<VehiclePriceYear> getYears() {
        return items;
    }

    /** The same place under the name the stepper row binds. */
    public int getYearIndex() {
        return selectedIndex;
    }

    public void setYearIndex(int index) {
        selectedIndex = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_valuation);
        binding = new Binding(this);
        screenName = "car-valuation/version";
        binding.title.setText(R.string.msa_vehicle_version_title);
        binding.backButton.setOnClickListener(view -> onBackPressed());
        Intent intent = getIntent();
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA");
        userVehicleBrand = intent.getParcelableExtra("USER_VEHICLE_BRAND_EXTRA");
        brandModelYears = intent.getParcelableExtra("vehicleBrandModelYears");
        editMode = intent.getBooleanExtra("EDIT_MODE", false) || intent.getBooleanExtra("PENDING_VEHICLE_INFO", false);
        if (brandModelYears != null && brandModelYears.getYears() != null) {
            items = brandModelYears.getYears();
        }
        selectedIndex = Math.max(0, Math.min(intent.getIntExtra("position", 0), items.size() - 1));
        year = intent.getIntExtra("year", 0);
        readOnly = items.size() <= 1;
        fitSize = getResources().getConfiguration().smallestScreenWidthDp < 360;
        adapter = new BindingItemAdapter(this, this, R.layout.item_vehicle_version, (int[]) null);
        adapter.setHeader(new SectionItem(null, SectionItem.HEADER, R.layout.header_vehicle_version_year, BR.yearLabel));
        adapter.itemClickListener = new SwitchListener(this, 9);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        updateSelection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName);
    }

    /** Shows the versions of the year at selectedIndex; the stepper row binds the year again. */
    public void updateSelection() {
        VehiclePriceYear selected = selectedIndex < items.size() ? items.get(selectedIndex) : null;
        if (selected != null && selected.getYear() != null) {
            year = selected.getYear();
        }
        adapter.setItems(selected != null && selected.getVersions() != null ? selected.getVersions() : Collections.emptyList());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VehicleLoadedEvent event) {
        if (updateEvent == null || event.getRequest() != updateEvent) {
            return;
        }
        binding.loading.hide();
        setResult(RESULT_OK, new Intent().putExtra("VEHICLE_EXTRA", event.vehicle));
        finish();
        applyExitAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VehicleRequestError event) {
        if (updateEvent == null || event.request != updateEvent) {
            return;
        }
        binding.loading.hide();
        handleError(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyExitAnimation();
    }
}
