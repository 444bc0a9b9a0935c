/*
 * Edits one stored vehicle. onCreate resolves the vehicle from the intent, a saved id or the
 * session, binds it to the layout and wires the plate and document inputs, the state picker, the
 * year/version options sheet and two bottom sheets. Choosing a model goes through a search
 * activity whose result (request 221) refreshes brand, model and years. Years, versions, updates
 * and removals are posted as request objects on the EventBus, and each @Subscribe handler acts
 * only when the event's request is the very object stored in the matching field. The success
 * handlers return RESULT_OK with the vehicle and a notification bundle, then finish.
 */
package br.com.dormerix.zonaazul.activity;

import activity.base.BaseActivity;
import ui.MaxLengthValidator;
import ui.ActivityRunnable;
import ui.ClickListenerAction;
import ui.DelayedFinish;
import ui.ViewListener;
import ui.ButtonClickListener;
import ui.VehicleListAdapter;
import app.dialog.listeners.AnimationEndListener;
import ui.RecyclerViewUtils;
import ui.AccessibilityHelper;
import ui.TouchListener2;

import booking.compose.BundleUtils;

import config.AppConfig;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import app.dispatch.AnalyticsTracker;
import app.core5.UserSession;

import br.com.dormerix.zonaazul.model.FuelType;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBody;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.model.VehicleVersion;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import app.sheets.CancelTagSheet;
import app.sheets.FuelTypeBottomSheet;

import com.google.firebase.messaging.InputReceiver;

import events.VehiclesLoadedEvent;
import app.events.SimpleEvent;
import app.events.VehicleLoadedEvent;
import events.VehicleVersionsLoadedEvent;
import common.ErrorEvent;
import app.events.ResultBase;
import app.events.CancelTagEvent;
import app.events.VehicleFailure2;
import app.events.VehicleDeleteEvent;
import events.VehiclesLoadErrorEvent;
import events.LoadYearsRequest;
import app.events.VehicleRequestError;
import app.events.VehicleLookupResult;
import events.VersionsLoadErrorEvent;
import events.LoadInfoRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import repository.VehicleRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import bindings.RegisterVehicleBinding2;

import androidx.core.content.ContextCompat;

import listeners.SafeClickListener;

/**
 * All state sits in public fields. The request fields (updateRequest, removeRequest, cancelTag,
 * infoRequest, yearsRequest) hold the last request posted of each kind and are compared by
 * reference in the onEvent handlers, so replies to any other request object are ignored.
 */
public class RegisterVehicleDetailActivity extends BaseActivity
{
    public RegisterVehicleBinding2 binding;
    public Vehicle currentVehicle;
    public VehicleListAdapter yearAdapter;
    public VehicleListAdapter versionAdapter;
    public VehicleListAdapter stateAdapter;
    /**
     * True while the year/version options sheet is shown; while it is set, onBackPressed closes
     * the sheet instead of the screen.
     */
    public boolean subScreenOpen;
    public VehicleLookupResult updateRequest;
    /**
     * Set when years had to be fetched, so the years reply opens the year sheet once and then
     * clears the flag.
     */
    public boolean pendingYearsScreen = false;
    /**
     * Same role as pendingYearsScreen for the version sheet and the versions reply.
     */
    public boolean pendingVersionsScreen = false;
    /**
     * Year options for yearAdapter, filled from the chosen model in onActivityResult or from the
     * years reply; when non-empty, loadYears opens the sheet without fetching.
     */
    public List years;
    public List versions;
    
    /**
     * Year sent with the INFO request; cleared when the newly chosen model does not offer the
     * vehicle's year.
     */
    public Integer selectedYear;
    /**
     * Model search result; when set, its brand and model ids take precedence over the vehicle's in
     * loadData, loadVersions and loadYears.
     */
    public VehicleBrand selectedBrand;
    public VehicleVersion selectedVersion;
    public VehicleDeleteEvent removeRequest;
    public Vehicle vehicleToRemove;
    
    /**
     * Request token matched by the ErrorEvent and ResultBase handlers; a ResultBase for it retries
     * removing the current vehicle.
     */
    public CancelTagEvent cancelTag;
    public FormMaskedInputView plateInput;
    public FormMaskedInputView documentInput;
    /**
     * Names the lookup loadData posts, "YEARS" or "INFO"; null makes loadData do nothing.
     */
    public String pendingLoad;
    /**
     * States for which the document field is shown; while it is null, updateStateWarning leaves
     * that field hidden.
     */
    public List stateList;
    public String state;
    public EditText stateText;
    public LoadInfoRequest infoRequest;
    public LoadYearsRequest yearsRequest;
    /**
     * Shared by the plate and document inputs; it is final, so it is built in the constructor.
     */
    public final InputReceiver keyboardReceiver;
    public CancelTagSheet cancelTagSheet;
    public FuelTypeBottomSheet fuelTypeSheet;
    
