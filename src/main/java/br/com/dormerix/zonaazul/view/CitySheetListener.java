package br.com.dormerix.zonaazul.view;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.greenrobot.eventbus.EventBus;

import activity.base.BaseActivity;
import app.clicks.ItemClickListener;
import app.tag.ViewActionHandler;
import app.ui2.SearchListener;
import br.com.dormerix.zonaazul.model.City;

/**
 * The city sheet's listeners, by kind: 29 the close button, 11 the search field (the typed text is
 * searched), 10 a city of the list (picked: the sheet slides away), 13 the task that hands the
 * picked city to the sheet's listener once the sheet is gone.
 */
public final class CitySheetListener implements View.OnClickListener, SearchListener, ItemClickListener, Runnable {

    public final SelectCityBottomSheet sheet;
    public final int kind;

    public CitySheetListener(SelectCityBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        close();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        sheet.selectedCity = (City) item;
        close();
        sheet.handler.postDelayed(sheet.pendingTask, 300L);
    }

    @Override
    public void run() {
        // The listener is the host screen's ViewActionHandler (as for the located-city sheet).
        if (sheet.listener != null && sheet.selectedCity != null) {
            BaseActivity activity = (BaseActivity) ((ViewActionHandler) sheet.listener).target;
            activity.lastLocation = sheet.lastLocation;
            activity.onCitySelected(sheet.selectedCity);
        }
    }

    /** The typed text is searched; the answer reaches the sheet on the bus. */
    @Override
    public void showError(String text) {
        if (!EventBus.getDefault().isRegistered(sheet)) EventBus.getDefault().register(sheet);
        sheet.binding.loadingView.show();
        SelectCityBottomSheet.requestCities(sheet, text);
    }

    @Override
    public void onSearchCleared() {
        clearResults();
    }

    @Override
    public void clearResults() {
        sheet.cities = null;
        sheet.refreshCities();
    }

    @Override
    public void showHint(String message) {}

    @Override
    public void onTagSelected(String flow) {}

    private void close() {
        SelectCityBottomSheet.hideKeyboard(sheet);
        sheet.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (EventBus.getDefault().isRegistered(sheet)) EventBus.getDefault().unregister(sheet);
    }
}
