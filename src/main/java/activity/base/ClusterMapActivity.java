/*
 * Base screen that shows business cards as clustered pins on a Google map, next to a scrolling
 * card list and a sliding card panel. Locations from LocationClient callbacks are kept in
 * currentLocation and lastLocation until the map exists. onMapReady then builds the ClusterManager
 * with a custom renderer, adds any items collected earlier and hands a known location to
 * ClickLambda. Pages of cards enter through onPinsLoaded and appendPins: a fresh batch rebuilds
 * clusterItems and fits the camera to every pin, while later batches add only cards with unseen
 * names. Cluster taps zoom in, single-pin taps fill businessCard and selectedMarker, and
 * resetSelection or mapReady undo that selection.
 */
package activity.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dispatch.AnalyticsTracker;

import anim.ViewAnimations;

import br.com.dormerix.zonaazul.model.BasicOption;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.utils.ConnectionUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.PackageUtils;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.dormerix.zonaazul.view.CustomMapFragment;
import br.com.jalravo.ssa.R;

import app.ui.callback.ScreenCallbackAdapter;

import androidx.core.view.WindowCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import databinding.ActivityClusterMapBinding;

import decoration.SpacingItemDecoration;

import geo.LocationCallback;
import location.LocationClient;

import app.ui.adapter.BindingItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import listener.LayoutObserver;

import listing.ClusterCardAdapter;

import app.core5.CityResolver;

import app.ui2.ClusterMarkerRenderer;
import app.ui2.ComboSelectorView;
import app.ui2.MarkerData;

/**
 * Subclasses supply initPresenter and may preset the public fields such as titleText, darkTheme,
 * clusterIcon or showLocateButton. onCreate and onMapReady read these fields once, so later
 * changes do not reach views already configured.
 */
public abstract class ClusterMapActivity extends BaseActivity implements LocationCallback, OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<MarkerData>, ClusterManager.OnClusterItemClickListener<MarkerData> {
    public ActivityClusterMapBinding binding;
    public ClusterCardAdapter      adapter;
    public GoogleMap        map;
    public ClusterManager<MarkerData>        clusterManager;
    public Marker       selectedMarker;
    public Location                 lastLocation;
    public Location                 initialLocation;
    public Location                 currentLocation;
    public LocationClient         locationProvider;
    /**
     * LatLngs of the pins in the latest fresh batch only; onPinsLoaded replaces the list on every
     * call and fills it only when clusterItems was null.
     */
    public ArrayList positions;
    /**
     * MarkerData for every card shown on the map so far. Null means the next batch is treated as
     * fresh and the camera is refit; mapReady sets it back to null.
     */
    public ArrayList clusterItems;
    public boolean pinsFetched;
    public float                  zoomLevel = 0;
    public Marker       lastMarker;
    public Marker       userMarker;
    /**
     * While false, onPinsLoaded also replaces the card list and updates paging; nothing in this
     * class sets it to true.
     */
    public boolean                pinsLoaded;
    public BusinessCard businessCard;
    public boolean                freshBatch;
    public   int                      pageSize;
    public Boolean fromSearch = false;
    public boolean                selectionActive;
    /**
     * Handler returned by the delayed location task, kept so updateLocation can cancel it once the
     * map exists.
     */
    public Handler      searchHandler;
    public Handler refreshHandler;
    /**
     * Saved in onSaveInstanceState and restored in onCreate; set when a location arrives after the
     * map exists.
     */
    public boolean                locationRequested = false;
    /**
     * Icon resources passed to ClusterMarkerRenderer in onMapReady; pinOffIcon is also the icon
     * resetSelection puts back on a deselected pin.
     */
    public int clusterIcon               = R.drawable.ic_pin_cluster;
    public int pinOffIcon                = R.drawable.ic_pin_automaker_off;
    public   String                     description;
    public boolean                      showLocateButton = true;
    public   String                     titleText;
    /**
     * Page counter; it grows by one for each full page and goes back to 0 when a new search result
     * arrives in onActivityResult.
     */
    public int                        pageNumber;
    public boolean toolbarVisible;
    public   String                     tag;
    public boolean                      darkTheme        = false;
    public   ComboSelectorView          optionsDialog;
    public   String                     selectionLabel;
    public ClusterMarkerRenderer clusterRenderer;
    public   String                     iconUrl;

