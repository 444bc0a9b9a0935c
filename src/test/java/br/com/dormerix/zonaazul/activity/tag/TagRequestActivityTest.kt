/*
 * Tests asking for and using toll tags against a BackendStub that holds a signed-up account, a
 * saved address and the car ABC1D23, which is also copied into the default Realm. openRequest
 * builds the intent the dashboard sends for a car without a tag. checkoutOfARequest fills the
 * request's three pages through its view model and opens the priced checkout, and
 * confirmationOfARequest pays for it and opens the order's confirmation. Other tests start from
 * TagDashboardActivity to ask for a tag, to activate shipped tags by typed code and to open the
 * failed-tag page. tearDown destroys the screens opened through open() and clears the Realm
 * vehicles.
 */
package br.com.dormerix.zonaazul.activity.tag

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.checkout.FormState
import app.checkout.TagOrigin
import br.com.dormerix.zonaazul.ScreenText
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.TollTagDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import io.realm.Realm
import app.core5.UserSession
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivityTest
import br.com.dormerix.zonaazul.activity.MainPlusActivityTest
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.tag.old.TollTagActivateActivity
import br.com.jalravo.ssa.R
import org.junit.After
import org.junit.Assert.assertNull
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import stubs.backend.BusProbe

/**
 * A tag is asked for as the dashboard opens the request: who receives it, the vehicle, the
 * delivery address found by its zip code, then the checkout prices the order on the backend.
 */
@RunWith(RobolectricTestRunner::class)
class TagRequestActivityTest {

    private val backend = BackendStub()
    private lateinit var vehicle: Vehicle
    private lateinit var token: String

