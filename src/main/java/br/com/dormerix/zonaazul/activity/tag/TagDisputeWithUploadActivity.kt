/*
 * Keeps the dispute form's state in Compose MutableState fields on the activity; the companion
 * composables read and write those fields directly, so each change redraws the screen. The flow
 * runs from the picker to attach, then upload, whose listener follows the file transfer, then
 * submit once canSubmit allows it. The screen string picks the body. While no dispute is being
 * sent, refreshUploadState derives it from the upload flags, and submit's callbacks set it
 * directly to LOADING, COMPLETE or ERROR. Retrofit callbacks and the upload listener write to
 * these same fields.
 */
package br.com.dormerix.zonaazul.activity.tag

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import app.tag.TagDisputeWithUploadComposable
import app.tag.TagDisputeWithUploadScaffoldComposable
import app.tag.UploadCallback
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl
import br.com.dormerix.zonaazul.model.TollTagDashboardItem
import br.com.dormerix.zonaazul.model.TransactionDisputeBody
import components.RoundButton
import components.ToolBar
import java.io.File
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import theme.AppTheme
import upload.FileUploadTask

/**
 * Contests a toll-tag charge ("transactionId") with a receipt attached: the file picked is uploaded
 * to the address the backend gives for the transaction (UploadCallback 0 follows the upload), then
 * the dispute is sent with its description and the upload's key, and the success screen opens.
 * The body shows the form, the upload, the error, the sending or the sent dispute.
 */
class TagDisputeWithUploadActivity : BaseActivity4() {

    /**
     * Read from the launching intent; while it is null, upload and submit return at once without
     * touching any state.
     */
    @JvmField var transactionId: String? = null
    @JvmField val description: MutableState<String> = mutableStateOf("")
    @JvmField val fileName: MutableState<String?> = mutableStateOf(null)
    @JvmField val fileSize: MutableState<String?> = mutableStateOf(null)
    /**
     * Set true when the upload-URL request starts. While it is true, refreshUploadState shows
     * UPLOAD and canSubmit is false.
     */
    @JvmField val uploading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Required by canSubmit. deleteAttachment resets it to false, so a new receipt must succeed
     * before the dispute can be sent.
     */
    @JvmField val uploadSucceeded: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Shared by upload failures and dispute failures; errorContent shows it, or a generic text
     * when it is null.
     */
    @JvmField val uploadError: MutableState<String?> = mutableStateOf(null)
    /**
     * Percent shown by loadingContent; upload resets it to 0 before each new transfer.
     */
    @JvmField val uploadProgress: MutableIntState = mutableIntStateOf(0)
    /**
     * Both sending and sent make refreshUploadState return early, so late upload events cannot
     * replace LOADING or COMPLETE.
     */
    @JvmField val sending: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val sent: MutableState<Boolean> = mutableStateOf(false)
    /** The body shown: "FORM", "UPLOAD", "ERROR", "LOADING" or "COMPLETE". */
    @JvmField val screen: MutableState<String> = mutableStateOf("FORM")
    /**
     * Cache copy of the picked file, opened by viewAttachment and dropped by deleteAttachment.
     */
    @JvmField var selectedFile: File? = null
    /**
     * Target returned by the latest upload-URL request; nothing in this class clears it.
     */
    @JvmField var currentUpload: TagDisputeUploadUrl? = null
    /**
     * Its attachmentKey goes into the dispute body; when this is null, submit sends a null key.
     */
    @JvmField var lastUpload: TagDisputeUploadUrl? = null
    @JvmField var uploadedUrl: String? = null

    /**
     * GetContent gives null when the user leaves the picker without choosing, and that case is
     * ignored.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { attach(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transactionId = intent.getStringExtra("transactionId")
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { TagDisputeWithUploadComposable(this, 3).invoke(currentComposer, 0) },
                    bottomBar = { TagDisputeWithUploadComposable(this, 4).invoke(currentComposer, 0) },
                ) { padding ->
                    val body = when (screen.value) { "COMPLETE" -> 1; "UPLOAD" -> 2; "ERROR" -> 3; "LOADING" -> 4; else -> 0 }
                    TagDisputeWithUploadScaffoldComposable(this, body).invoke(padding, currentComposer, 0)
                }
            }
        }
    }

    /**
     * A getter, so the API is taken from the application component on every use rather than
     * stored.
     */
    private val api get() = (application as App).component.tollTagApi()

