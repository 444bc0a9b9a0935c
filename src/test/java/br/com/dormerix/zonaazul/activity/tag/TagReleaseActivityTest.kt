package br.com.dormerix.zonaazul.activity.tag

import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import br.com.dormerix.zonaazul.ScreenText
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.Vehicle
import com.google.gson.Gson
import io.realm.Realm
import java.io.File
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

    @Test
    fun theVehicleDocumentIsSentAndThePortabilityAskedFor() {
        // What TagActionCallback sends for "release" from the delivery status screen.
        val order = Gson().fromJson(BusProbe.call(backend.port(), "GET", "tag-order/$orderId", token, null), TagOrder::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), TagReleaseActivity::class.java)
            .putExtra("tagOrderId", orderId).putExtra("tagOrder", order)
        val screen = Robolectric.buildActivity(TagReleaseActivity::class.java, intent).setup().get()
        assertTrue(ScreenText.until { ScreenText.click(screen, "ABC1D23") })
        // The document sheet of the vehicle asks where its document goes.
        assertTrue(ScreenText.until { screen.uploadUrl != null })

        val file = File(screen.filesDir, "crlv.pdf").apply { writeText("%PDF crlv") }
        // What the document picker hands back: the file's content address (its type from the file provider).
        val uri = FileProvider.getUriForFile(screen, "br.com.dormerix.zonaazul.fileprovider", file)
        shadowOf(screen.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        screen.handleFileFromGallery(uri)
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
}