    public static final int NONE = 0;
    
    public RegisterVehicleDetailActivity() {
        keyboardReceiver = new InputReceiver(this, 21);
    }
    
    /**
     * Hides the document input, then shows it again only if the current state equals an entry of
     * stateList. With no state or no list it stays hidden. Each entry checked before a match is
     * logged.
     */
    public final void updateStateWarning() {
        final FormMaskedInputView documentInput = this.documentInput;
        // 8 is View.GONE and 0 is View.VISIBLE, here and throughout the class.
        documentInput.setVisibility(8);
        if (this.state != null) {
            final List stateList = this.stateList;
            if (stateList == null) {
                return;
            }
            for (final String s : (List<String>) stateList) {
                if (this.state.equals(s)) {
                    this.documentInput.setVisibility(0);
                    break;
                }
                final StringBuilder sb = new StringBuilder();
                sb.append("STATE: ");
                sb.append(s);
                Log.i("JSON>>", sb.toString());
            }
        }
    }
    
    /**
     * Counts failing fields. The plate fails when it is non-empty and DialogHelper.isValidPlate
     * rejects it; the document fails when it is visible, non-empty and its checked flag is false,
     * so an empty field always passes. When b is true and a field fails, one alert is shown.
     * Returns true only when both pass.
     */
    public final boolean validate(final boolean b) {
        final String text = this.plateInput.getText();
        // 1 when the plate is empty or valid, 0 otherwise
        int plateOk;
        if (!text.isEmpty() && !DialogHelper.isValidPlate(text)) {
            plateOk = 0;
        }
        else {
            plateOk = 1;
        }
        final FormMaskedInputView documentInput = this.documentInput;
        final int documentOk = (documentInput.getVisibility() != 8 && !documentInput.getText().isEmpty() && !documentInput.checked) ? 0 : 1;
        // Flipping each flag with ^1 turns a pass into 0, so n counts failures from 0 to 2; for
        // example, a bad plate with a valid document gives (0^1)+(1^1) = 1.
        final int n = (plateOk ^ 1) + (documentOk ^ 1);
        if (b && n > 0) {
            String message;
            // Two failures share one combined message; a single failure picks the plate or the
            // document message.
            if (n > 1) {
                message = this.getString(2131952023);
            }
            else if (plateOk == 0) {
                message = this.getString(2131951945);
            }
            else {
                message = this.getString(2131952034);
            }
            DialogHelper.showAlert(this, null, message, 0, this.screenName);
        }
        return n == 0;
    }
    
    /**
     * Stores the picked state on the activity and on the vehicle, shows it in the text field,
     * refreshes the state list, hides the picker, revalidates without alerts and re-checks whether
     * the document field is needed.
     */
    public final void onStateSelected(final String state) {
        this.state = state;
        final Vehicle currentVehicle = this.currentVehicle;
        if (currentVehicle != null) {
            currentVehicle.setState(state);
        }
        this.stateText.setText(this.state);
        this.binding.stateContainer.setBackgroundColor(ContextCompat.getColor(this, 2131099729));
        this.stateAdapter.notifyDataSetChanged();
        this.binding.statePicker.setVisibility(8);
        this.validate(false);
        this.updateStateWarning();
    }
    
