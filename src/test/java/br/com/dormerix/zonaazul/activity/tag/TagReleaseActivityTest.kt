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

/** A tag order's vehicle released to this account: its document sent, then the portability asked for. */
@RunWith(RobolectricTestRunner::class)
class TagReleaseActivityTest {

    private val backend = BackendStub()
    private lateinit var token: String
    private var orderId = 0L

    @Before
    fun setUp() {
        backend.start(BackendStub.DEFAULT_PORT)
        token = BusProbe.signUp(backend.port(), "ana@example.com").token!!
        val id = BusProbe.call(backend.port(), "POST", "vehicle", token, """{"registrationPlate":"ABC1D23"}""").get("id").asLong
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealm(Vehicle(id = id, registrationPlate = "ABC1D23")) } }
        orderId = BusProbe.call(backend.port(), "POST", "checkout/finish", token,
            """{"tagOrder":{"registrationPlates":["ABC1D23"],"name":"Ana","phone":"+5511987654321",
               "address":{"zipCode":"01310100","street":"Av. Paulista","number":"1000","city":"São Paulo","state":"SP"}}}""").get("id").asLong
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /** What TagActionCallback sends for "release" from the delivery status screen. */
    private fun releaseIntent(): Intent {
        val order = Gson().fromJson(BusProbe.call(backend.port(), "GET", "tag-order/$orderId", token, null), TagOrder::class.java)
        return Intent(RuntimeEnvironment.getApplication(), TagReleaseActivity::class.java)
            .putExtra("tagOrderId", orderId).putExtra("tagOrder", order)
    }

    /** The release screen with the vehicle tapped, once its document sheet knows where the document goes. */
    private fun openVehicleSheet(): TagReleaseActivity {
        val screen = Robolectric.buildActivity(TagReleaseActivity::class.java, releaseIntent()).setup().get()
        assertTrue(ScreenText.until { ScreenText.click(screen, "ABC1D23") })
        assertTrue(ScreenText.until { screen.uploadUrl != null })
        return screen
    }

    /** Hands [file] to the screen as the document picker does: its content address, typed by the file provider. */
    private fun pick(screen: TagReleaseActivity, file: File) {
        val uri = Uri.parse("content://br.com.dormerix.zonaazul.fileprovider/files/" + file.name)
        shadowOf(screen.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        screen.handleFileFromGallery(uri)
    }

    @Test
    fun theVehicleDocumentIsSentAndThePortabilityAskedFor() {
        val screen = openVehicleSheet()
        pick(screen, File(screen.filesDir, "crlv.pdf").apply { writeText("%PDF crlv") })
        assertTrue(ScreenText.until { screen.viewModel.formState.value.hasAttachment })
        assertEquals("%PDF crlv", String(backend.uploads["uploads/" + screen.attachmentKey]!!))

        assertTrue(ScreenText.click(screen, "Continuar"))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TagPortabilityActivity::class.java.name, next.component!!.className)
        val portability = Robolectric.buildActivity(TagPortabilityActivity::class.java, next).setup().get()
        portability.email.value = "ana@example.com"
        portability.submit()
        assertTrue(ScreenText.until { portability.isFinishing })

        val request = BusProbe.call(backend.port(), "GET", "tag-order/$orderId", token, null).getAsJsonObject("portability")
        assertEquals("ana@example.com", request.get("email").asString)
        assertEquals(screen.attachmentKey, request.getAsJsonArray("attachmentKeys")[0].asString)
    }

    @Test
    fun aPngDocumentIsRefusedAndNothingIsSent() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val screen = openVehicleSheet()
        pick(screen, File(screen.filesDir, "crlv.png").apply { writeText("png") })

        val upload = screen.viewModel.formState.value
        assertEquals(UploadErrorStatus, upload.state)
        assertEquals(InvalidFormat(listOf("image/jpeg", "application/pdf")), upload.error)
        assertTrue(backend.uploads.isEmpty())
    }

    @Test
    fun aPortabilityWithoutTheVehicleDocumentIsRefusedWithTheBackendsMessage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TagPortabilityActivity::class.java).putExtras(releaseIntent())
        val portability = Robolectric.buildActivity(TagPortabilityActivity::class.java, intent).setup().get()
        portability.email.value = "ana@example.com"
        portability.submit()

        assertTrue(ScreenText.until { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Envie o documento do veículo ABC1D23."))
        assertFalse(portability.isFinishing)
        assertFalse(BusProbe.call(backend.port(), "GET", "tag-order/$orderId", token, null).has("portability"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