    /**
     * The task updateLocation schedules while the map is still missing.
     */
    public final ItemKeyFactory delayedLocationTask = new ItemKeyFactory(this, 0);
    public final ItemKeyFactory retryTask = new ItemKeyFactory(this, 1);

    /**
     * Left to each subclass.
     */
    public abstract void initPresenter();

    /**
     * The base version only logs the paging flags and sets pinsFetched; mapReady calls it after
     * resetting the pins.
     */
    public void fetchPinMarkers(Location location) {

        String tag = "CLUSTER";
        Log.i(tag, "fetchPinMarkers: " + zoomLevel + " x " + pinsLoaded + " x " + pinsFetched);
        pinsFetched = true;
    }

    /** Whether the map has been handed over (onMapReady ran); the business card rows read it. */
    public Boolean getMapReady() {
        return map != null;
    }

    /**
     * Resets the screen for a new load. The provider's last fix is pushed through updateLocation
     * without animation, then the selection, card list and all map pins are cleared before
     * fetchPinMarkers runs again. The isLoading argument is not read.
     */
    public void mapReady(Boolean isLoading) {
        if (locationProvider.lastLocation != null) updateLocation(locationProvider.lastLocation, false);
        if (lastMarker != null) lastMarker.remove();

        pinsLoaded = false;
        // Setting this to null makes the next onPinsLoaded call take the fresh-batch path, so the
        // camera is fit again.
        clusterItems = null;
        resetSelection();

        adapter.setItems(null);
        if (clusterManager != null) {
            // Clear the clustered items and the pins drawn for them
            clusterManager.clearItems();
            clusterManager.getMarkerCollection().clear();
        }

        binding.setSelectionLabel(selectionLabel);
        // Without a stored location there is nothing to fetch around, so the info panel stays as
        // it is.
        if (lastLocation != null) {
            binding.infoPanel.show();
            fetchPinMarkers(lastLocation);
        }
    }