    /**
     * b true closes the options sheet and b false opens it for s. "VEHICLE_YEAR", in any case,
     * selects the year adapter and title; any other value selects the version ones. Only the
     * opening path reads s, so closing with null, as onBackPressed does, is fine. Both the slide
     * and the overlay fade run for 300 ms.
     */
    public final void animateSubScreen(final String s, final boolean b) {
        final boolean subScreenOpen = !b;
        this.subScreenOpen = subScreenOpen;
        if (subScreenOpen) {
            this.binding.optionsDismiss.setVisibility(0);
            this.binding.overlay.setVisibility(0);
            final boolean equalsIgnoreCase = s.equalsIgnoreCase("VEHICLE_YEAR");
            if (equalsIgnoreCase) {
                this.binding.optionsList.setAdapter(this.yearAdapter);
            }
            else {
                this.binding.optionsList.setAdapter(this.versionAdapter);
            }
            this.binding.optionsTitle.setText(this.getString(equalsIgnoreCase ? 2131953578 : 2131953576));
        }
        final float n = b ? 0.0f : 1.0f;
        final float n2 = b ? 1.0f : 0.0f;
        // Type 1 is Animation.RELATIVE_TO_SELF, so the Y values are fractions of the sheet's
        // height: opening slides from 1.0 to 0.0, closing from 0.0 to 1.0.
        final TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, n, 1, n2);
        translateAnimation.setDuration(300L);
        translateAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        translateAnimation.setAnimationListener(new AnimationEndListener(this, b, 1));
        this.binding.optionsSheet.startAnimation(translateAnimation);
        this.binding.overlay.clearAnimation();
        // Alpha is derived from subScreenOpen, which already holds !b, so the overlay fades in
        // while the sheet opens and out while it closes.
        final float n3 = this.subScreenOpen ? 0.0f : 1.0f;
        final float n4 = this.subScreenOpen ? 1.0f : 0.0f;
        final Animation alphaAnimation = new AlphaAnimation(n3, n4);
        alphaAnimation.setDuration(300L);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        this.binding.overlay.startAnimation(alphaAnimation);
    }
    
    /**
     * Hides the soft keyboard for the root view's window and drops focus from the plate field and
     * its input layout.
     */
    public final void hideKeyboard() {
        ((InputMethodManager)this.getSystemService("input_method")).hideSoftInputFromWindow(this.binding.getRoot().getWindowToken(), 0);
        this.plateInput.clearFocus();
        this.plateInput.clearChildFocus(this.binding.plateInput.getInputLayout());
    }
    
    /**
     * Results are handled by request code and only with RESULT_OK (-1); every other combination
     * goes to the superclass.
     */
    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        if (n == 221 && n2 == -1) {
            this.selectedBrand = (VehicleBrand) intent.getParcelableExtra("VEHICLE_BRAND_EXTRA");
            if (this.selectedBrand != null) {
                // If the vehicle already had a model and the new one differs, the old year,
                // version and version id no longer apply and are cleared; a first model choice
                // keeps them.
                if (this.currentVehicle.getModel() != null && !this.selectedBrand.getModel().equals(this.currentVehicle.getModel())) {
                    this.currentVehicle.setYear(null);
                    this.currentVehicle.setVersion(null);
                    this.currentVehicle.setVersionId(null);
                }
                // The brand's image map is keyed by screen density; the entry for this device
                // becomes the vehicle's image URL.
                this.currentVehicle.setImageUrl((String) this.selectedBrand.getImage().get(ViewUtils.getDensityKey()));
                this.currentVehicle.setBrand(this.selectedBrand.getBrand());
                this.currentVehicle.setModel(this.selectedBrand.getModel());
                this.currentVehicle.setModelId(this.selectedBrand.getModelId());
                this.currentVehicle.setBrandId(this.selectedBrand.getBrandId());
                // selectedYear is cleared when the vehicle has no year, has a negative one, or has
                // one the new model lacks, and the vehicle then takes selectedYear. Example: year
                // 2015 with model years [2018, 2019] leaves b false, so the year becomes null.
                if (this.currentVehicle.getYear() == null || this.currentVehicle.getYear() < 0) {
                    this.selectedYear = null;
                }
                this.years = new ArrayList();
                boolean b = false;
                for (final int intValue : this.selectedBrand.getYears()) {
                    final Integer n3 = intValue;
                    this.years.add(n3);
                    if (n3.equals(this.currentVehicle.getYear())) {
                        b = true;
                    }
                }
                if (!b) {
                    this.selectedYear = null;
                }
                this.currentVehicle.setYear(this.selectedYear);
                // The year sheet is filled right away, so loadYears opens it without a fetch.
                this.yearAdapter.setItems(this.years);
                this.binding.yearRow.setVisibility(0);
                final RegisterVehicleDetailActivity registerVehicleDetailActivity = this;
                DelayUtils.runDelayed(registerVehicleDetailActivity, new DelayedFinish(registerVehicleDetailActivity, 0), 1000L, false);
            }
            // Rebinds so the layout shows the changed fields; this also runs when no brand came
            // back.
            this.binding.setVehicle(this.currentVehicle);
        }
        else if (n == 222 && n2 == -1) {
            // Request 222 confirms removal and posts the delete request.
            this.requestRemoveVehicle(this.currentVehicle);
        }
        else if (n == 212 && n2 == -1) {
            // Requests 212 and 224 return an edited vehicle that replaces the current one. After
            // 224, which openModelScreen starts for unknown models, the model search reopens with
            // an empty query.
            this.binding.setVehicle(this.currentVehicle = (Vehicle) intent.getParcelableExtra("VEHICLE_EXTRA"));
        }
        else if (n == 224 && n2 == -1) {
            this.binding.setVehicle(this.currentVehicle = (Vehicle) intent.getParcelableExtra("VEHICLE_EXTRA"));
            this.openModelScreen(true);
        }
        else {
            super.onActivityResult(n, n2, intent);
        }
    }
    
    /**
     * Closes the topmost open layer first, in this order: cancel-tag sheet, fuel type sheet,
     * options sheet. Only when none is open does it finish the screen.
     */
    @Override
    public final void onBackPressed() {
        final CancelTagSheet cancelTagSheet = this.cancelTagSheet;
        if (cancelTagSheet != null && cancelTagSheet.isOpen()) {
            this.cancelTagSheet.hide();
            return;
        }
        final FuelTypeBottomSheet fuelTypeSheet = this.fuelTypeSheet;
        if (fuelTypeSheet != null && fuelTypeSheet.isShowing()) {
            this.fuelTypeSheet.hide();
            return;
        }
        if (this.subScreenOpen) {
            this.animateSubScreen(null, true);
            return;
        }
        this.finish();
        this.applyExitAnimation();
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (RegisterVehicleBinding2) DataBindingUtil.setContentView(this, 2131558526);
        this.screenName = AnalyticsTracker.buildScreenName(null, 2131953402, this);
        this.setSupportActionBar(this.binding.toolbarLayout.toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.allowBack = true;
        // Lookup order: the parcelable extra; then the session by the id extra, only when that id
        // is positive; then the session's selected vehicle. If all fail, the screen closes before
        // any views are wired.
        this.currentVehicle = (Vehicle) this.getIntent().getParcelableExtra("VEHICLE_EXTRA");
        final long longExtra = this.getIntent().getLongExtra("VEHICLE_ID_EXTRA", 0L);
        if (this.currentVehicle == null && longExtra > 0L) {
            final Vehicle f = UserSession.getVehicleById(longExtra, "id");
            if (f != null) {
                this.currentVehicle = f;
            }
        }
        if (this.currentVehicle == null) {
            this.currentVehicle = UserSession.getSelectedVehicle(this);
        }
        if (this.currentVehicle == null) {
            this.finish();
            this.applyExitAnimation();
            return;
        }
        // The shown vehicle is also saved as the selected one in preferences.
        ViewUtils.savePreference(this, "VEHICLE_SELECTED_ID", this.currentVehicle.getId());
        this.state = this.currentVehicle.getState();
        this.binding.setVehicle(this.currentVehicle);
        if (this.currentVehicle.getYear() != null) {
            this.selectedYear = this.currentVehicle.getYear();
        }
        // The version row starts visible only when the vehicle already has a version id; the
        // versions reply toggles it later.
        this.binding.versionRow.setVisibility(this.currentVehicle.getVersionId() != null ? 0 : 8);
        ViewUtils.loadStates(false, new ViewListener(this, 6));
        (this.plateInput = this.binding.plateInput).setReceiver(this.keyboardReceiver);
        this.plateInput.setKeyboardSubmitListener(new ViewListener(this, 1));
        this.plateInput.setValidator(new MaxLengthValidator(7));
        (this.yearAdapter = new VehicleListAdapter(this, this, new int[] { 0 }, 0)).itemClickListener = new ViewListener(this, 3);
        (this.versionAdapter = new VehicleListAdapter(this, this, new int[] { 0 }, 1)).itemClickListener = new ViewListener(this, 4);
        RecyclerViewUtils.setup(this.binding.optionsList, 1);
        this.binding.optionsHandle.setOnTouchListener(new TouchListener2(this, 3));
        this.stateText = this.binding.stateText;
        (this.stateAdapter = new VehicleListAdapter(this, this)).itemClickListener = new ViewListener(this, 5);
        this.binding.stateField.setOnClickListener(new ButtonClickListener(this, 0));
        this.binding.statePicker.setOnClickListener(new ClickListenerAction(1));
        this.binding.stateList.setAdapter(this.stateAdapter);
        RecyclerViewUtils.setup(this.binding.stateList, 1);
        // The state list is filled from ViewUtils.vehicleStates.
        this.stateAdapter.setItems(ViewUtils.vehicleStates);
        this.binding.modelField.setOnClickListener(new ButtonClickListener(this, 1));
        this.binding.yearField.setOnClickListener(new ButtonClickListener(this, 2));
        this.binding.versionField.setOnClickListener(new ButtonClickListener(this, 3));
        this.binding.fuelTypeField.setOnClickListener(new ButtonClickListener(this, 4));
        this.binding.optionsDismiss.setOnClickListener(new ButtonClickListener(this, 5));
        this.documentInput = this.binding.documentInput;
        this.documentInput.setVisibility(8);
        // Autofill arrived with API 26, so the version check guards the call that disables it for
        // the document field.
        if (Build.VERSION.SDK_INT >= 26) {
            AccessibilityHelper.disableAutofill(this.documentInput.getEditText());
        }
        // Only digits are accepted, and the mask formats them as ###.###.###-###.
        this.documentInput.setDigits("0123456789");
        this.documentInput.setMask("###.###.###-###");
        this.documentInput.setReceiver(this.keyboardReceiver);
        this.documentInput.setValidator(new MaxLengthValidator(8));
        // Save and delete go through SafeClickListener; the other buttons take their
        // ButtonClickListener directly.
        this.binding.saveButton.setOnClickListener(new SafeClickListener(new ButtonClickListener(this, 6)));
        this.binding.deleteButton.setOnClickListener(new SafeClickListener(new ButtonClickListener(this, 7)));
        this.binding.cancelTagButton.setOnClickListener(new ButtonClickListener(this, 8));
        this.cancelTagSheet = this.binding.cancelTagBottomSheet;
        this.cancelTagSheet.setListener(new ViewListener(this, 0));
        this.fuelTypeSheet = this.binding.fuelTypeBottomSheet;
        this.fuelTypeSheet.setListener(new ViewListener(this, 2));
        this.binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityRunnable(this, 10));
    }
    
    /**
     * Failure of the current remove request. An HTTP 412 response opens the cancel-tag sheet for
     * the vehicle; any other failure, including one with no response, shows an error dialog.
     */
    @Subscribe
    public void onEvent(final VehicleFailure2 removeVehicleErrorEvent) {
        if (removeVehicleErrorEvent.request == this.removeRequest) {
            this.binding.loading.hide();
            final retrofit2.Response c = removeVehicleErrorEvent.response;
            if (c != null && c.raw().code() == 412) {
                this.cancelTagSheet.setVehicle(this.currentVehicle);
                this.cancelTagSheet.show();
            }
            else {
                DialogHelper.showError(this, removeVehicleErrorEvent, 1, this.screenName);
            }
        }
    }
    
    /**
     * Errors for the cancelTag request only hide the spinner and show the error.
     */
    @Subscribe
    public void onEvent(final ErrorEvent errorEvent) {
        if (errorEvent.request == this.cancelTag) {
            this.binding.loading.hide();
            DialogHelper.showError(this, errorEvent, 1, this.screenName);
        }
    }
    
    /**
     * Failure of the current update request; the screen stays open so the user can retry.
     */
    @Subscribe
    public void onEvent(final VehicleRequestError updateVehicleErrorEvent) {
        if (updateVehicleErrorEvent.request == this.updateRequest) {
            this.binding.loading.hide();
            DialogHelper.showError(this, updateVehicleErrorEvent, 1, this.screenName);
        }
    }
    
    /**
     * Success of the remove request. The removed vehicle's plate is stripped of spaces and hyphens
     * (for example "ABC-1234" becomes "ABC1234") and passed to ViewUtils.deletePolicyFile. The
     * intent then goes back with RESULT_OK, a "vehicleRemoved" notification bundle and the
     * session's selected vehicle, and the screen closes.
     */
    @Subscribe
    public void onEvent(final SimpleEvent vehicleRemovedEvent) {
        if (vehicleRemovedEvent.getRequest() == this.removeRequest) {
            this.binding.loading.hide();
            String replace = null;
            final Vehicle vehicleToRemove = this.vehicleToRemove;
            if (vehicleToRemove != null && vehicleToRemove.getRegistrationPlate() != null) {
                replace = this.vehicleToRemove.getRegistrationPlate().replace(" ", "").replace("-", "");
            }
            if (replace != null) {
                try {
                    // removePlate may throw an IOException it does not declare
                    if (false) {
                        throw (IOException) null;
                    }
                    ViewUtils.deletePolicyFile(this, replace, false);
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            final Bundle bundle = BundleUtils.of("NOTIFICATION_TYPE", "vehicleRemoved");
            this.getIntent().putExtra("NOTIFICATION_MESSAGE_BUNDLE", bundle);
            final Vehicle selectedVehicle = UserSession.getSelectedVehicle(this);
            this.getIntent().putExtra("VEHICLE_EXTRA", selectedVehicle);
            this.setResult(-1, this.getIntent());
            this.finish();
            this.applyExitAnimation();
        }
    }
    
    @Subscribe
    public void onEvent(final ResultBase vehicleRetryEvent) {
        if (vehicleRetryEvent.getRequest() == this.cancelTag) {
            this.requestRemoveVehicle(this.currentVehicle);
        }
    }
    
    /**
     * Success of the update request. If the returned id differs, the old record is deleted from
     * VehicleRepository and the returned vehicle is saved to the session under its new id;
     * otherwise the repository record is updated in place. The resulting id is stored as selected,
     * and the vehicle goes back with RESULT_OK and a "vehicleUpdated" bundle.
     */
    @Subscribe
    public void onEvent(final VehicleLoadedEvent vehicleUpdatedEvent) {
        if (vehicleUpdatedEvent.getRequest() == this.updateRequest) {
            this.binding.loading.hide();
            final Long id = this.currentVehicle.getId();
            // Unboxing is reached only after save checked that the current id is non-null before
            // posting.
            long n = id;
            final Vehicle updated = vehicleUpdatedEvent.vehicle;
            if (n != updated.getId().longValue()) {
                this.currentVehicle = updated;
                VehicleRepository.delete(this, id);
                UserSession.saveVehicle(this, this.currentVehicle);
                n = this.currentVehicle.getId();
            }
            else {
                this.currentVehicle = VehicleRepository.update(id, updated);
            }
            ViewUtils.savePreference(this, "VEHICLE_SELECTED_ID", n);
            final Bundle bundle = new Bundle();
            bundle.putString("NOTIFICATION_TYPE", "vehicleUpdated");
            this.getIntent().putExtra("VEHICLE_EXTRA", this.currentVehicle);
            this.getIntent().putExtra("NOTIFICATION_MESSAGE_BUNDLE", bundle);
            this.setResult(-1, this.getIntent());
            this.finish();
            this.applyExitAnimation();
        }
    }
    
    /**
     * Versions reply for the current INFO request. The version row shows only when at least one
     * version came back, and the sheet opens if loadVersions was waiting for it.
     */
    @Subscribe
    public void onEvent(final VehicleVersionsLoadedEvent vehicleVersionsLoadedEvent) {
        if (vehicleVersionsLoadedEvent.request == this.infoRequest) {
            this.binding.loading.hide();
            this.versions = vehicleVersionsLoadedEvent.result;
            final List versions = this.versions;
            final boolean b = versions != null && versions.size() > 0;
            this.binding.versionRow.setVisibility(b ? 0 : 8);
            if (b) {
                this.versionAdapter.setItems(this.versions);
                if (this.pendingVersionsScreen) {
                    this.animateSubScreen("VEHICLE_VERSION", false);
                    this.pendingVersionsScreen = false;
                }
            }
        }
    }
    
    @Subscribe
    public void onEvent(final VehiclesLoadErrorEvent vehiclesLoadErrorEvent) {
        // Both load-error handlers hide the spinner and hand the event to
        // BaseActivity.handleError.
        if (vehiclesLoadErrorEvent.request == this.yearsRequest) {
            this.binding.loading.hide();
            this.handleError(vehiclesLoadErrorEvent);
        }
    }
    
    /**
     * Years reply. Unlike the versions reply, the sheet opens even when the result is null,
     * showing whatever yearAdapter already holds.
     */
    @Subscribe
    public void onEvent(final VehiclesLoadedEvent vehiclesLoadedEvent) {
        if (vehiclesLoadedEvent.request == this.yearsRequest) {
            this.binding.loading.hide();
            this.years = vehiclesLoadedEvent.result;
            final List years = this.years;
            if (years != null) {
                this.yearAdapter.setItems(years);
            }
            if (this.pendingYearsScreen) {
                this.animateSubScreen("VEHICLE_YEAR", false);
                this.pendingYearsScreen = false;
            }
        }
    }
    
    @Subscribe
    public void onEvent(final VersionsLoadErrorEvent versionsLoadErrorEvent) {
        if (versionsLoadErrorEvent.request == this.infoRequest) {
            this.binding.loading.hide();
            this.handleError(versionsLoadErrorEvent);
        }
    }
    
    /**
     * If onCreate found no state on the vehicle, the logged-in user's state from AppConfig is
     * applied through onStateSelected, which also writes it into the vehicle; a missing or empty
     * state leaves it unset. The screen view is tracked on every start.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (this.state == null) {
            String state = null;
            if (AppConfig.getUser() != null) {
                state = AppConfig.getUser().getState();
            }
            this.state = state;
            if (this.state != null && !this.state.isEmpty()) {
                this.onStateSelected(this.state);
            }
        }
        AnalyticsTracker.getInstance(this).trackScreen(this, this.screenName);
    }
    
    /**
     * A vehicle whose version id is "unknown" goes, unless b is set, to
     * RegisterUnknownModelActivity with request 224, whose result calls back here with b true.
     * Every other case opens VehicleSearchModelActivity with request 221.
     */
    public final void openModelScreen(final boolean b) {
        if (this.currentVehicle != null && this.currentVehicle.getVersionId() != null) {
            if (this.currentVehicle.getVersionId().equals("unknown") && !b) {
                final Intent intent = new Intent(this, RegisterUnknownModelActivity.class);
                intent.putExtra("VEHICLE_EDIT_UNKNOWN", true);
                intent.putExtra("VEHICLE_EXTRA", this.currentVehicle);
                intent.putExtra("VEHICLE_UNKNOWN", this.currentVehicle.getModel());
                intent.putExtra("VEHICLE_BRAND_EXTRA", new VehicleBrand(this.currentVehicle.getBrand(), this.currentVehicle.getModel()));
                this.startActivityForResult(intent, 224);
                this.applyForwardTransition();
                return;
            }
        }
        final Intent intent2 = new Intent(this, VehicleSearchModelActivity.class);
        intent2.putExtra("SEARCH_VEHICLE_MODEL", true);
        String model = "";
        String model2;
        if (this.currentVehicle != null && this.currentVehicle.getModel() != null) {
            model2 = this.currentVehicle.getModel();
        }
        else {
            model2 = "";
        }
        if (this.currentVehicle != null && this.currentVehicle.getBrand() != null) {
            // model holds the brand plus a space, such as "Fiat ", and is passed with the model
            // name to BundleUtils.concat; when b is true the query is empty.
            model = this.currentVehicle.getBrand() + " ";
        }
        String u;
        if (!b) {
            u = BundleUtils.concat(model, model2);
        }
        else {
            u = "";
        }
        intent2.putExtra("MODEL_QUERY", u);
        intent2.putExtra("EDIT_VEHICLE_EXTRA", true);
        intent2.putExtra("VEHICLE_EXTRA", this.currentVehicle);
        this.startActivityForResult(intent2, 221);
        this.applyForwardTransition();
    }
    
    /**
     * Posts the lookup named by pendingLoad. It uses the chosen model's ids when one was picked on
     * this screen and the vehicle's otherwise. The spinner shown first is hidden by the matching
     * success or error handler, and "INFO" also sends selectedYear.
     */
    @Override
    public final void loadData(final boolean b) {
        if (this.pendingLoad != null) {
            this.binding.loading.show();
            String brandId;
            if (this.selectedBrand != null) {
                brandId = this.selectedBrand.getBrandId();
            }
            else {
                brandId = this.currentVehicle.getBrandId();
            }
            String modelId;
            if (this.selectedBrand != null) {
                modelId = this.selectedBrand.getModelId();
            }
            else {
                modelId = this.currentVehicle.getModelId();
            }
            if (this.pendingLoad.equals("YEARS")) {
                // Keeping the request object lets the reply handlers recognise it by reference.
                this.yearsRequest = new LoadYearsRequest(brandId, modelId);
                EventBus.getDefault().post(this.yearsRequest);
            }
            else if (this.pendingLoad.equals("INFO")) {
                this.infoRequest = new LoadInfoRequest(brandId, modelId, this.selectedYear);
                EventBus.getDefault().post(this.infoRequest);
            }
        }
    }
    
    /**
     * Keeps the vehicle so the success handler can find its plate, and stores the request as the
     * token for both remove handlers.
     */
    public final void requestRemoveVehicle(final Vehicle vehicleToRemove) {
        this.binding.loading.show();
        this.vehicleToRemove = vehicleToRemove;
        EventBus.getDefault().post(this.removeRequest = new VehicleDeleteEvent(vehicleToRemove.getId()));
    }
    
    /**
     * Goes ahead only when validate(true) passes, showing an alert otherwise, and a vehicle is
     * loaded. Empty plate and document texts are sent as null, and fuel types are reduced to their
     * type strings.
     */
    public final void save() {
        if (this.validate(true) && this.currentVehicle != null) {
            this.hideKeyboard();
            this.binding.loading.show();
            String text;
            if (!this.plateInput.getText().isEmpty()) {
                text = this.plateInput.getText();
            }
            else {
                text = null;
            }
            String text2;
            if (!this.documentInput.getText().isEmpty()) {
                text2 = this.documentInput.getText();
            }
            else {
                text2 = null;
            }
            // The vehicle's RENAVAM goes first and the typed plate last, as the body's constructor
            // takes them.
            final VehicleBody vehicleBody = new VehicleBody(this.currentVehicle.getRenavam(), this.state, text2, this.currentVehicle.getYear(), this.currentVehicle.getBrand(), this.currentVehicle.getBrandId(), this.currentVehicle.getModel(), this.currentVehicle.getModelId(), this.currentVehicle.getVersion(), this.currentVehicle.getVersionId(), this.currentVehicle.getType(), text);
            if (this.currentVehicle.getFuelTypes() != null) {
                final ArrayList<String> fuelTypes = new ArrayList<>();
                final Iterator<FuelType> iterator = this.currentVehicle.getFuelTypes().iterator();
                while (iterator.hasNext()) {
                    fuelTypes.add(iterator.next().getType());
                }
                vehicleBody.setFuelTypes(fuelTypes);
            }
            // A vehicle without an id gets a fixed error alert; the spinner is hidden and nothing
            // is posted.
            if (this.currentVehicle.getId() == null) {
                DialogHelper.showAlert(this, null, "Ocorreu um erro e a transa\u00e7\u00e3o foi interrompida. Tentar novamente.", 0, this.screenName);
                this.binding.loading.hide();
                return;
            }
            // updateRequest is stored as it is posted, so the update success and error handlers
            // can match it.
            EventBus.getDefault().post(this.updateRequest = new VehicleLookupResult(this.currentVehicle.getId(), vehicleBody));
        }
    }
    
    /**
     * Opens the version sheet at once when the vehicle has a version and versions are cached.
     * Otherwise it marks the sheet pending and fetches INFO for the brand and model, or goes to
     * the model search when either id is missing.
     */
    public final void loadVersions() {
        this.hideKeyboard();
        if (this.currentVehicle.getVersion() != null) {
            final List versions = this.versions;
            if (versions != null && versions.size() > 0) {
                this.binding.versionRow.setVisibility(0);
                this.pendingVersionsScreen = false;
                this.animateSubScreen("VEHICLE_VERSION", false);
                return;
            }
        }
        // The flag stays set even on the model search path, so a later versions reply still opens
        // the sheet.
        this.pendingVersionsScreen = true;
        String brandId;
        if (this.selectedBrand != null) {
            brandId = this.selectedBrand.getBrandId();
        }
        else {
            brandId = this.currentVehicle.getBrandId();
        }
        String modelId;
        if (this.selectedBrand != null) {
            modelId = this.selectedBrand.getModelId();
        }
        else {
            modelId = this.currentVehicle.getModelId();
        }
        if (brandId != null && modelId != null) {
            this.pendingLoad = "INFO";
            this.loadData(true);
        }
        else {
            this.openModelScreen(false);
        }
    }
    
    /**
     * Opens the year sheet at once when years are cached, as after a model choice. Otherwise it
     * needs the vehicle's brand and model ids, and without them nothing happens. selectedYear is
     * reset to the vehicle's year before fetching, so a later INFO request uses it.
     */
    public final void loadYears() {
        this.hideKeyboard();
        final List years = this.years;
        if (years != null && years.size() > 0) {
            this.pendingYearsScreen = false;
            this.animateSubScreen("VEHICLE_YEAR", false);
            return;
        }
        if (this.currentVehicle.getBrandId() != null && this.currentVehicle.getModelId() != null) {
            this.pendingYearsScreen = true;
            this.selectedYear = this.currentVehicle.getYear();
            String brandId;
            if (this.selectedBrand != null) {
                brandId = this.selectedBrand.getBrandId();
            }
            else {
                brandId = this.currentVehicle.getBrandId();
            }
            String modelId;
            if (this.selectedBrand != null) {
                modelId = this.selectedBrand.getModelId();
            }
            else {
                modelId = this.currentVehicle.getModelId();
            }
            // Given the check above, this model search fallback runs only when selectedBrand is
            // set but lacks one of its ids.
            if (brandId != null && modelId != null) {
                this.pendingLoad = "YEARS";
                this.loadData(true);
            }
            else {
                this.openModelScreen(false);
            }
        }
    }
}
