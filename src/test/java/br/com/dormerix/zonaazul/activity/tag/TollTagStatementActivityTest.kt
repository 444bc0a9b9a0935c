package br.com.dormerix.zonaazul.activity.tag

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.checkout.BalanceHeader
import app.core5.UserSession
import br.com.dormerix.zonaazul.ScreenText
import br.com.dormerix.zonaazul.activity.MainPlusActivityTest
import br.com.dormerix.zonaazul.model.Vehicle
import io.realm.Realm
import java.io.File
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStub
import stubs.backend.BusProbe

/**
 * The tag statement as the dashboard opens it: the first page of every vehicle's passages, one
 * vehicle's when filtered, and a charge contested from its receipt. Both vehicles have more
 * passages than the screen shows, so the list asks for no next page by itself.
 */
@RunWith(RobolectricTestRunner::class)
class TollTagStatementActivityTest {

    private val backend = BackendStub()
    private lateinit var token: String
    private val vehicles = ArrayList<Vehicle>()
    private lateinit var controller: ActivityController<TollTagStatementActivity>
    private var dashboard: ActivityController<TagDashboardActivity>? = null

    @Before
    fun setUp() {
        backend.start(BackendStub.DEFAULT_PORT)
        token = BusProbe.signUp(backend.port(), "ana@example.com").token!!
        for ((plate, serial) in listOf("ABC1D23" to "1234567897", "XYZ9K88" to "5555555555")) {
            val id = BusProbe.call(backend.port(), "POST", "vehicle", token, """{"registrationPlate":"$plate"}""").get("id").asLong
            vehicles.add(Vehicle(id = id, registrationPlate = plate))
            BusProbe.call(backend.port(), "POST", "tag/$serial/activate", token, """{"registrationPlate":"$plate"}""")
        }
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { r -> vehicles.forEach { r.copyToRealm(it) } } }
        val start = LocalDateTime.of(2024, 5, 1, 8, 0)
        for (i in 0 until 23) backend.addTollPassage("ABC1D23", "Praça $i", "7.50", start.plusHours(i.toLong()))
        for (i in 0 until 12) backend.addTollPassage("XYZ9K88", "Marginal $i", "4.20", start.plusDays(1).plusHours(i.toLong()))
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        dashboard?.pause()?.stop()?.destroy()
        backend.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun open(improperBilling: Boolean): TollTagStatementActivity {
        // What TagDashboardActivity.openStatement sends.
        val intent = Intent(RuntimeEnvironment.getApplication(), TollTagStatementActivity::class.java)
            .putExtra("improperBilling", improperBilling)
        return open(intent)
    }

    /** As a user opens it: the home's tag link, then the dashboard's "Extrato". */
    private fun openFromTheHome(): TollTagStatementActivity {
        UserSession.saveVehicle(RuntimeEnvironment.getApplication(), vehicles[0])
        dashboard = Robolectric.buildActivity(TagDashboardActivity::class.java, MainPlusActivityTest.follow("zul-digital://tag")).setup()
        assertTrue(ScreenText.until { "Extrato" in ScreenText.of(dashboard!!.get()) } && ScreenText.click(dashboard!!.get(), "Extrato"))
        return open(shadowOf(dashboard!!.get()).nextStartedActivity)
    }

    private fun open(intent: Intent): TollTagStatementActivity {
        // Not made visible: its loading overlay spins for ever, which Robolectric's looper would
        // run without end; the statement reaches the screen's view model all the same.
        controller = Robolectric.buildActivity(TollTagStatementActivity::class.java, intent).create().start().resume()
        return controller.get()
    }

    private fun passages(screen: TollTagStatementActivity) =
        ViewModelProvider(screen)[BalanceHeader::class.java].dashboard.value?.items.orEmpty().filter { it.month == null }