    /** Copies the picked file into the cache and uploads it. */
    fun attach(uri: Uri) {
        // Prefers the provider's display name, then the URI's last path segment, then the fixed
        // name comprovante.
        val name = contentResolver.query(uri, null, null, null, null)?.use { c ->
            val i = c.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
            if (i >= 0 && c.moveToFirst()) c.getString(i) else null
        } ?: uri.lastPathSegment ?: "comprovante"
        // File(name).name keeps only the last path element, so a/b/recibo.pdf is saved as
        // recibo.pdf in cacheDir. An empty name, . or .. falls back to comprovante, so the target
        // is never cacheDir itself or its parent.
        val file = File(cacheDir, File(name).name.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "comprovante")
        // use returns the copied byte count, which is never null, so this only returns when the
        // stream cannot be opened. A later pick with the same name overwrites the earlier copy.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        // The limit is checked on the bytes actually copied: 10,485,760 bytes passes, and one byte
        // more shows the error and uploads nothing.
        if (file.length() > MAX_FILE_BYTES) {
            setUploadError("O arquivo passa de 10 MB.")
            return
        }
        selectedFile = file
        upload(file)
    }

    /** Asks the backend where to put the file, then sends it there. */
    fun upload(file: File) {
        val id = transactionId ?: return
        // Uploading is set before the error is cleared, so both refreshes inside these setters
        // land on UPLOAD.
        setUploading(true)
        setUploadError(null)
        uploadProgress.intValue = 0
        api.getDisputeUploadUrl(id).enqueue(object : Callback<TagDisputeUploadUrl> {
            override fun onResponse(call: Call<TagDisputeUploadUrl>, response: Response<TagDisputeUploadUrl>) {
                val target = response.body()
                // A success status with no body, or a body without uploadUrl, is treated the same
                // as an HTTP error.
                if (!response.isSuccessful || target?.uploadUrl == null) {
                    setUploading(false)
                    setUploadError("Não foi possível enviar o arquivo.")
                    return
                }
                currentUpload = target
                // The MIME type comes from the content resolver for a file URI and may be null.
                val task = FileUploadTask(target.uploadUrl, contentResolver.getType(Uri.fromFile(file)))
                // The listener is attached before execute so it sees the whole transfer. This
                // callback does not clear uploading on the success path.
                task.listener = UploadCallback(0, this@TagDisputeWithUploadActivity, target.uploadUrl)
                @Suppress("DEPRECATION") task.execute(file.path, "FULL")
            }

            // A network failure gives the same message as a bad response.
            override fun onFailure(call: Call<TagDisputeUploadUrl>, t: Throwable) {
                setUploading(false)
                setUploadError("Não foi possível enviar o arquivo.")
            }
        })
    }

    fun setUploading(value: Boolean) {
        uploading.value = value
        refreshUploadState()
    }

    /**
     * Unlike the other setters, this one does not call refreshUploadState; it only changes what
     * canSubmit returns.
     */
    fun setUploadSucceeded(value: Boolean) {
        uploadSucceeded.value = value
    }

    fun setUploadError(message: String?) {
        uploadError.value = message
        refreshUploadState()
    }

    fun setFileSize(size: String?) {
        fileSize.value = size
    }

    /** Picks the body from the upload's state. */
    fun refreshUploadState() {
        // Example: uploading false with an error set gives ERROR, and uploading true wins over a
        // pending error, giving UPLOAD.
        if (sent.value || sending.value) return
        screen.value = when {
            uploading.value -> "UPLOAD"
            uploadError.value != null -> "ERROR"
            else -> "FORM"
        }
    }