    /**
     * Hides the card panel (the same slide call that onClusterItemClick makes with the first flag
     * false) and puts the off icon back on the pin that was selected.
     */
    public final void resetSelection() {
        ViewAnimations.slide(binding.cardPanel, true, true);

        if (ClusterMapActivity.this.selectedMarker != null) {
            try {
                ClusterMapActivity.this.selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.toBitmap(ClusterMapActivity.this.getDrawable(ClusterMapActivity.this.pinOffIcon))));
            } catch (Exception ex) {
                String tag = "HERE>>";
                Log.i(tag, "resetSelection: " + ex);
            }
        }
    }


    /**
     * Hook for subclasses; empty here.
     */
    public void onCardIdReceived(String id) {
    }

    /**
     * Handles one page of BusinessCard objects; a null list is ignored. Every element is cast to
     * BusinessCard, so any other element type throws ClassCastException.
     */
    public final void onPinsLoaded(List list) {
        if (list == null) {
            return;
        }
        if (!ClusterMapActivity.this.pinsLoaded) {
            // A page of exactly 5 cards counts as full. For example, 5 cards set the loading-more
            // row on and move pageNumber from 0 to 1, while 3 cards turn it off.
            boolean canLoad = list.size() == 5;
            ClusterMapActivity.this.adapter.setItems(list);
            ClusterMapActivity.this.adapter.setLoadingMore(canLoad);
            if (canLoad) {
                ClusterMapActivity.this.pageNumber++;
            }
        }
        boolean newItem = false;
        ClusterMapActivity.this.positions = new ArrayList();
        // The batch is fresh only when no items exist yet; a fresh batch adds every card, and a
        // later batch checks each card for a duplicate first.
        boolean cleanList = ClusterMapActivity.this.clusterItems == null;
        if (cleanList) {
            ClusterMapActivity.this.clusterItems = new ArrayList();
        }

        for (BusinessCard node : (List<BusinessCard>) list) {
            if (cleanList) {
                // Latitude and longitude are narrowed to float for both the cluster item and the
                // bounds point.
                MarkerData markerClusterItem = new MarkerData(((BusinessCard) node).getLat().floatValue(), ((BusinessCard) node).getLng().floatValue(), node);
                ClusterMapActivity.this.clusterItems.add(markerClusterItem);
                ClusterMapActivity.this.positions.add(new LatLng(((BusinessCard) node).getLat().floatValue(), ((BusinessCard) node).getLng().floatValue()));
            } else {
                // Duplicates are matched on getName, not on the id; a card whose name is already
                // on the map is skipped, even if its position differs.
                final String cardId = node.getName();
                MarkerData foundItem = null;
                if (ClusterMapActivity.this.clusterItems != null) {
                    for (Object item : ClusterMapActivity.this.clusterItems) {
                        MarkerData markerData = (MarkerData) item;
                        if (markerData.card.getName().equals(cardId)) {
                            foundItem = markerData;
                            break;
                        }
                    }
                }
                if (foundItem != null) continue;

                MarkerData clusterItem = new MarkerData(((BusinessCard) node).getLat().floatValue(), ((BusinessCard) node).getLng().floatValue(), node);
                ClusterMapActivity.this.clusterItems.add(clusterItem);
                String tag = "CLUSTER";
                Log.i(tag, "ADD: " + node.getName());
            }
            // Reached only for a card that was added, so newItem stays false when every card in a
            // later batch was already known.
            newItem = true;
        }


        // Before onMapReady the manager is null; the items stay in clusterItems and onMapReady
        // adds them.
        if (newItem && this.clusterManager != null) {
            // Replace the cluster manager's items and re-cluster
            this.clusterManager.clearItems();
            ArrayList items = this.clusterItems;
            this.clusterManager.addItems(items);
            this.clusterManager.cluster();
        }

        String tag = "CLUSTER>> ";
        Log.i(tag, "onEvent: " + list.size() + " - " + this.positions.size() + " - " + (ClusterMapActivity.this.clusterItems.size()));

        // Records whether the last batch rebuilt the map from scratch.
        ClusterMapActivity.this.freshBatch = cleanList;
        if (cleanList) {
            // For a fresh batch the camera is fit to all of its pins. An empty fresh batch
            // includes no points, so build() throws inside zoomToBounds, which catches it and
            // leaves the camera where it is.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (Object position : ClusterMapActivity.this.positions) {
                builder.include((LatLng) position);
            }


            ClusterMapActivity.this.zoomToBounds(builder);
        }

    }


    /**
     * Adds a later page to the card list only; it places no pins on the map. A null list is
     * ignored.
     */
    public final void appendPins(List list) {
        if (list != null) {
            int emptyCount = ClusterMapActivity.this.adapter.getItemCount();
            boolean loadMore = list.size() == 20;
            // A full page here is 20 cards, and the insert point goes back one row when more pages
            // follow. With 21 rows and 20 new cards, the cards are inserted at position 20.
            ClusterMapActivity.this.adapter.insertItems(emptyCount - (loadMore ? 1 : 0), list);
            ClusterMapActivity.this.adapter.setLoadingMore(loadMore);
            if (loadMore) {
                ClusterMapActivity.this.pageNumber++;
            }
        }
    }

    /**
     * Failures are caught and printed: an empty builder makes build() throw, and a null map makes
     * the camera call throw, so callers need no checks of their own.
     */
    public final void zoomToBounds(LatLngBounds.Builder builder) {
        try {
            LatLngBounds bounds = builder.build();
            // The 150 is the padding in pixels left between the bounds and the map edges.
            this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LocationCallback entry. The location is always stored, but the marker and ClickLambda work
     * only happen once the map exists.
     */
    @Override
    public final void onLocationChanged(Location location) {

        if (map != null) {
            locationRequested = true;

            if (location != null) {
                runOnUiThread(new ClickLambda(this, location, 17, 1));
                showUserMarker(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
        // A null location still overwrites both fields.
        currentLocation = location;
        lastLocation = location;
    }

    /**
     * Precondition: map must be non-null; every caller in this class checks this first. Any
     * previous user pin and lastMarker are removed, so at most one user pin is on the map.
     */
    public final void showUserMarker(LatLng target) {

        if (userMarker != null)
            userMarker.remove();

        if (lastMarker != null)
            lastMarker.remove();


        MarkerOptions options = new MarkerOptions()
                .position(target)
                .zIndex(0.0F)
                .draggable(false)
                .flat(true)
                .icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.toBitmap(
                        getDrawable(R.drawable.ic_pin_user))));

        userMarker = map.addMarker(options);
   }

    @Override
    public final void onLocationTitle(String s) {

    }

    /**
     * Without a map the permission view is shown instead; otherwise the provider is asked for a
     * location and reports back to this activity as its LocationCallback.
     */
    @Override
    public final void onLocationRequested() {
        if (map == null) {
            binding.loadingView.setVisibility(View.GONE);
            binding.permissionView.setVisibility(View.VISIBLE);
            return;
        }

        locationProvider.requestLocation(this, false);
    }


    /**
     * Null is ignored. Before the map exists, the location is only stored and delayedLocationTask
     * is handed to DelayUtils.runDelayed with 300L. Once the map exists, any pending task is
     * cancelled and ClickLambda gets mode 2 when animate is true, otherwise 1.
     */
    public final void updateLocation(Location location, boolean animate) {
        if (location == null) return;
        this.currentLocation = location;
        this.lastLocation = location;
        if (map == null) {
            searchHandler = DelayUtils.runDelayed(this, delayedLocationTask, 300L, true);
        } else {
            DelayUtils.cancel(searchHandler);
            runOnUiThread(new ClickLambda(this, location, 17, animate ? 2 : 1));
        }
    }


    public void onDataCleared() {
    }


    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Dark mode swaps in the raw-resource map style; otherwise the default style stays.
        if (CityResolver.isDarkMode(this)) {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_json));
        }
        map.setIndoorEnabled(false);
        map.setMinZoomPreference(3.0F);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        // The manager must be the map's marker and info-window click listener, or the cluster and
        // item click callbacks below never fire.
        clusterManager = new ClusterManager<>(this, map);
        map.setOnCameraIdleListener(new MapCameraListener(this, 0));
        map.setOnMarkerClickListener(clusterManager);
        map.setOnInfoWindowClickListener(clusterManager);
        // This activity receives the cluster and cluster item clicks
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        ClusterMarkerRenderer markerRenderer = new ClusterMarkerRenderer(this, googleMap, clusterManager, clusterIcon, pinOffIcon);
        clusterRenderer = markerRenderer;
        // The custom renderer replaces the default one (the click targets go with it) and the
        // items are clustered again
        clusterManager.setRenderer(markerRenderer);
        // Items that arrived before the map was ready are added here, and cluster() draws them.
        if (clusterItems != null) {
            clusterManager.addItems(clusterItems);
        }
        clusterManager.cluster();
        map.setOnCameraMoveStartedListener(new MapEventListener(this, googleMap, 1));
        map.setOnMapClickListener(new ClusterMapListener(this));
        // Each branch returns after the first location it finds, so only one ClickLambda and one
        // user pin come from this method.
        if (ConnectionUtils.isLocationEnabled(this)) {
            Location location = currentLocation;
            if (location != null) {
                runOnUiThread(new ClickLambda(this, location, 17, 1));
                showUserMarker(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                return;
            }
            LocationClient provider = locationProvider;
            if (provider != null) {
                Location knownLocation = provider.lastLocation;
                if (knownLocation != null) {
                    runOnUiThread(new ClickLambda(this, knownLocation, 17, 1));
                    showUserMarker(new LatLng(locationProvider.lastLocation.getLatitude(), locationProvider.lastLocation.getLongitude()));
                    return;
                }
            }
            centerOnLastKnownLocation();
            return;
        }
        // With location services off, the permission view replaces the loading view and the camera
        // still goes to the provider bounds.
        binding.loadingView.setVisibility(View.GONE);
        binding.permissionView.setVisibility(View.VISIBLE);
        centerOnLastKnownLocation();
    }


    public final void hideInfoPanel() {
        binding.infoPanel.hide();
    }

    /**
     * Tints the start-side compound drawable of the search text: black in dark theme, white
     * otherwise. The icon is then set back as the only compound drawable, so any top, end or
     * bottom drawable is cleared.
     */
    public final void tintIcon() {

        Drawable[] ds = binding.searchText.getCompoundDrawablesRelative();
        Drawable icon = ds[0];
        int tintColor = getColor(darkTheme ? R.color.black : R.color.white);
        if (icon != null) {
            icon.setTint(tintColor);
        }
        binding.searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);

    }

    /**
     * Lists only the navigation apps whose packages are installed, so the dialog can open with
     * one, two or no options. Its items are replaced on every call.
     */
    public final void showMapAppsOptions() {
        boolean isWazeInstalled = PackageUtils.isInstalled(this, "com.waze");
        boolean isGMapsInstalled = PackageUtils.isInstalled(this, "com.google.android.apps.maps");
        ArrayList options = new ArrayList();
        if (isGMapsInstalled) {
            options.add(new BasicOption("MAPS", "Google Maps", null, null, null));
        }
        if (isWazeInstalled) {
            options.add(new BasicOption("WAZE", "Waze", null, null, null));
        }
        this.optionsDialog.items = options;
        this.optionsDialog.showIn(this, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 5) {
            setResult(5, data);
            finish();
            return;
        }
        // Request 360 is consumed here whatever its result and never reaches super. Only RESULT_OK
        // resets paging and hides the card panel.
        if (requestCode == 360) {
            if (resultCode == RESULT_OK) {
                pinsLoaded = false;
                freshBatch = false;
                this.pageNumber = 0;
                ViewAnimations.slide(binding.cardPanel, true, true);
                // The searched centre arrives as a Location extra; when it is present the map
                // recentres with animation and fromSearch is set.
                Location searchedCenter = data.getParcelableExtra("SEARCH_LOCATION_EXTRA");
                if (searchedCenter != null) {
                    fromSearch = true;
                    updateLocation(searchedCenter, true);

                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        state.putBoolean("requestedLocation", locationRequested);
        super.onSaveInstanceState(state);
    }

    @Override
    public final void onBackPressed() {
        if (this.selectionActive) {
            tintIcon();
            selectionActive = false;
            binding.setSelectionActive(false);
        } else {
            setResult(RESULT_CANCELED, getIntent());
            finish();
            applyExitAnimation();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cluster_map);
        binding.setToolbarVisible(this.toolbarVisible);
        this.binding.setDarkTheme(this.darkTheme);
        setSupportActionBar(this.binding.appBar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.binding.appBar.setTitleText(this.titleText);
        // Restores the flag saved by onSaveInstanceState; the key is only present after a
        // recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("requestedLocation")) {
            locationRequested = savedInstanceState.getBoolean("requestedLocation");
        }
        // 0 and 8 are View.VISIBLE and View.GONE.
        binding.locateButton.setVisibility(this.showLocateButton ? 0 : 8);
        this.binding.setSelectionLabel(selectionLabel);
        // Content is drawn behind the system bars, so the bottom views are raised by the
        // navigation bar height here.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        int bottomMargin = ViewUtils.getNavigationBarHeight(this);
        // Example: if dpToPx(18) gives 54 and the navigation bar is 126 pixels, the card panel and
        // locate button both get a bottom margin of 180.
        int marginOffset = (int) ViewUtils.dpToPx(18) + bottomMargin;
        binding.cardsList.setPadding(0, 0, 0, bottomMargin + (int) ViewUtils.dpToPx(75));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.binding.cardPanel.getLayoutParams();
        params.bottomMargin = marginOffset;
        binding.cardPanel.setLayoutParams(params);
        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) this.binding.locateButton.getLayoutParams();
        params2.bottomMargin = marginOffset;
        this.binding.locateButton.setLayoutParams(params2);
        ViewAnimations.slide(this.binding.cardPanel, true, true);
        // Each button gets its own ClusterMapClickListener; the index passed tells that listener
        // which button it serves.
        binding.appBar.getHelpButton().setOnClickListener(new ClusterMapClickListener(this, 4));
        binding.listButton.setOnClickListener(new ClusterMapClickListener(this, 5));
        binding.searchButton.setOnClickListener(new ClusterMapClickListener(this, 6));
        binding.filterButton.setOnClickListener(new ClusterMapClickListener(this, 7));
        binding.setSelectionActive(selectionActive);
        binding.locateButton.setOnClickListener(new ClusterMapClickListener(this, 8));
        ViewTreeObserver vto = binding.searchText.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new LayoutObserver(this, 1));
        binding.cardLayout.routeButton.setOnClickListener(new ClusterMapClickListener(this, 0));
        binding.cardLayout.phoneButton.setOnClickListener(new ClusterMapClickListener(this, 1));
        binding.cardLayout.detailButton.setOnClickListener(new ClusterMapClickListener(this, 2));
        binding.cardLayout.plansButton.setOnClickListener(new ClusterMapClickListener(this, 3));
        binding.loadingView.setVisibility(View.GONE);
        // The map arrives later through onMapReady; if the fragment is missing, that callback
        // never comes and the placeholder stays up.
        CustomMapFragment mapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        if (map == null) {
            binding.mapPlaceholder.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.VISIBLE);
        }
        // The provider is fetched after getMapAsync, and onMapReady checks it for null before
        // using it.
        locationProvider = LocationClient.getInstance(this);
        BindingItemAdapter itemAdapter = new BindingItemAdapter(this, this, new int[]{R.id.route, R.id.phone, R.id.detail_button, R.id.see_plans_list});
        SpacingItemDecoration decoration = new SpacingItemDecoration((int) ViewUtils.dpToPx(20), (int) ViewUtils.dpToPx(20), 0, (int) ViewUtils.dpToPx(20), true);
        binding.cardsList.addItemDecoration(decoration);
        binding.cardsList.setLayoutManager(new LinearLayoutManager(this));
        // The item adapter is wrapped by ClusterCardAdapter, so clicks on the rows and on their
        // listed button ids go to this activity.
        this.adapter = new ClusterCardAdapter(this, itemAdapter, new ScreenCallbackAdapter(this, 11));
        binding.cardsList.setAdapter(this.adapter);
        itemAdapter.itemClickListener = new ClusterMapListener(this);
        this.optionsDialog = new ComboSelectorView(this);
        // The navigation chooser is set up once here; showMapAppsOptions only swaps its items
        // before showing it.
        optionsDialog.showList("Iniciar navegação", R.layout.item_combo_image, 125, null);
        optionsDialog.setItemEventListener(new ClusterMapListener(this));
        tintIcon();
    }

    @Override
    public final void onResume() {
        super.onResume();
        tintIcon();
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!locationRequested) {
             if (ConnectionUtils.isLocationEnabled(this)) {
                  locationProvider.requestLocation(this, false);
             } else {
                requestForLocationUpdates();
             }
             locationRequested = false;
        }
    }

    @Override
    public final void onMapUnavailable() {
        if (map == null) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.permissionView.setVisibility(View.GONE);
            binding.mapPlaceholder.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fallback centring on the centre of the provider's bounds. ClickLambda gets 3 here where the
     * other calls pass 17. Nothing happens when the provider or its bounds are null.
     */
    public final void centerOnLastKnownLocation() {
        if (locationProvider != null && locationProvider.bounds() != null) {
            Location lastLocation = new Location("");
            lastLocation.setLatitude(locationProvider.bounds().getCenter().latitude);
            lastLocation.setLongitude(locationProvider.bounds().getCenter().longitude);
            runOnUiThread(new ClickLambda(this, lastLocation, 3, 1));
        }
    }

    /** A tap on a cluster zooms the camera to the cards it holds. */
    @Override
    public boolean onClusterClick(Cluster<MarkerData> cluster) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MarkerData item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        zoomToBounds(builder);
        // Returning true marks the tap as handled, so the clustering library adds no default
        // action of its own.
        return true;
    }

    /**
     * A tap on one card's pin selects it: the pin gets the "on" icon and the card panel slides in
     * with the card, whose buttons then act on it.
     */
    @Override
    public boolean onClusterItemClick(MarkerData item) {
        // The previous pin goes back to its off icon before the new one is marked.
        resetSelection();
        businessCard = item.card;
        // The marker is looked up through the renderer; it can be null, in which case only the
        // card panel changes.
        selectedMarker = clusterRenderer != null ? clusterRenderer.getMarker(item) : null;
        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.toBitmap(getDrawable(clusterRenderer.onIcon))));
        }
        binding.cardLayout.setCard(item.card);
        ViewAnimations.slide(binding.cardPanel, false, true);
        return true;
    }
}