    @Test
    fun allVehiclesAreListedAndTheFilterKeepsOneVehicle() {
        val screen = openFromTheHome()
        // A page holds 20 passages, newest first, of both vehicles.
        waitUntil { passages(screen).size == 20 }
        assertEquals("Marginal 11", passages(screen).first().merchantName)
        // Each passage shows its day and time (the backend sends 2024-05-02T19:00).
        assertEquals("02/05/2024 às 19:00", passages(screen).first().formattedDate)
        assertEquals(setOf("Marginal", "Praça"), passages(screen).map { it.merchantName!!.substringBefore(' ') }.toSet())

        // The filter lists "all" and each vehicle; a vehicle picked keeps its passages, and the
        // filter's caption names the pick (the plate, then "Todos").
        controller.visible()
        // A month's header opens nothing; a passage opens its receipt.
        assertTrue(ScreenText.until { "Maio de 2024" in ScreenText.of(screen) } && ScreenText.click(screen, "Maio de 2024"))
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(ScreenText.click(screen, "Marginal 11"))
        assertEquals(TollTagStatementReceiptActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val rows = screen.comboSelectorView.binding.recyclerView
        val row = { text: String -> (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.firstOrNull { it.text.startsWith(text) } }
        val pick = { text: String ->
            // "Filtrar" is tapped once, the row once the sheet has risen; then the sheet goes.
            assertTrue(ScreenText.until { "Filtrar" in ScreenText.of(screen) } && ScreenText.click(screen, "Filtrar"))
            assertTrue(ScreenText.until { row("Todos os veículos") != null && row("ABC1D23") != null && row("XYZ9K88") != null && !screen.comboSelectorView.shown })
            row(text)!!.performClick()
            assertTrue(ScreenText.until { screen.comboSelectorView.visibility == View.GONE })
        }
        pick("XYZ9K88")
        assertTrue(ScreenText.until { passages(screen).size == 12 })
        assertTrue(passages(screen).all { it.merchantName!!.startsWith("Marginal") })
        assertTrue("XYZ9K88" in ScreenText.of(screen))
        pick("Todos os veículos")
        assertTrue(ScreenText.until { "Todos" in ScreenText.of(screen) })
    }

    @Test
    fun aChargeIsContestedFromItsReceiptWithAnAttachedFile() {
        val screen = open(true)
        waitUntil { passages(screen).size == 20 }
        val charge = passages(screen).first()
        screen.openReceipt(null, charge)
        val receipt = Robolectric.buildActivity(TollTagStatementReceiptActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        receipt.findViewById<android.view.View>(br.com.jalravo.ssa.R.id.receipt_action_button)!!.performClick()

        val disputeIntent = shadowOf(receipt).nextStartedActivity
        assertEquals(TagDisputeWithUploadActivity::class.java.name, disputeIntent.component!!.className)
        val dispute = Robolectric.buildActivity(TagDisputeWithUploadActivity::class.java, disputeIntent).setup().get()
        ScreenText.frames(300)
        assertTrue(ScreenText.of(dispute).contains("Contestar passagem"))
        // Its attach button opens the file picker; the file picked comes back through it.
        assertTrue(ScreenText.click(dispute, "Anexar comprovante"))
        val picker = shadowOf(dispute).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val file = File(dispute.filesDir, "recibo.pdf").apply { writeText("%PDF recibo") }
        shadowOf(dispute).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        waitUntil { dispute.uploadSucceeded.value }
        ScreenText.frames(300)
        // FileProvider keeps the folders of the process's first test; each Robolectric test has its own.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        assertTrue(ScreenText.click(dispute, "Visualizar"))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(dispute).nextStartedActivity.action)
        dispute.description.value = "Não passei por essa praça."
        assertTrue(dispute.canSubmit())
        dispute.submit()
        waitUntil { dispute.isFinishing }
        assertEquals(TagDisputeSuccessActivity::class.java.name, shadowOf(dispute).nextStartedActivity.component!!.className)

        val contested = BusProbe.call(backend.port(), "GET", "account/statement/${charge.id}", token, null)
        assertEquals("Contestada", contested.get("formattedLabel").asString)
        assertTrue(contested.get("attachmentKey").asString.startsWith("dispute/${charge.id}/"))
    }
}
