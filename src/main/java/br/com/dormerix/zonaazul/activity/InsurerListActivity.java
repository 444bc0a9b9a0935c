/*
 * Shows the insurer list for one vehicle and sends the user on to month selection once an insurer
 * is chosen. Setup takes the vehicle from the launching intent or the repository, wires the search
 * field and list adapter, shows the loader and posts an insurer request on the EventBus. Each
 * subscriber acts only on events whose request is the same instance this screen posted, then fills
 * the list, shows an error dialog or starts progress. A successful month-screen result is handed
 * straight back to this screen's caller before it finishes.
 */
package br.com.dormerix.zonaazul.activity;

import ui.BaseInsuranceActivity;
import ui.DelayedBackAction;
import ui.InsurerItemListener;
import ui.InsurerSearchListener;
import ui.ButtonClickListener;
import ui.RecyclerViewUtils;
import ui.SelectionAdapter;

import app.clicks.SectionItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import app.dispatch.AnalyticsTracker;

import event.PlateSuccessEvent;
import app.events.PlateErrorEvent;
import event.VehiclePlateRequest;
import event.InsurerResponseEvent;
import event.InsurerErrorEvent;
import event.InsurerRequest;

import java.util.List;

import repository.VehicleRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import binding.InsurerListBinding;

public class InsurerListActivity extends BaseInsuranceActivity {

    public static final int DEFAULT_MODE = 0;

    public InsurerListBinding binding;
    public SelectionAdapter adapter;

    public InsurerRequest insurerRequest;
    public VehiclePlateRequest plateRequest;

    public List insurers;
    public boolean editing;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131558492);
        hasCustomToolbar = true;

        carValuationFlow = getIntent().getBooleanExtra("carValuationFlow", false);
        editing = getIntent().getBooleanExtra("edit", false);
        vehicle = getIntent().getParcelableExtra("VEHICLE_EXTRA");
        // Falls back to the stored vehicle when the intent carries none, so the binding gets a
        // vehicle even on a bare launch.
        if (vehicle == null) vehicle = VehicleRepository.getVehicle(this);
        binding.setVehicle(vehicle);

        // Analytics
        journeyVersion = ViewUtils.getPreferences(this, "PREFS_UTILS").getString("INSURANCE_JOURNEY_VERSION", null);
        // An absent preference is sent as an empty string rather than null.
        analyticsParams.put("journey_version", journeyVersion != null ? journeyVersion : "");

        screenTracker = AnalyticsTracker.buildScreenName(null, 2131953279, this);

        String query = getIntent().getStringExtra("INSURER_QUERY");
        // A query passed in the intent pre-fills the search field.
        if (query != null)
            binding.searchInput.getInputText().setText(query);

        binding.backButton.setOnClickListener(new ButtonClickListener(this, 0));
        binding.actionButton.setOnClickListener(new ButtonClickListener(this, 1));

        binding.searchInput.setListener(new InsurerSearchListener(this));

        adapter = new SelectionAdapter(this, this, new int[]{0});
        RecyclerViewUtils.addDivider(binding.recyclerView, 1);
        binding.recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new InsurerItemListener(this);
        // Section headers and insurer rows share one listener type, so both kinds of click go
        // through the same selection path.
        adapter.headerClickListener = new InsurerItemListener(this);

        binding.loading.show();

        insurerRequest = new InsurerRequest();
        // The request object is kept so the subscribers can match responses by reference; events
        // answering requests from other screens fail the == test and are ignored.
        EventBus.getDefault().post(insurerRequest);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, screenTracker, analyticsParams);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 126 is the code used when opening the month screen, so an OK result there is forwarded
        // unchanged to this screen's caller and this screen closes too.
        if (requestCode == 126 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
            onPostResult();
        } else if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
            // The vehicle is re-read in case it was still null; with no plate, nothing is posted
            // and the loader stays as it was.
            if (vehicle == null) vehicle = VehicleRepository.getVehicle(this);
            String plate = vehicle != null ? vehicle.getRegistrationPlate() : null;
            if (plate != null) {
                binding.loading.show();
                plateRequest = new VehiclePlateRequest(plate);
                EventBus.getDefault().post(plateRequest);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void hideProgress() {
        binding.loading.hide();
    }

    @Override
    public final void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        // The keyboard is hidden first, and the back action runs 300 ms later.
        DelayUtils.runDelayed(this, new DelayedBackAction(this, 6), 300L, false);
    }

    @Override
    public final void onInsurerSelected() {
        binding.loading.hide();
        // The insurer is also written onto this activity's own launching intent, so later
        // getIntent() reads see the selection.
        Intent backIntent = getIntent();
        backIntent.putExtra("insurer", insurer);
        Intent intent = new Intent(this, InsurerSelectMonthActivity.class);
        intent.putExtra("insurer", insurer);
        intent.putExtra("carValuationFlow", carValuationFlow);
        intent.putExtra("VEHICLE_EXTRA", vehicle);
        startActivityForResult(intent, 126);
        applyForwardTransition();
    }

    @Subscribe
    public void onEvent(InsurerResponseEvent response) {
        if (response.request == insurerRequest) {
            binding.loading.hide();
            this.insurers = response.insurers;
            // The list is cleared before refilling so that a repeated response does not duplicate
            // rows; in edit mode a section item is placed above the insurers.
            adapter.clear();
            if (editing) {
                adapter.addItem(new SectionItem(getString(2131952245), 1, 2131558762, 31, 2131362022));
            }
            adapter.addItems(this.insurers);
        }
    }

    public void showKeyboard(View view) {
        // The keyboard is requested only if the view actually took focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Subscribe
    public void onEvent(InsurerErrorEvent response) {
        if (response.request == insurerRequest) {
            binding.loading.hide();
            DialogHelper.showError(this, response, 1, screenTracker);
        }
    }

    @Subscribe
    public void onEvent(PlateSuccessEvent success) {
        if (success.request == plateRequest) {
            // A plate lookup that matches the posted request switches progress on rather than off.
            showProgress(true);
        }
    }

    @Subscribe
    public void onEvent(PlateErrorEvent error) {
        if (error.request == plateRequest) {
            // A plate failure hides the loader and shows the same error dialog used for insurer
            // failures.
            binding.loading.hide();
            DialogHelper.showError(this, error, 1, screenTracker);
        }
    }
}
