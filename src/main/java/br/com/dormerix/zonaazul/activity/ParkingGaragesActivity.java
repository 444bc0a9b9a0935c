package br.com.dormerix.zonaazul.activity;

import android.location.Location;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import activity.base.ClusterMapActivity;
import app.dispatch.AnalyticsTracker;
import app.events.ListSuccess;
import app.events.ParkingLotsEvent;
import br.com.jalravo.ssa.R;

/**
 * The garages map: the garages the backend lists (ParkingLotsEvent, answered with ListSuccess) as
 * clustered pins and in the card list that ClusterMapActivity keeps.
 */
public class ParkingGaragesActivity extends ClusterMapActivity {

    /** Read by ParkingGaragesRunnable. */
    public static final int DEFAULT_VALUE = 0;

    /** The base reads its title and flags in onCreate, so they are set first. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initPresenter() {
        titleText = getString(R.string.zul_garage);
        toolbarVisible = true;
        tag = "GARAGES";
        screenName = AnalyticsTracker.buildScreenName(null, R.string.zul_garage, this);
    }

    /** The garages are asked for once the map has a location; the answer fills pins and cards. */
    @Override
    public void fetchPinMarkers(Location location) {
        super.fetchPinMarkers(location);
        EventBus.getDefault().post(new ParkingLotsEvent(null));
    }

    /** A garage card's details and plans buttons open the garage's monthly plans. */
    @Override
    public void onCardIdReceived(String id) {
        if (id == null) {
            return;
        }
        Intent intent = new Intent(this, ParkingMonthlySelectPlanActivity.class);
        intent.putExtra("GARAGE_ID", Integer.parseInt(id));
        intent.putExtra("TRACKING_MIGRATION", false);
        startActivity(intent);
        applyForwardTransition();
    }

    /** The garages arrived: pins and cards show, and the loader and the map's placeholder go. */
    @Subscribe
    public void onEvent(ListSuccess event) {
        if (event.getRequest() instanceof ParkingLotsEvent) {
            onPinsLoaded(event.list);
            binding.loadingView.setVisibility(View.GONE);
            binding.mapPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