    /** Sends the dispute with the uploaded receipt's key. */
    fun submit() {
        val id = transactionId ?: return
        // Sending is set before the request, so upload events arriving meanwhile leave LOADING in
        // place.
        sending.value = true
        screen.value = "LOADING"
        // The reason is fixed to IMPROPER_CHARGE, and the description is trimmed; canSubmit has
        // already rejected a blank one.
        val body = TransactionDisputeBody(id, "IMPROPER_CHARGE", description.value.trim(), lastUpload?.attachmentKey)
        api.addTransactionDispute(body).enqueue(object : Callback<TollTagDashboardItem> {
            override fun onResponse(call: Call<TollTagDashboardItem>, response: Response<TollTagDashboardItem>) {
                sending.value = false
                if (response.isSuccessful) {
                    sent.value = true
                    screen.value = "COMPLETE"
                    // The success screen opens and this activity finishes, so Back does not return
                    // to a form that was already sent.
                    startActivity(android.content.Intent(this@TagDisputeWithUploadActivity, TagDisputeSuccessActivity::class.java))
                    finish()
                } else {
                    // Sending is false again and sent stays false, so the submit button remains
                    // and later upload changes can redraw the body.
                    uploadError.value = "Não foi possível enviar a contestação."
                    screen.value = "ERROR"
                }
            }

            override fun onFailure(call: Call<TollTagDashboardItem>, t: Throwable) {
                sending.value = false
                uploadError.value = "Não foi possível enviar a contestação."
                screen.value = "ERROR"
            }
        })
    }

