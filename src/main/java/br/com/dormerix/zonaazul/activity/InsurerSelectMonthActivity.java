/*
 * Shows a grid of months for the insurer chosen on the list screen and returns that insurer to the
 * caller. Setup reads the vehicle and insurer from the intent, builds the tracking screen name
 * from the insurer's name, sets the insurance tracking flow and fills the grid with one cell per
 * month name. Confirming and pressing back both finish with RESULT_OK and the insurer attached to
 * the launching intent.
 */
package br.com.dormerix.zonaazul.activity;

import ui.BaseInsuranceActivity;
import ui.ConfirmClickListener;
import ui.SelectionAdapter;

import decoration.SpacingItemDecoration;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import br.com.dormerix.zonaazul.model.Month;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import app.dispatch.AnalyticsTracker;

import java.util.ArrayList;

import repository.VehicleRepository;

import binding.InsurerSelectMonthBinding;

import listener.MonthSelectionListener;

import tracking.TrackingHelper;

import calendar.MonthNames;

public class InsurerSelectMonthActivity extends BaseInsuranceActivity {

    public InsurerSelectMonthBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131558499);

        carValuationFlow = getIntent().getBooleanExtra("carValuationFlow", false);

        setSupportActionBar(binding.toolbarLayout.toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbarLayout.title.setText(2131952251);

        vehicle = getIntent().getParcelableExtra("VEHICLE_EXTRA");
        insurer = getIntent().getParcelableExtra("insurer");

        // Analytics
        journeyVersion = ViewUtils.getPreferences(this, "PREFS_UTILS").getString("INSURANCE_JOURNEY_VERSION", null);
        analyticsParams.put("journey_version", journeyVersion != null ? journeyVersion : "");

        // The name is lowercased and each single space becomes a hyphen, so "Example Insurer"
        // gives "example-insurer"; a missing insurer or name gives "".
        screenTracker = AnalyticsTracker.buildScreenName(insurer != null && insurer.getName() != null
                        ? insurer.getName().toLowerCase().replaceAll(" ", "-")
                        : "", 2131953280, this);

        // The repository field is filled from the shared instance only if it is still unset, and
        // that same reference is passed to the tracker.
        TrackingHelper.setFlow(vehicleRepository = vehicleRepository != null ? vehicleRepository : VehicleRepository.getInstance(), "INSURANCE");

        SelectionAdapter adapter = new SelectionAdapter(this, this, new int[]{0});
        // Screen width in pixels divided by the density scale gives width in dp: 1080 px at 420
        // dpi is 1080 / 2.625 ≈ 411 dp, above 300, so the grid gets 3 columns.
        boolean isTablet = (ViewUtils.getScreenSize(this).x / (Resources.getSystem().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT)) > 300;
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, isTablet ? 3 : 2));
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration((int) ViewUtils.dpToPx(5), (int) ViewUtils.dpToPx(5), 0, (int) ViewUtils.dpToPx(10), true));
        binding.recyclerView.setAdapter(adapter);

        ArrayList<Month> months = new ArrayList<>();
        int monthCount = MonthNames.names.size();
        for (int i = 0; i < monthCount; i++) {
            // Months are numbered from 1 by their position in the names list, so the count follows
            // that list's size.
            months.add(new Month(i + 1, (String) MonthNames.names.get(i), false));
        }
        adapter.addItems(months);

        // The listener is given the adapter so it can act on the month cells.
        adapter.itemClickListener = new MonthSelectionListener(1, this, adapter);

        binding.confirmButton.setOnClickListener(new ConfirmClickListener(this, 8));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen(this, screenTracker);
    }

    @Override
    public final void onInsurerSelected() {
        binding.loading.hide();
        Intent intent = getIntent();
        // The insurer is put back on the launching intent, which becomes the result data the list
        // screen forwards on request code 126.
        intent.putExtra("insurer", insurer);
        setResult(Activity.RESULT_OK, intent);
        finish();
        applyForwardTransition();
    }

    @Override
    public final void hideProgress() {
        binding.loading.hide();
    }

    @Override
    public final void onBackPressed() {
        Intent backIntent = getIntent();
        backIntent.putExtra("insurer", insurer);
        // Back also returns RESULT_OK with the insurer, so the caller handles it the same way as a
        // confirmation.
        setResult(Activity.RESULT_OK, backIntent);
        finish();
        applyExitAnimation();
    }
}
