package br.com.jalravo.typeform

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The user's session: its tokens and the address that renews the access token. */
class Auth(val refreshUrl: String, var accessToken: String, val refreshToken: String)

/** Who asks: sent with every request of the form service. */
class AppInfo(
    val userAgent: String,
    val deviceId: String?,
    val packageName: String,
    val cityCode: String?,
    val cityId: String?,
    val device: String,
)

/** The screen shown once the last question is answered. */
data class ThankyouScreen(
    val id: String? = null,
    val title: String? = null,
    val properties: FieldProperties? = null,
)

/** A form as the form service describes it: its questions in order and its closing screens. */
data class Form(
    val id: String? = null,
    val title: String? = null,
    val fields: List<Field>? = null,
    val thankyouScreens: List<ThankyouScreen>? = null,
)

/** A loaded form and the question it starts with (null for a form with no questions). */
data class InitializationResult(val form: Form, val currentField: Field?)

/** Where a file of an upload question is sent ([uploadUrl], by PUT) and where it is read later. */
data class PresignedUrlResponse(
    val uploadUrl: String? = null,
    val privateUrl: String? = null,
    val previewUrl: String? = null,
)

/**
 * The form engine: loads a form from the form service at [baseUrl], walks its questions one at a
 * time, keeps the answers in [Storage] and sends them all when the last one is answered.
 */