    /** Opens the attached receipt in an app that shows it. */
    fun viewAttachment() {
        val file = selectedFile ?: return
        // The authority comes from a string resource and must match the app's declared
        // FileProvider; otherwise getUriForFile throws.
        val uri = androidx.core.content.FileProvider.getUriForFile(this, getString(br.com.jalravo.ssa.R.string.file_provider_auth), file)
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).setDataAndType(uri, contentResolver.getType(uri))
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(android.content.Intent.createChooser(intent, fileNameOf(file)))
    }

    /** Takes the receipt off the dispute: another one must be attached before it is sent. */
    fun deleteAttachment() {
        selectedFile = null
        // Clearing lastUpload leaves no attachment key for submit, and the false success flag
        // below keeps canSubmit false until a new upload succeeds.
        lastUpload = null
        uploadedUrl = null
        fileName.value = null
        setFileSize(null)
        setUploadSucceeded(false)
    }

    /**
     * Example: a blank description, or a receipt still uploading, disables the button in
     * submitButtonContent.
     */
    fun canSubmit(): Boolean = description.value.isNotBlank() && uploadSucceeded.value && !uploading.value && !sending.value

    @Composable
    fun TagDisputeInitialStatePreview() { screen.value = "FORM"; formBody(this, PaddingValues()) }

    @Composable
    fun TagDisputeCompletePreview() { completeBody(this, PaddingValues()) }

    @Composable
    fun TagDisputeFileAttachedPreview() { attachmentContent(this) }

    @Composable
    fun TagDisputeErrorStateLargeFilePreview() { errorContent(this) }

    @Composable
    fun TagDisputeLoadingStatePreview() { loadingContent(this) }

    @Composable
    fun TagDisputeErrorStatePreview() { errorBody(this, PaddingValues()) }

    companion object {
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes.
         */
        const val MAX_FILE_BYTES = 10L * 1024 * 1024

        /** "532 B", "12,4 KB", "3,1 MB". */
        @JvmStatic
        fun formatFileSize(bytes: Long): String = when {
            // Binary units with one decimal and the Brazilian comma: 1024 gives 1,0 KB, and
            // 5,000,000 gives 4,8 MB (5,000,000 / 1,048,576 ≈ 4.77).
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> String.format(Locale("pt", "BR"), "%.1f KB", bytes / 1024.0)
            else -> String.format(Locale("pt", "BR"), "%.1f MB", bytes / (1024.0 * 1024.0))
        }

        @JvmStatic
        fun fileNameOf(file: File): String = file.name

        @JvmStatic @Composable
        fun titleContent(activity: TagDisputeWithUploadActivity): Unit? { Text("Contestar cobrança", fontWeight = FontWeight.Bold); return Unit }

        @JvmStatic @Composable
        fun descriptionContent(activity: TagDisputeWithUploadActivity): Unit? {
            OutlinedTextField(
                value = activity.description.value,
                onValueChange = { activity.description.value = it },
                label = { Text("Conte o que aconteceu") },
                modifier = Modifier.fillMaxWidth(),
            )
            return Unit
        }

        /** The receipt's button, or the receipt attached with its view and delete buttons. */
        @JvmStatic @Composable
        fun attachmentContent(activity: TagDisputeWithUploadActivity): Unit? {
            val name = activity.fileName.value
            if (name == null) {
                // Any MIME type may be picked; the result reaches attach through the picker's
                // callback.
                OutlinedButton(onClick = { activity.picker.launch("*/*") }, modifier = Modifier.fillMaxWidth()) { label("Anexar comprovante", 16) }
                return Unit
            }
            // A size that was never set shows as empty parentheses after the name.
            Text("$name (${activity.fileSize.value.orEmpty()})")
            Row {
                TextButton(onClick = { activity.viewAttachment() }) { label("Visualizar", 14) }
                TextButton(onClick = { activity.deleteAttachment() }) { label("Deletar", 14) }
            }
            return Unit
        }

        @Composable
        private fun label(text: String, size: Int) {
            Text(text, color = AppTheme.colors.primary, fontSize = size.sp, fontWeight = FontWeight.Bold)
        }

        @JvmStatic @Composable
        fun topBarContent(activity: TagDisputeWithUploadActivity): Unit? {
            ToolBar(title = "Contestar passagem", onBackClick = { activity.finishWithTransition() })
            return Unit
        }

        @JvmStatic @Composable
        fun bottomBarContent(activity: TagDisputeWithUploadActivity): Unit? {
            // Once sent, no button is drawn, so the dispute cannot be sent twice from this screen.
            if (!activity.sent.value) submitButtonContent(activity)
            return Unit
        }

        @JvmStatic @Composable
        fun submitButtonContent(activity: TagDisputeWithUploadActivity): Unit? {
            // Enabled re-reads canSubmit on each recomposition, and every field it checks is
            // Compose state.
            RoundButton(text = "Enviar contestação", onClick = { activity.submit() }, modifier = Modifier.fillMaxWidth().padding(16.dp), enabled = activity.canSubmit())
            return Unit
        }

        @JvmStatic @Composable
        fun errorContent(activity: TagDisputeWithUploadActivity): Unit? { Text(activity.uploadError.value ?: "Algo deu errado."); return Unit }

        @JvmStatic @Composable
        fun loadingContent(activity: TagDisputeWithUploadActivity): Unit? { Text("Enviando… ${activity.uploadProgress.intValue}%"); return Unit }

        @JvmStatic @Composable
        fun successContent(activity: TagDisputeWithUploadActivity): Unit? { Text("Contestação enviada."); return Unit }

        @Composable
        private fun Body(padding: PaddingValues, content: @Composable () -> Unit) {
            // Common frame for every body: the Scaffold's insets plus 16 dp, with children 12 dp
            // apart.
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) { content() }
        }

        @JvmStatic @Composable
        fun formBody(activity: TagDisputeWithUploadActivity, padding: PaddingValues): Unit? {
            Body(padding) { titleContent(activity); descriptionContent(activity); attachmentContent(activity) }
            return Unit
        }

        @JvmStatic @Composable
        fun completeBody(activity: TagDisputeWithUploadActivity, padding: PaddingValues): Unit? {
            Body(padding) { successContent(activity) }
            return Unit
        }

        @JvmStatic @Composable
        fun uploadBody(activity: TagDisputeWithUploadActivity, padding: PaddingValues): Unit? {
            // Keeps the description editable while the file transfers, with the progress text in
            // place of the attach button.
            Body(padding) { titleContent(activity); descriptionContent(activity); loadingContent(activity) }
            return Unit
        }

        @JvmStatic @Composable
        fun errorBody(activity: TagDisputeWithUploadActivity, padding: PaddingValues): Unit? {
            // The attach controls stay visible, so another receipt can be picked after an error.
            Body(padding) { titleContent(activity); descriptionContent(activity); errorContent(activity); attachmentContent(activity) }
            return Unit
        }

        @JvmStatic @Composable
        fun loadingBody(activity: TagDisputeWithUploadActivity, padding: PaddingValues): Unit? {
            // Drawn while the dispute request itself is in flight, with no form fields shown.
            Body(padding) { Text("Enviando a contestação…") }
            return Unit
        }

        @JvmStatic @Composable
        fun restartUploadPreview(activity: TagDisputeWithUploadActivity): Unit? { uploadBody(activity, PaddingValues()); return Unit }

        @JvmStatic @Composable
        fun restartScreenPreview(activity: TagDisputeWithUploadActivity): Unit? { formBody(activity, PaddingValues()); return Unit }
    }
}
