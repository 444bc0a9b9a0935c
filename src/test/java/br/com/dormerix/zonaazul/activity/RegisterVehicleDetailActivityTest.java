package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import app.core5.UserSession;
import app.events.SimpleEvent;
import app.events.VehicleLoadedEvent;
import br.com.dormerix.zonaazul.activity.dialog.ConfirmationMessageDialog;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivityTest;
import br.com.jalravo.ssa.R;
import io.realm.Realm;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import overlay.MessageOverlay;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/** Edit or remove a vehicle: the selected one, from the home's vehicle link, for two vehicles. */
@RunWith(RobolectricTestRunner.class)
public class RegisterVehicleDetailActivityTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;
    /**
     * The first vehicle is kept so tests can set its fields before opening the screen.
     */
    private Vehicle vehicle;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        // The stub assigns the id, and the local copy is saved under it so both sides refer to the
        // same vehicle.
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"ABC1D23\",\"type\":\"CAR\"}").get("id").getAsLong();
        vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setType("CAR");
        vehicle.setRegistrationPlate("ABC1D23");
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        probe.close();
        Realm realm = Realm.getDefaultInstance();
        // Vehicles, dashboard vehicles and cities are removed in one transaction before the stub
        // stops.
        realm.executeTransaction(r -> {
            r.where(Vehicle.class).findAll().deleteAllFromRealm();
            r.where(DashboardVehicle.class).findAll().deleteAllFromRealm();
            r.where(City.class).findAll().deleteAllFromRealm();
        });
        realm.close();
        backend.stop();
    }

    /** A second vehicle of the user, kept on the device as the log-in keeps them. */
    private Vehicle secondVehicle() throws Exception {
        // The second car has its own plate, XYZ9K87, and is created on the stub first to obtain
        // its id.
        long id = BusProbe.call(backend.port(), "POST", "vehicle", user.getToken(),
                "{\"registrationPlate\":\"XYZ9K87\",\"type\":\"CAR\"}").get("id").getAsLong();
        Vehicle other = new Vehicle();
        other.setId(id);
        other.setType("CAR");
        other.setRegistrationPlate("XYZ9K87");
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), other);
        return other;
    }

    /** The vehicle screen of [picked] (model and year chosen) as the home's vehicle link opens it for the selected vehicle. */
    private RegisterVehicleDetailActivity open(Vehicle picked, String model, int year) {
        picked.setModel(model);
        picked.setVersionId("unknown");
        picked.setYear(year);
        // Model, version and year are saved locally before selecting, so the screen finds them in
        // storage.
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), picked);
        // The vehicle link opens the selected vehicle, so selection decides which vehicle the
        // screen edits.
        UserSession.selectVehicle(RuntimeEnvironment.getApplication(), picked);
        Intent intent = MainPlusActivityTest.follow("zul-digital://vehicle");
        // The link must resolve to the detail screen, and the test fails here if it routes
        // anywhere else.
        assertEquals(RegisterVehicleDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterVehicleDetailActivity.class, intent).setup().get();
    }

    /** The save keeps each vehicle's RENAVAM and stores the typed plate (the second one retyped). */
    @Test
    public void theEditedVehicleIsSavedOnTheBackendAndLocally() throws Exception {
        // Only the first vehicle gets a RENAVAM, set both locally and on the stub. The loop
        // therefore covers one vehicle with a RENAVAM and one without.
        vehicle.setRenavam("12345678901");
        BusProbe.call(backend.port(), "PATCH", "vehicle/" + vehicle.getId(), user.getToken(), "{\"renavam\":\"12345678901\"}");
        for (Vehicle picked : new Vehicle[] {vehicle, secondVehicle()}) {
            RegisterVehicleDetailActivity screen = open(picked, "Gol", 2020);
            assertEquals(picked.getRegistrationPlate(), screen.currentVehicle.getRegistrationPlate());
            // The first vehicle keeps its own plate. The second is retyped as QRS4T56, so the save
            // must send the new plate.
            String plate = picked == vehicle ? "ABC1D23" : "QRS4T56";
            screen.binding.plateInput.getEditText().setText(plate);
            screen.binding.saveButton.performClick();
            // The save ends with a VehicleLoadedEvent. Idling afterwards lets the screen handle it
            // on the main thread before anything is checked.
            assertNotNull(probe.await(VehicleLoadedEvent.class, 5000));
            shadowOf(Looper.getMainLooper()).idle();

            JsonObject stored = BusProbe.call(backend.port(), "GET", "vehicle/" + picked.getId(), user.getToken(), null);
            assertEquals("Gol", stored.get("model").getAsString());
            assertEquals(2020, stored.get("year").getAsInt());
            assertEquals(plate, stored.get("registrationPlate").getAsString());
            // For the second vehicle getRenavam is null, and the stub must then have no renavam
            // field either.
            assertEquals(picked.getRenavam(), stored.has("renavam") ? stored.get("renavam").getAsString() : null);
            // The local copy, looked up by id, must carry the saved year.
            assertEquals(Integer.valueOf(2020), UserSession.getVehicleById(picked.getId(), "id").getYear());
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }

    /**
     * The form shows the edited vehicle's plate, state and (where it has one) document; a malformed plate is refused.
     * The RENAVAM field shows for a state the app's start configured (SP), not for another (RJ).
     */
    @Test
    public void theFormShowsTheVehiclesPlateStateAndDocument() throws Exception {
        vehicle.setState("SP");
        vehicle.setOwnersDocument("12345678901");
        // The second vehicle is in RJ and has brand and model ids but no owner's document.
        Vehicle other = secondVehicle();
        other.setState("RJ");
        other.setBrandId("1");
        other.setModelId("11");
        RegisterVehicleDetailActivity screen = null;
        for (Vehicle picked : new Vehicle[] {vehicle, other}) {
            screen = open(picked, "Gol", 2020);
            // Frames are advanced so the form binds its fields despite the paused Choreographer.
            ScreenText.frames(100);
            assertEquals(picked.getRegistrationPlate(), screen.binding.plateInput.getText());
            assertEquals(picked.getState(), screen.binding.stateText.getText().toString());
            // The document field holds the owner's document for the first vehicle and is empty for
            // the second.
            assertEquals(picked == vehicle ? "12345678901" : "", screen.binding.documentInput.getText());
            assertEquals(picked == vehicle ? android.view.View.VISIBLE : android.view.View.GONE, screen.documentInput.getVisibility());
        }
        // After the loop, screen is the second vehicle's form. "XY12" is too short to pass as a
        // plate.
        screen.binding.plateInput.getEditText().setText("XY12");
        screen.binding.saveButton.performClick();
        ScreenText.frames(100);
        // No update request was built, so nothing was sent to the stub.
        assertNull(screen.updateRequest);
        MessageOverlay error = (MessageOverlay) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.plate_error_message), error.getMessage().toString());

        // A year picked from the year field's list shows in the field.
        error.dismiss();
        RegisterVehicleDetailActivity form = screen;
        form.binding.yearField.performClick();
        // Tapping the year field loads a list of three years into the options list.
        assertTrue(ScreenText.until(() -> form.yearAdapter.getItemCount() == 3));
        // tapRow is asked to tap the row reading 2021 and must report that it found one.
        assertTrue(InsurerDashboardActivityTest.tapRow(form.binding.optionsList, "2021"));
        ScreenText.frames(100);
        assertEquals("2021", form.binding.yearField.getText().toString());
    }

    @Test
    public void aConfirmedRemovalDeletesTheVehicle() throws Exception {
        for (Vehicle picked : new Vehicle[] {vehicle, secondVehicle()}) {
            RegisterVehicleDetailActivity screen = open(picked, "Gol", 2020);
            screen.binding.deleteButton.performClick();
            // Removal first asks for confirmation through ConfirmationMessageDialog, which is
            // started for a result.
            Intent confirm = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(ConfirmationMessageDialog.class.getName(), confirm.getComponent().getClassName());
            // "Cancelar" keeps the vehicle; "Confirmar" removes it.
            shadowOf(screen).receiveResult(confirm, Activity.RESULT_CANCELED, new Intent());
            assertFalse(screen.isFinishing());
            // A second tap within a second is taken for a double tap: the user taps again later.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            screen.binding.deleteButton.performClick();
            confirm = shadowOf(screen).getNextStartedActivityForResult().intent;
            shadowOf(screen).receiveResult(confirm, Activity.RESULT_OK, new Intent());
            // A confirmed removal is awaited as a SimpleEvent, and idling then lets the screen
            // react to it.
            assertNotNull(probe.await(SimpleEvent.class, 5000));
            shadowOf(Looper.getMainLooper()).idle();

            // The stub's answer for the removed id has no id field, and the local copy can no
            // longer be found either.
            assertFalse(BusProbe.call(backend.port(), "GET", "vehicle/" + picked.getId(), user.getToken(), null).has("id"));
            assertNull(UserSession.getVehicleById(picked.getId(), "id"));
            assertTrue(screen.isFinishing());
        }
    }

    /** The model field's search names the models found, and its "not found" the brands; a tap picks one, which the form then shows. */
    @Test
    public void theModelSearchListsModelsAndBrandsToPick() throws Exception {
        // With brand and model set, the model search opens listing only Gol.
        vehicle.setBrand("Volkswagen");
        vehicle.setModel("Gol");
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicle);
        UserSession.selectVehicle(RuntimeEnvironment.getApplication(), vehicle);
        RegisterVehicleDetailActivity screen = Robolectric.buildActivity(RegisterVehicleDetailActivity.class, MainPlusActivityTest.follow("zul-digital://vehicle")).setup().get();
        screen.binding.modelField.performClick();
        // The model field starts VehicleSearchModelActivity for a result, and the test builds that
        // screen from the intent.
        Intent searchIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        VehicleSearchModelActivity search = Robolectric.buildActivity(VehicleSearchModelActivity.class, searchIntent).setup().get();
        assertTrue(ScreenText.until(() -> search.getAdapter().getItemCount() == 1));
        assertEquals(List.of("Gol"), InsurerDashboardActivityTest.rows(search.getBinding().recyclerView));
        search.getBinding().searchInput.getInputText().setText("volkswagen");
        // Typing the brand name lists that brand's models in order: Gol, then Polo.
        assertTrue(ScreenText.until(() -> search.getAdapter().getItemCount() == 2));
        assertEquals(List.of("Gol", "Polo"), InsurerDashboardActivityTest.rows(search.getBinding().recyclerView));

        // "Not found" leads to the brand list, which must show three brands in this order.
        search.getBinding().notFoundButton.performClick();
        VehicleSearchBrandActivity brands = Robolectric.buildActivity(VehicleSearchBrandActivity.class, shadowOf(search).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(ScreenText.until(() -> brands.getAdapter().getItemCount() == 3));
        assertEquals(List.of("Volkswagen", "Fiat", "Chevrolet"), InsurerDashboardActivityTest.rows(brands.getBinding().recyclerView));
        // Tapping the second brand row, Fiat, starts the next step with that brand in
        // VEHICLE_BRAND_EXTRA.
        brands.getBinding().recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent unknown = shadowOf(brands).getNextStartedActivityForResult().intent;
        assertEquals("Fiat", unknown.<VehicleBrand>getParcelableExtra("VEHICLE_BRAND_EXTRA").getBrand());

        // Back in the model search, the second row is Polo. Its result is handed to the detail
        // screen, which then shows the brand and model together.
        search.getBinding().recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(screen).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(ScreenText.until(() -> screen.binding.modelField.getText().toString().equals("Volkswagen Polo")));
    }
}
