package br.com.dormerix.zonaazul.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activity.base.BaseActivity4;
import activity.base.SwitchListener;
import api.ApiServiceFactory;
import api.VehicleApi;
import app.dispatch.AnalyticsTracker;
import app.events.VehicleLoadedEvent;
import app.events.VehicleLookupResult;
import app.events.VehicleRequestError;
import app.ui.adapter.BindingItemAdapter;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The model year in the vehicle valuation: the years of the model ("USER_VEHICLE_BRAND_EXTRA", else
 * the model of "VEHICLE_EXTRA") are asked of the valuation and listed (BindingItemAdapter 26). A
 * year picked (SwitchListener 10) opens its versions (VehicleModelVersionActivity, for result 938
 * with "PENDING_VEHICLE_INFO"); in "EDIT_MODE" it is saved on the vehicle instead and the screen
 * returns RESULT_OK with the updated "VEHICLE_EXTRA".
 */
public class VehicleModelYearActivity extends BaseActivity4 {

    public static final int VERSION_REQUEST = 938;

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

    /** The year is saved on the vehicle instead of moving on to its versions. */
    public boolean editMode;
    /** The version screen is started for its result, which is handed back to the caller. */
    public boolean pendingVehicleInfo;
    /** The brand and model being valued. */
    public VehicleBrand userVehicleBrand;
    /** The model's years with their versions, as the valuation gave them. */
    public VehicleBrandModelYears brandModelYears;
    /** The vehicle update sent in edit mode (ApiEventHandler answers it). */
    public VehicleLookupResult updateEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_valuation);
        binding = new Binding(this);
        screenName = "car-valuation/year";
        binding.title.setText(R.string.msa_vehicle_year_title);
        binding.backButton.setOnClickListener(view -> onBackPressed());
        Intent intent = getIntent();
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA");
        userVehicleBrand = intent.getParcelableExtra("USER_VEHICLE_BRAND_EXTRA");
        pendingVehicleInfo = intent.getBooleanExtra("PENDING_VEHICLE_INFO", false);
        editMode = intent.getBooleanExtra("EDIT_MODE", false);
        adapter = new BindingItemAdapter(this, this, (int[]) null);
        adapter.itemClickListener = new SwitchListener(this, 10);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        loadYears();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName);
    }

    /** Asks the valuation for the model's years. */
    public void loadYears() {
        String modelId = userVehicleBrand != null ? userVehicleBrand.getModelId() : vehicle != null ? vehicle.getModelId() : null;
        binding.loading.show();
        ApiServiceFactory.getRetrofit().create(VehicleApi.class).getModelYears(modelId).enqueue(new Callback<VehicleBrandModelYears>() {
            @Override
            public void onResponse(Call<VehicleBrandModelYears> call, Response<VehicleBrandModelYears> response) {
                runOnUiThread(() -> {
                    binding.loading.hide();
                    if (response.isSuccessful() && response.body() != null) {
                        brandModelYears = response.body();
                        adapter.setItems(brandModelYears.getYears());
                    } else {
                        DialogHelper.showGenericError(VehicleModelYearActivity.this, screenName);
                    }
                });
            }

            @Override
            public void onFailure(Call<VehicleBrandModelYears> call, Throwable t) {
                runOnUiThread(() -> {
                    binding.loading.hide();
                    DialogHelper.showGenericError(VehicleModelYearActivity.this, screenName);
                });
            }
        });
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VERSION_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
            applyExitAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyExitAnimation();
    }
}