    @Before
    fun setUp() {
        backend.start(BackendStub.DEFAULT_PORT)
        val port = backend.port()
        token = BusProbe.signUp(port, "ana@example.com").token!!
        // The account gets a saved address, with its zip code in the 01310-100 form.
        BusProbe.call(port, "POST", "user/address", token,
            """{"zipCode":"01310-100","street":"Avenida Paulista","district":"Bela Vista","city":"São Paulo","state":"SP","number":"1"}""")
        val id = BusProbe.call(port, "POST", "vehicle", token, """{"registrationPlate":"ABC1D23","model":"Gol"}""").get("id").asLong
        // The Vehicle object stays unmanaged, since copyToRealm stores a copy, so it can still go
        // into intents and be compared by identity later.
        vehicle = Vehicle(id = id, registrationPlate = "ABC1D23")
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealm(vehicle) } }
    }

    /**
     * Only controllers added by open() are torn down in tearDown.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        // Removing every Vehicle from the default Realm keeps vehicles copied in by this test from
        // showing in the next one.
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.where(Vehicle::class.java).findAll().deleteAllFromRealm() } }
        backend.stop()
    }

    /** Opens the screen [intent] starts, destroyed after the test. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to five seconds, idling the main looper so posted work runs,
        // and fails as timed out at the deadline.
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun openRequest(): TagRequestActivity {
        // What TagDashboardActivity.openTagRequest sends for a vehicle without a tag.
        val intent = Intent(RuntimeEnvironment.getApplication(), TagRequestActivity::class.java)
            .putExtra("ORIGIN", TagOrigin.TAG_REQUEST.value)
            .putExtra("REPLACE_REASON", null as String?)
            .putExtra("DASHBOARD_EXTRA", TollTagDashboard(balance = 0f))
            .putExtra("VEHICLE_EXTRA", vehicle)
        // setup() takes the screen to resumed and visible before the test drives it.
        return Robolectric.buildActivity(TagRequestActivity::class.java, intent).setup().get()
    }

    /** The request's steps up to its priced checkout, as the request screen opens it. */
    private fun checkoutOfARequest(): TagCheckoutActivity {
        val screen = openRequest()
        val viewModel = screen.viewModel
        viewModel.updateField("Ana Souza", FormState::name)
        // The phone is typed as 11 digits; the checkout body later carries it as +5511987654321.
        viewModel.updateField("11987654321", FormState::telephone)
        // The page's step turns valid once both fields are accepted.
        waitUntil { viewModel.state.value.isStepValid }
        // handleCurrentRoute moves from a valid page on to the next one.
        screen.handleCurrentRoute()
        shadowOf(Looper.getMainLooper()).idle()

        // The vehicle page: the tapped vehicle is added to the order.
        viewModel.toggleVehicle(vehicle, false)
        // The car is toggled into the order's vehicles in the view model and also selected on the
        // screen.
        screen.selectVehicle(vehicle)
        screen.handleCurrentRoute()
        shadowOf(Looper.getMainLooper()).idle()

        // The address page: the zip code fills street, district, city and state.
        viewModel.updateField("01310100", FormState::zipcode)
        // The zip code is typed without its hyphen; once the street reads Avenida Paulista, the
        // lookup has filled the form.
        waitUntil { viewModel.state.value.formState.street == "Avenida Paulista" }
        viewModel.updateField("1000", FormState::number)
        waitUntil { viewModel.state.value.isStepValid }
        // On the last page, moving on starts TagCheckoutActivity instead of another page.
        screen.handleCurrentRoute()

        val checkoutIntent = shadowOf(screen).nextStartedActivity
        assertEquals(TagCheckoutActivity::class.java.name, checkoutIntent.component!!.className)
        // The body carries the order: the one plate, the phone with +55 in front and the looked-up
        // city.
        val body = checkoutIntent.getParcelableExtra<TagCheckoutBody>("tagCheckoutBody")!!
        assertEquals(listOf("ABC1D23"), body.tagOrder!!.registrationPlates)
        assertEquals("+5511987654321", body.tagOrder!!.phone)
        assertEquals("São Paulo", body.tagOrder!!.address!!.city)

        val checkout = Robolectric.buildActivity(TagCheckoutActivity::class.java, checkoutIntent).setup().get()
        // The checkout prices the order on the backend, and loading turns false once the answer is
        // in.
        waitUntil { !checkout.loading.value }
        return checkout
    }

    @Test
    fun aRequestGoesThroughItsStepsToTheCheckoutWithItsPrice() {
        val checkout = checkoutOfARequest()
        // The priced total for one tag is 19.9.
        assertEquals(19.9f, checkout.checkout.value!!.total!!, 0.001f)
    }

    /** Pays the request's checkout ([approved] or left waiting) and opens the confirmation of its order. */
    private fun confirmationOfARequest(approved: Boolean): TagRequestConfirmationActivity {
        val checkout = checkoutOfARequest()
        // Pagar starts the payment screen, which is matched by its class name string.
        assertTrue(ScreenText.click(checkout, "Pagar"))
        val payment = shadowOf(checkout).nextStartedActivity
        assertEquals("br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity", payment.component!!.className)

        // The payment screen pays and hands back; the order is finished on the backend.
        backend.setPaymentsApproved(approved)
        // Approval is set before the payment screen's RESULT_OK, which carries no extras, is
        // handed back, so the order finished on the backend uses that setting.
        shadowOf(checkout).receiveResult(payment, Activity.RESULT_OK, Intent())
        // peekNextStartedActivity waits without taking the intent, which nextStartedActivity then
        // takes.
        waitUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        val confirmationIntent = shadowOf(checkout).nextStartedActivity
        assertEquals(TagRequestConfirmationActivity::class.java.name, confirmationIntent.component!!.className)
        // The checkout finishes itself after starting the confirmation.
        assertTrue(checkout.isFinishing)
        // -1 comes back if the tagOrderId extra is missing.
        val orderId = confirmationIntent.getLongExtra("tagOrderId", -1L)
        val order = BusProbe.call(backend.port(), "GET", "tag-order/$orderId", token, null)
        // The backend's order holds the requested plate.
        assertEquals("ABC1D23", order.getAsJsonArray("registrationPlates")[0].asString)
        return Robolectric.buildActivity(TagRequestConfirmationActivity::class.java, confirmationIntent).setup().get()
    }

    @Test
    fun aPaidRequestCreatesTheOrderAndItsConfirmationSaysTheTagIsReceived() {
        val confirmation = confirmationOfARequest(true)
        // A paid order's confirmation shows RECEIVED next to the plate.
        waitUntil { ScreenText.of(confirmation).containsAll(listOf("ABC1D23", "RECEIVED")) }
    }

    @Test
    fun aRequestWaitingForPaymentIsConfirmedAsProcessing() {
        val confirmation = confirmationOfARequest(false)
        // When payment is not approved, the same confirmation shows PROCESSING.
        waitUntil { ScreenText.of(confirmation).containsAll(listOf("ABC1D23", "PROCESSING")) }
    }

    @Test
    fun aVehicleWithoutATagAsksForOneFromTheDashboard() {
        // What the toll planner's route detail sends (DeferredAction 18).
        val intent = Intent(RuntimeEnvironment.getApplication(), TagDashboardActivity::class.java)
            .putExtra("registrationPlate", "ABC1D23")
        val dashboard = Robolectric.buildActivity(TagDashboardActivity::class.java, intent).setup().get()
        // The dashboard shows the no-tag message once the plate's data has loaded.
        assertTrue(ScreenText.until { ScreenText.of(dashboard).contains("Nenhuma TAG neste veículo") })
        assertTrue(ScreenText.click(dashboard, "Pedir TAG"))
        val request = shadowOf(dashboard).nextStartedActivity
        assertEquals(TagRequestActivity::class.java.name, request.component!!.className)
        // The request intent carries the dashboard's vehicle as VEHICLE_EXTRA.
        assertEquals("ABC1D23", request.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")!!.registrationPlate)
    }

    /**
     * The tags of a paid order for two plates are shipped, so each plate's dashboard
     * offers their activation; the code typed is activated for that vehicle, a wrong one is refused.
     */
    @Test
    fun aPaidOrdersTagsAreActivatedFromEachPlatesDashboard() {
        // A second car, XYZ9K87, is created on the backend and copied into Realm.
        val id = BusProbe.call(backend.port(), "POST", "vehicle", token, """{"registrationPlate":"XYZ9K87","model":"Onix"}""").get("id").asLong
        val other = Vehicle(id = id, registrationPlate = "XYZ9K87")
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealm(other) } }
        // The checkout's order of both plates' tags, paid.
        backend.setPaymentsApproved(true)
        // With payments approved, finishing this order ships a tag for each of its plates, so each
        // dashboard offers Ativar TAG instead of Pedir TAG.
        BusProbe.call(backend.port(), "POST", "checkout/finish", token, """{"tagOrder":{"name":"Ana Souza","phone":"+5511987654321",
            "registrationPlates":["ABC1D23","XYZ9K87"],"address":{"zipCode":"01310100","street":"Avenida Paulista","number":"1000",
            "city":"São Paulo","state":"SP"}}}""")
        val app = RuntimeEnvironment.getApplication()
        // Each car is paired with the serial it is activated with.
        for ((car, serial) in listOf(vehicle to "1234567897", other to "79927398713")) {
            // The home's TAG card opens the dashboard of the selected vehicle.
            UserSession.selectVehicle(app, car)
            // Each dashboard is opened through open(), so it is destroyed after the test.
            val dashboard = open(TagDashboardActivity::class.java, Intent(app, TagDashboardActivity::class.java).putExtra("registrationPlate", car.registrationPlate))
            assertTrue(ScreenText.until { ScreenText.of(dashboard).contains("Ativar TAG") })
            assertFalse(ScreenText.of(dashboard).contains("Pedir TAG"))
            assertTrue(ScreenText.click(dashboard, "Ativar TAG"))
            // Ativar TAG starts the scan screen, whose manual entry button starts the code screen.
            val scan = open(TollTagScanActivity::class.java, shadowOf(dashboard).nextStartedActivity)
            scan.requireViewById<android.view.View>(R.id.manual_entry_button).performClick()
            val code = open(TollTagCodeActivity::class.java, shadowOf(scan).nextStartedActivity)
            // The identity check means only the first car tries a wrong code before the right one.
            if (car === vehicle) {
                // A wrong check digit is refused: the error shows and activation does not open.
                assertTrue(FuelingCodeActivityTest.type(code, "1234567890"))
                // Continuar submits the wrong code, which makes the error dialog appear.
                assertTrue(ScreenText.click(code, "Continuar"))
                assertTrue(ScreenText.until { ShadowDialog.getLatestDialog()?.isShowing == true })
                // nextStartedActivity is null, so no activation screen was started after the
                // refusal.
                assertNull(shadowOf(code).nextStartedActivity)
            }
            // The same code screen then takes the right serial.
            assertTrue(FuelingCodeActivityTest.type(code, serial))
            assertTrue(ScreenText.click(code, "Continuar"))
            // The code is checked before activation opens, so the test waits for the started
            // intent.
            assertTrue(ScreenText.until { shadowOf(code).peekNextStartedActivity() != null })
            val activate = open(TollTagActivateActivity::class.java, shadowOf(code).nextStartedActivity)
            assertTrue(ScreenText.click(activate, "Ativar"))
            // The activation screen finishes once the backend accepts the activation.
            assertTrue(ScreenText.until { activate.isFinishing })
            val home = BusProbe.call(backend.port(), "GET", "home/${car.registrationPlate}", token, null)
            assertEquals("ACTIVE", home.get("tagStatus").asString)
            // The backend's home for the plate shows the tag ACTIVE with the typed serial.
            assertEquals(serial, home.get("tagSerialNumber").asString)
        }
    }

    /**
     * On two plates with an active tag, the options' "A TAG não funcionou" opens the
     * page that the app's start configured, on the host of the app's help pages.
     */
    @Test
    fun theFailedTagOptionOpensItsPage() {
        val id = BusProbe.call(backend.port(), "POST", "vehicle", token, """{"registrationPlate":"XYZ9K87"}""").get("id").asLong
        val other = Vehicle(id = id, registrationPlate = "XYZ9K87")
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealm(other) } }
        val app = RuntimeEnvironment.getApplication()
        for ((car, serial) in listOf(vehicle to "1234567897", other to "79927398713")) {
            // Tags are activated directly on the backend, without going through the screens.
            BusProbe.call(backend.port(), "POST", "tag/$serial/activate", token, """{"registrationPlate":"${car.registrationPlate}"}""")
            UserSession.selectVehicle(app, car)
            val dashboard = open(TagDashboardActivity::class.java, MainPlusActivityTest.follow("zul-digital://tag"))
            assertTrue(ScreenText.until { ScreenText.of(dashboard).contains("ACTIVE") })
            assertTrue(ScreenText.click(dashboard, "Opções da TAG"))
            assertTrue(ScreenText.until { ScreenText.of(dashboard).contains("A TAG não funcionou") })
            // Every child of tag_options is cast to TextView, and the one reading A TAG não
            // funcionou is clicked.
            val options = dashboard.requireViewById<android.view.ViewGroup>(R.id.tag_options)
            (0 until options.childCount).map { options.getChildAt(it) as android.widget.TextView }
                .first { it.text.toString() == "A TAG não funcionou" }.performClick()
            assertTrue(ScreenText.until { shadowOf(dashboard).peekNextStartedActivity() != null })
            val page = shadowOf(dashboard).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            val url = android.net.Uri.parse(page.getStringExtra("url"))
            // Only the host and the action query parameter are compared, and the page's host must
            // match that of help_center_url.
            assertEquals(android.net.Uri.parse(app.getString(R.string.help_center_url)).host, url.host)
            assertEquals("TAG_FAILED", url.getQueryParameter("action"))
        }
    }

    @Test
    fun aMissingFieldKeepsTheStepShutAndAnUnknownZipCodeIsShown() {
        val screen = openRequest()
        val viewModel = screen.viewModel
        viewModel.updateField("Ana Souza", FormState::name)
        // Seven digits make too short a phone, so the step stays invalid.
        viewModel.updateField("1198765", FormState::telephone)
        // Idling runs the validation before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.state.value.isStepValid)

        viewModel.updateField("11987654321", FormState::telephone)
        waitUntil { viewModel.state.value.isStepValid }
        screen.handleCurrentRoute()
        // The vehicle page is passed the same way as in checkoutOfARequest.
        viewModel.toggleVehicle(vehicle, false)
        screen.selectVehicle(vehicle)
        screen.handleCurrentRoute()
        shadowOf(Looper.getMainLooper()).idle()

        // An unknown zip code fills nothing: its failure is shown and the step stays invalid.
        viewModel.updateField("99999999", FormState::zipcode)
        // The failed lookup shows a dialog.
        waitUntil { ShadowDialog.getLatestDialog() != null }
        viewModel.updateField("10", FormState::number)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.state.value.isStepValid)
        // The street stays empty after the failed lookup.
        assertEquals("", viewModel.state.value.formState.street)
    }
}
