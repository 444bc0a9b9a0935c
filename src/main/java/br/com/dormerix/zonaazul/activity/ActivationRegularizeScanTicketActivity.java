/*
 * Scans a barcode and returns its value to the calling activity. onCreate sets up the scan layout
 * and toolbar, then starts the base scanner in its container; onResume sets the screen name that
 * both event logs reuse. A detection returns the code with RESULT_OK, then closes the screen and
 * calls releaseResources.
 */
package br.com.dormerix.zonaazul.activity;

import app.dispatch.AnalyticsTracker;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.R;

import activity.base.BaseScannerActivity;

import databinding.ActivityScanBinding;
import databinding.LayoutToolbarBinding;

public class ActivationRegularizeScanTicketActivity extends BaseScannerActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityScanBinding bind = DataBindingUtil.setContentView(this, R.layout.activity_scan);
        LayoutToolbarBinding toolbar = bind.toolbar;
        setSupportActionBar(toolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.titleView.setTextColor(Color.WHITE);
        toolbar.helpButton.setImageDrawable(getDrawable(R.drawable.ic_arrow_back));
        startScanner(bind.scannerContainer, "BARCODE", true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on each resume because onBarcodeDetected and onBackPressed log their events under
        // this field.
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_activation_regularize_scan_ticket, this);
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName);
    }

    @Override
    public final void onBarcodeDetected(String barcode) {
        String action = "scan";
        AnalyticsTracker.getInstance(this).logEvent(screenName, "regularize", action, "code", null, false);

        // The launch intent itself is returned, so any extras the caller passed in come back along
        // with the barcode.
        getIntent().putExtra("barcode", barcode);
        setResult(RESULT_OK, getIntent());
        finish();
        releaseResources();
    }

    @Override
    public final void onBackPressed() {
        // No result is set on this path, so the caller receives the default RESULT_CANCELED.
        super.onBackPressed();
        finish();
        releaseResources();

        String action = "click";
        AnalyticsTracker.getInstance(this).logEvent(screenName, "regularize", action, "back", null, false);
    }

}
