/*
 * Tests releasing a tag order's two vehicles. setUp creates both vehicles on a BackendStub, copies
 * them into the default Realm, then finishes a tag order for both plates. releaseIntent builds the
 * release screen's intent from the backend's copy of that order. For each vehicle, tapVehicle
 * waits until the screen's attachmentKey points at that plate, and pick feeds a file to the screen
 * as a content URI through Robolectric's content resolver. The tests check that each document is
 * uploaded under its own key and that the portability request lists those keys. They also check
 * that a png is refused before any upload and that a portability with no documents shows the
 * backend's message.
 */
package br.com.dormerix.zonaazul.activity.tag

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.MimeTypeMap
import app.checkout.UploadErrorStatus
import app.tag.InvalidFormat
import br.com.dormerix.zonaazul.ScreenText
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.Vehicle
import com.google.gson.Gson
import io.realm.Realm
import java.io.File
import org.junit.After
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

/** A tag order's two vehicles released to this account: each one's document sent, then the portability asked for. */
@RunWith(RobolectricTestRunner::class)
class TagReleaseActivityTest {

    private val backend = BackendStub()
    private lateinit var token: String
    /**
     * Set to the finished order's id in setUp; it is 0 only before then.
     */
    private var orderId = 0L

    @Before
    fun setUp() {
        backend.start(BackendStub.DEFAULT_PORT)
        // signUp's token is nullable, and every later call needs it.
        token = BusProbe.signUp(backend.port(), "ana@example.com").token!!
        for (plate in listOf("ABC1D23", "XYZ9K88")) {
            val id = BusProbe.call(backend.port(), "POST", "vehicle", token, """{"registrationPlate":"$plate"}""").get("id").asLong
            // The local copy keeps the backend's id, so screens that read vehicles from Realm see
            // the same ones as the backend.
            Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealm(Vehicle(id = id, registrationPlate = plate)) } }
        }
        orderId = BusProbe.call(backend.port(), "POST", "checkout/finish", token,
            """{"tagOrder":{"registrationPlates":["ABC1D23","XYZ9K88"],"name":"Ana","phone":"+5511987654321",
               "address":{"zipCode":"01310100","street":"Av. Paulista","number":"1000","city":"São Paulo","state":"SP"}}}""").get("id").asLong
        // The MimeTypeMap shadow knows only the mappings added to it; without this one a .pdf file
        // would have no type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /** What TagActionCallback sends for "release" from the delivery status screen. */
    private fun releaseIntent(): Intent {
        // Gson maps the backend's JSON for the order straight onto TagOrder, which goes into the
        // intent together with its id.
        val order = Gson().fromJson(BusProbe.call(backend.port(), "GET", "tag-order/$orderId", token, null), TagOrder::class.java)
        return Intent(RuntimeEnvironment.getApplication(), TagReleaseActivity::class.java)
            .putExtra("tagOrderId", orderId).putExtra("tagOrder", order)
    }

    /** Taps [plate]'s vehicle, once its document sheet knows where that vehicle's document goes. */
    private fun tapVehicle(screen: TagReleaseActivity, plate: String) {
        assertTrue(ScreenText.until { ScreenText.click(screen, plate) })
        // Waiting for /plate/ in attachmentKey makes sure the key used for the next file belongs
        // to this vehicle and not to one tapped earlier.
        assertTrue(ScreenText.until { screen.attachmentKey?.contains("/$plate/") == true })
    }

    /** The release screen with the first vehicle tapped. */
    private fun openVehicleSheet(): TagReleaseActivity {
        val screen = Robolectric.buildActivity(TagReleaseActivity::class.java, releaseIntent()).setup().get()
        tapVehicle(screen, "ABC1D23")
        return screen
    }

    /** Hands [file] to the screen as the document picker does: its content address, typed by the file provider. */
    private fun pick(screen: TagReleaseActivity, file: File) {
        // The file name ends the URI, with an extension that the MimeTypeMap mappings added in the
        // tests cover.
        val uri = Uri.parse("content://br.com.dormerix.zonaazul.fileprovider/files/" + file.name)
        // Each time the URI is opened, it gets a fresh stream over the file.
        shadowOf(screen.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        screen.handleFileFromGallery(uri)
    }

    @Test
    fun eachVehicleDocumentIsSentAndThePortabilityAskedFor() {
        val screen = Robolectric.buildActivity(TagReleaseActivity::class.java, releaseIntent()).setup().get()
        // The second vehicle first: each tapped vehicle's document goes to its own address.
        val keys = listOf("XYZ9K88", "ABC1D23").map { plate ->
            tapVehicle(screen, plate)
            // Each file's content names its plate, so the bytes checked below show which vehicle's
            // file reached which key.
            pick(screen, File(screen.filesDir, "crlv-$plate.pdf").apply { writeText("%PDF $plate") })
            val key = screen.attachmentKey!!
            // The backend stores each upload under uploads/ followed by the key; the upload
            // finishes asynchronously, so the test waits for it.
            assertTrue(ScreenText.until { backend.uploads.containsKey("uploads/$key") })
            assertEquals("%PDF $plate", String(backend.uploads["uploads/$key"]!!))
            // The keys come out in tapping order: XYZ9K88's first, then ABC1D23's.
            key
        }

        assertTrue(ScreenText.click(screen, "Continuar"))
        // Continuar starts the portability screen, and its intent is taken here.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TagPortabilityActivity::class.java.name, next.component!!.className)
        val portability = Robolectric.buildActivity(TagPortabilityActivity::class.java, next).setup().get()
        portability.email.value = "ana@example.com"
        portability.submit()
        // The portability screen finishes once its request is accepted.
        assertTrue(ScreenText.until { portability.isFinishing })

        val request = BusProbe.call(backend.port(), "GET", "tag-order/$orderId", token, null).getAsJsonObject("portability")
        assertEquals("ana@example.com", request.get("email").asString)
        // The request lists the keys in reverse of the tapping order, ABC1D23's then XYZ9K88's,
        // which matches the order's plate order.
        assertEquals(keys.reversed(), request.getAsJsonArray("attachmentKeys").map { it.asString })
    }

    @Test
    fun aPngDocumentIsRefusedAndNothingIsSent() {
        // With png mapped to image/png, the file is refused for its type rather than for having no
        // type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val screen = openVehicleSheet()
        pick(screen, File(screen.filesDir, "crlv.png").apply { writeText("png") })

        val upload = screen.viewModel.formState.value
        assertEquals(UploadErrorStatus, upload.state)
        // The error names the accepted types, image/jpeg and application/pdf, in that order.
        assertEquals(InvalidFormat(listOf("image/jpeg", "application/pdf")), upload.error)
        // No bytes reached the backend.
        assertTrue(backend.uploads.isEmpty())
    }

    @Test
    fun aPortabilityWithoutTheVehicleDocumentIsRefusedWithTheBackendsMessage() {
        // putExtras copies every extra of the release intent, so the portability screen gets the
        // order without any uploaded document.
        val intent = Intent(RuntimeEnvironment.getApplication(), TagPortabilityActivity::class.java).putExtras(releaseIntent())
        val portability = Robolectric.buildActivity(TagPortabilityActivity::class.java, intent).setup().get()
        portability.email.value = "ana@example.com"
        portability.submit()

        assertTrue(ScreenText.until { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The dialog's texts, gathered by texts(), include the backend's message naming the first
        // plate.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Envie o documento do veículo ABC1D23."))
        // The screen stays open, and the backend holds no portability for the order.
        assertFalse(portability.isFinishing)
        assertFalse(BusProbe.call(backend.port(), "GET", "tag-order/$orderId", token, null).has("portability"))
    }

    /**
     * Walks the view tree depth-first. A TextView gives its text, and buttons count too because
     * they extend TextView. A ViewGroup gives its children's texts in order, and any other view
     * gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
