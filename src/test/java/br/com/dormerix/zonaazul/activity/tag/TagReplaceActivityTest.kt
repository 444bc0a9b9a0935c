/*
 * Tests two screens that the tag dashboard opens, against a BackendStub holding a signed-up
 * account and one vehicle that is also copied into the default Realm. TagReplaceActivity loads the
 * replacement reasons and hands the chosen one back as its result. TagRechargeActivity selects a
 * recharge option and orders it with payments approved, after which the backend's home for the
 * plate shows the tag balance. waitUntil polls a condition every 20 ms for up to five seconds,
 * idling the main looper each time so posted work runs.
 */
package br.com.dormerix.zonaazul.activity.tag

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.checkout.TagOrderViewModel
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

/** A tag's replacement reason and its recharge, as the tag dashboard opens them. */
@RunWith(RobolectricTestRunner::class)
class TagReplaceActivityTest {

    private val backend = BackendStub()
    private lateinit var token: String

    @Before
    fun setUp() {
        backend.start(BackendStub.DEFAULT_PORT)
        token = BusProbe.signUp(backend.port(), "ana@example.com").token!!
        val id = BusProbe.call(backend.port(), "POST", "vehicle", token, """{"registrationPlate":"ABC1D23"}""").get("id").asLong
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealm(Vehicle(id = id, registrationPlate = "ABC1D23")) } }
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            // The deadline is checked inside the loop, so a condition that never holds fails as
            // timed out instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theChosenReasonGoesBackToTheDashboard() {
        // What TagDashboardActivity.replaceTag sends.
        val intent = Intent(RuntimeEnvironment.getApplication(), TagReplaceActivity::class.java)
            .putExtra("action", "REPLACE").putExtra("reason", null as String?)
        // The intent built above casts its null reason to String?, which picks putExtra's String
        // overload, since a bare null would match several overloads.
        val screen = Robolectric.buildActivity(TagReplaceActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(screen)[TagOrderViewModel::class.java]
        waitUntil { viewModel.stateFlow.value.reasons.isNotEmpty() }
        // first throws if no loaded reason reads Perdi a tag.
        val lost = viewModel.stateFlow.value.reasons.first { it.reason == "Perdi a tag" }

        // The reason's value is passed in, and the result's reason extra comes back as the
        // reason's text.
        screen.finishWithResult("REPLACE", lost.value)

        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("Perdi a tag", result.resultIntent.getStringExtra("reason"))
        // The result also marks its origin as TAG_REQUEST.
        assertEquals("TAG_REQUEST", result.resultIntent.getStringExtra("ORIGIN"))
    }

    @Test
    fun aRechargeOfAChosenValueIsPaidIntoTheTagBalance() {
        // Payments are approved before ordering, so the order finishes as PAYMENT_APPROVED.
        backend.setPaymentsApproved(true)
        val screen = Robolectric.buildActivity(TagRechargeActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(screen)[TagOrderViewModel::class.java]
        waitUntil { viewModel.rechargeOptions.value != null }
        // The second offered option is chosen, with false as the second argument.
        viewModel.selectRecharge(viewModel.rechargeOptions.value!!.options!![1], false)
        // Choosing an option fills in billingConfigurationId, which becomes greater than 0 before
        // the order is placed.
        waitUntil { viewModel.state.value.formState.billingConfigurationId > 0 }

        viewModel.orderNewTag(null, null, null)

        waitUntil { viewModel.state.value.finish != null }
        assertEquals("PAYMENT_APPROVED", viewModel.state.value.finish!!.status)
        val home = BusProbe.call(backend.port(), "GET", "home/ABC1D23", token, null)
        // The paid option lands in the plate's tag balance, which reads 100.0 within 0.001.
        assertEquals(100.0, home.get("balance").asDouble, 0.001)
    }
}