class Typeform(
    private val baseUrl: String,
    private val auth: Auth?,
    private val appInfo: AppInfo,
    private val client: OkHttpClient = OkHttpClient(),
) {

    var form: Form? = null
        private set

    private var formId: String? = null

    /** Index of the question on screen in the form's fields; null before the form is loaded. */
    var currentFieldIndex: Int? = null
        private set

    // Indexes of the questions answered or skipped on the way to the current one.
    private val visited = ArrayDeque<Int>()

    private val fields: List<Field> get() = form?.fields.orEmpty()

    val numberOfQuestions: Int get() = fields.size

    // Set once the last question is answered and the answers are sent.
    private var finished = false

    /** The closing screen, once the form is done (the screens open it then); null before. */
    val thankyouScreen: ThankyouScreen? get() = if (finished) form?.thankyouScreens?.firstOrNull() else null

    val canGoBack: Boolean get() = visited.isNotEmpty()

    private val currentField: Field? get() = currentFieldIndex?.let { fields.getOrNull(it) }

    /** Loads the form and keeps [hiddenFields] to send with its answers; null when it can't load. */
    suspend fun initialize(formId: String, hiddenFields: Map<String, String>): InitializationResult? {
        val loaded = request(Request.Builder().url(url("forms/$formId")), Form::class.java) ?: return null
        this.formId = formId
        form = loaded
        visited.clear()
        finished = false
        currentFieldIndex = 0
        Storage.hidden.putAll(hiddenFields)
        Storage.answers[formId] = mutableMapOf()
        return InitializationResult(loaded, currentField)
    }

    /** Whether the question on screen is the form's last one. */
    fun isCurrentFieldLastField(answer: Answer?): Boolean {
        val index = currentFieldIndex ?: return false
        return index == fields.size - 1
    }

    /** Keeps [answer] for the question on screen and moves on; null once the form is sent. */
    suspend fun answerCurrentField(answer: Answer): Field? {
        val field = currentField ?: return null
        val id = formId ?: return null
        val key = field.ref ?: field.id ?: return null
        Storage.answers.getOrPut(id) { mutableMapOf() }[key] = answer
        Storage.lastFieldRefs[id] = key
        return next()
    }

    /** Leaves the question on screen unanswered and moves on. */
    suspend fun skip(): Field? {
        val field = currentField ?: return null
        val id = formId ?: return null
        (field.ref ?: field.id)?.let { Storage.answers[id]?.remove(it) }
        return next()
    }

    /** Steps back to the question shown before this one. */
    fun back(): Field? {
        currentFieldIndex = visited.removeLastOrNull() ?: return currentField
        return currentField
    }

    /** Asks where the file of the question [fieldId] (the one on screen when null) goes. */
    suspend fun generatePresignedUploadUrl(fieldId: String?, fileName: String?): PresignedUrlResponse? {
        val id = formId ?: return null
        val field = fieldId ?: currentField?.id ?: return null
        val body = JsonObject().apply { addProperty("file_name", fileName) }
        return request(Request.Builder().url(url("forms/$id/fields/$field/upload-url"))
            .post(gson.toJson(body).toRequestBody(JSON)), PresignedUrlResponse::class.java)
    }

    private suspend fun next(): Field? {
        val index = currentFieldIndex ?: return null
        visited.addLast(index)
        if (index + 1 < fields.size) {
            currentFieldIndex = index + 1
            return currentField
        }
        submit()
        if (!finished) visited.removeLast()
        return if (finished) null else currentField
    }

    // Sends every kept answer with the hidden fields.
    private suspend fun submit() {
        val id = formId ?: return
        val answers = Storage.answers[id].orEmpty()
        val body = JsonObject()
        body.add("answers", gson.toJsonTree(fields.mapNotNull { field ->
            val key = field.ref ?: field.id
            answers[key]?.let { mapOf("field_id" to field.id, "field_ref" to field.ref, "type" to field.type?.name?.lowercase(), "value" to it.raw) }
        }))
        body.add("hidden", gson.toJsonTree(Storage.hidden))
        finished = request(Request.Builder().url(url("forms/$id/responses")).post(gson.toJson(body).toRequestBody(JSON)), JsonObject::class.java) != null
    }

    private fun url(path: String) = baseUrl.trimEnd('/') + "/" + path

    // Runs the request with the app's headers, renewing the access token once on a 401.
    private suspend fun <T> request(builder: Request.Builder, type: Class<T>): T? = withContext(Dispatchers.IO) {
        runCatching {
            var response = client.newCall(signed(builder)).execute()
            if (response.code == 401 && auth != null) {
                response.close()
                if (refresh(auth)) response = client.newCall(signed(builder)).execute()
            }
            response.use { if (it.isSuccessful) gson.fromJson(it.body?.string(), type) else null }
        }.getOrNull()
    }

    private fun signed(builder: Request.Builder): Request {
        builder.header("User-Agent", appInfo.userAgent)
            .header("X-App-Package", appInfo.packageName)
            .header("X-Device", appInfo.device)
        appInfo.deviceId?.let { builder.header("X-Device-Id", it) }
        appInfo.cityCode?.let { builder.header("X-City-Code", it) }
        appInfo.cityId?.let { builder.header("X-City-Id", it) }
        auth?.let { builder.header("Authorization", "Bearer " + it.accessToken) }
        return builder.build()
    }

    private fun refresh(auth: Auth): Boolean {
        val body = JsonObject().apply { addProperty("refresh_token", auth.refreshToken) }
        val request = Request.Builder().url(auth.refreshUrl).header("User-Agent", appInfo.userAgent)
            .post(gson.toJson(body).toRequestBody(JSON)).build()
        val token = client.newCall(request).execute().use {
            if (it.isSuccessful) gson.fromJson(it.body?.string(), TokenResponse::class.java)?.accessToken else null
        } ?: return false
        auth.accessToken = token
        return true
    }

    private class TokenResponse(@SerializedName("access_token") val accessToken: String?)

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        // The service names fields in snake_case and kinds in lower case ("short_text").
        private val gson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(FieldType::class.java, JsonDeserializer { json, _, _ ->
                FieldType.entries.firstOrNull { it.name.equals(json.asString, true) }
            })
            .registerTypeAdapter(ButtonVisibilityMode::class.java, JsonDeserializer { json, _, _ ->
                ButtonVisibilityMode.entries.firstOrNull { it.name.equals(json.asString, true) }
            })
            .create()
    }
}
