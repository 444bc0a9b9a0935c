/*
 * Signs up an account on the backend stub, registers one vehicle there and copies it into the
 * local Realm so the activation screen has a vehicle to use. The test then starts activation for a
 * serial and waits for the screen to finish with RESULT_OK. It reads the backend's home endpoint
 * for that plate to see that the tag is active and carries the serial.
 */
package br.com.dormerix.zonaazul.activity.tag.old

import android.app.Activity
import android.content.Intent
import android.os.Looper
import br.com.dormerix.zonaazul.model.Vehicle
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.BusProbe

/** The scanned serial (as TollTagScanActivity hands it on) is activated for the selected vehicle. */
@RunWith(RobolectricTestRunner::class)
class TollTagActivateActivityTest {

    private val backend = BackendStub()
    private lateinit var token: String

    @Before
    fun setUp() {
        backend.start(BackendStub.DEFAULT_PORT)
        token = BusProbe.signUp(backend.port(), "ana@example.com").token!!
        // The vehicle id comes from the backend's answer, so the Realm copy made on the next line
        // has the same id as the server-side record.
        val id = BusProbe.call(backend.port(), "POST", "vehicle", token, """{"registrationPlate":"ABC1D23"}""").get("id").asLong
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealm(Vehicle(id = id, registrationPlate = "ABC1D23")) } }
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun activate(serial: String): TollTagActivateActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TollTagActivateActivity::class.java).putExtra("serialNumber", serial)
        val screen = Robolectric.buildActivity(TollTagActivateActivity::class.java, intent).setup().get()
        // activate() is called directly, with no tap. setup() has already run create, start,
        // resume and visible, so the screen is fully up when it is called.
        screen.activate()
        return screen
    }

    /**
     * Polls for up to 5000 ms. Each round sleeps 20 ms so the backend's threads can answer, then
     * idles the main looper so the callbacks they posted run; the assertion fails once the
     * deadline has passed.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theTagBecomesActiveOnTheVehicleAndTheScreenCloses() {
        val screen = activate("1234567897")
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val home = BusProbe.call(backend.port(), "GET", "home/ABC1D23", token, null)
        assertEquals("ACTIVE", home.get("tagStatus").asString)
        assertEquals("1234567897", home.get("tagSerialNumber").asString)
    }
}
