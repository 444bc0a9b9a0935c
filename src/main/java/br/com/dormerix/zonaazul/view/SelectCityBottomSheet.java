/*
 * Lets the user search for a city in a bottom sheet. requestCities posts a CityLookupEvent that
 * carries the last known location when there is one, and keeps it in searchRequest. The
 * CitiesLoaded and ErrorEvent4 handlers act only on replies whose request is that same object, so
 * replies to older searches are ignored. A loaded list is stored in cities and shown by
 * refreshCities, which also toggles the empty message. onLocationReceived stores the location,
 * expands the sheet and focuses the input; each result raises the keyboard unless suppressKeyboard
 * is set.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.CitiesLoaded;
import app.events.CityLookupEvent;
import app.events.ErrorEvent4;
import app.clicks.BaseBindingAdapter;
import app.ui2.PlaceholderMarker;
import bindings.SearchAddressBinding;
import decoration.SpacingItemDecoration;

import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectCityBottomSheet extends FrameLayout {

    public boolean locationPending;

    /**
     * While true, arriving results do not raise the keyboard; onLocationReceived clears it.
     */
    public boolean suppressKeyboard;

    public final Handler handler = new Handler();

    public int defaultState = BottomSheetBehavior.STATE_HIDDEN;

    public PlaceholderMarker listener;

    public City selectedCity;

    /**
     * Last list from CitiesLoaded; null until the first result arrives.
     */
    public List cities;

    public final SearchAddressBinding binding;

    public boolean searchPending;

    /**
     * Latest posted lookup; result events are matched against it by identity.
     */
    public CityLookupEvent searchRequest;

    /**
     * Set by onLocationReceived; its coordinates and accuracy go into later lookups.
     */
    public Location lastLocation;

    public final BaseBindingAdapter cityAdapter;

    public final BottomSheetBehavior behavior;

    public final CitySheetListener pendingTask = new CitySheetListener(this, 13);

    public SelectCityBottomSheet(@NonNull Context context) {
        this(context, null);
    }

    public SelectCityBottomSheet(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectCityBottomSheet(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_search_address, this, true);

        binding.setHint(context.getString(R.string.home_city_search_bar_placeholder));
        binding.setEmptyMessage("Nenhuma cidade\nencontrada!");

        behavior = BottomSheetBehavior.from(binding.bottomSheet);
        behavior.addBottomSheetCallback(new CitySheetCallback(this));
        // Starts collapsed, even though defaultState is hidden.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        CitySheetListener clickListener = new CitySheetListener(this, 29);

        binding.closeButton.setOnClickListener(clickListener);

        CitySheetListener inputListener = new CitySheetListener(this, 11);

        binding.searchInput.setListener(inputListener);

        cityAdapter = new BaseBindingAdapter(context, R.layout.item_search_city, 44, null);
        cityAdapter.itemClickListener = new CitySheetListener(this, 10);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        RecyclerView rv = binding.resultList;
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new SpacingItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.search_map_item_spacing), true));
        rv.setAdapter(cityAdapter);
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * Clears focus from the search input before closing the keyboard through the root window
     * token.
     */
    public static void hideKeyboard(SelectCityBottomSheet sheet) {
        final SearchAddressBinding b = sheet.binding;
        b.searchInput.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) sheet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(b.getRoot().getWindowToken(), 0);
    }

    /**
     * Static, with the sheet as argument. With no stored location, lat, lon and accuracy stay
     * null, so "Sal" is sent as CityLookupEvent("Sal", null, null, null). Replacing searchRequest
     * means any reply to an earlier lookup is dropped.
     */
    public static void requestCities(SelectCityBottomSheet selectCityBottomSheet, String text) {
        Double lat = null;
        Double lon = null;
        Float accuracy = null;

        if (selectCityBottomSheet.lastLocation != null) {
            lat = selectCityBottomSheet.lastLocation.getLatitude();

            lon = selectCityBottomSheet.lastLocation.getLongitude();

            accuracy = selectCityBottomSheet.lastLocation.getAccuracy();
        }

        selectCityBottomSheet.searchRequest = new CityLookupEvent(text, lat, lon, accuracy);

        EventBus.getDefault().post(selectCityBottomSheet.searchRequest);
    }

    /**
     * Saves the location before expanding and focusing, so a search typed after this carries it.
     */
    public final void onLocationReceived(Location location) {
        lastLocation = location;
        suppressKeyboard = false;

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        binding.searchInput.getInputText().requestFocus();
    }

    public final void refreshCities() {
        // Null and empty lists both show the empty message; the adapter still receives the list as
        // it is.
        boolean hasCities = cities != null && !cities.isEmpty();

        binding.emptyText.setVisibility(hasCities ? View.GONE : View.VISIBLE);

        cityAdapter.setItems(cities);
    }

    @Subscribe
    public void onEvent(CitiesLoaded event) {
        if (event.tag != searchRequest) return;

        final SearchAddressBinding b = binding;

        b.loadingView.hide();

        AppCompatEditText editText = b.searchInput.getInputText();

        // getSystemService can return null, which is why the manager is checked before use.
        if (!suppressKeyboard) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        cities = event.cities;

        refreshCities();
    }

    public void setEventListener(PlaceholderMarker listener) {
        this.listener = listener;
    }

    @Subscribe
    public void onEvent(ErrorEvent4 event) {
        if (event.request != searchRequest) return;

        binding.loadingView.hide();

        // A 403 gets an access-denied alert. Every other failure, including one with no response,
        // goes to the generic error dialog.
        if (event.response != null && event.response.code() == 403) {
            DialogHelper.showAlert(getContext(), "Acesso negado.", "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.", 1, null);
        } else {
            DialogHelper.showError(getContext(), event, 1, (String) null);
        }
    }

}
