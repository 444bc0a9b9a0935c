package br.com.dormerix.zonaazul.activity.valtanex

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.presenter.ActionSuspendLambda
import app.tag.UploadCallback
import app.ui2.ComboSelectorView
import app.valtanex.BaseValtaNexActivity
import booking.compose.CallbackDispatcher
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.utils.UploadState
import br.com.jalravo.ssa.R
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.FileUploadAnswer
import br.com.jalravo.typeform.PresignedUrlResponse
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import upload.FileUploadTask

/**
 * A file question of the form (UploadState's current field). The change button opens the options
 * sheet (CallbackDispatcher 15): a photo from the camera, a photo or video, a file, and once a file
 * is attached the viewer and its removal. The picked file is copied to [tempFile], the form gives
 * an upload address for it (ActionSuspendLambda 25) and it is sent there (UploadCallback, which
 * shows the kind of file uploaded). The answer is the upload's preview address.
 */
class ValtaNexUploadActivity : BaseValtaNexActivity() {

    /** A spinner that runs while a file is sent. */
    class LoadingIndicator(private val view: ProgressBar) {
        fun start() { view.visibility = View.VISIBLE }
        fun stop() { view.visibility = View.GONE }
    }

    /** The views the sheet and the upload callbacks reach. */
    class Binding(root: View) {
        @JvmField val title: TextView = root.findViewById<TextView>(R.id.valta_nex_upload_title)!!
        @JvmField val changeButton: Button = root.findViewById<Button>(R.id.valta_nex_upload_change)!!
        @JvmField val preview: ImageView = root.findViewById<ImageView>(R.id.valta_nex_upload_preview)!!
        @JvmField val typeText: TextView = root.findViewById<TextView>(R.id.valta_nex_upload_type)!!
        @JvmField val loadingIndicator = LoadingIndicator(root.findViewById<ProgressBar>(R.id.valta_nex_upload_loading)!!)

        /** The picked picture, or none. */
        fun setPreview(uri: Uri?) {
            preview.setImageURI(uri)
            preview.visibility = if (uri != null) View.VISIBLE else View.GONE
        }

        /** The kind of the uploaded file ("image", "video", "text", "pdf", "archive"); null shows none. */
        fun setUploadType(type: String?) {
            typeText.text = type ?: ""
            typeText.visibility = if (type != null) View.VISIBLE else View.GONE
        }
    }

    lateinit var binding: Binding

    var field: Field? = null

    /** The options sheet, built when the change button first opens it. */
    var sheet: ComboSelectorView? = null

    /** The copy of the picked file that is sent. */
    var tempFile: File? = null

    /** The file of the last upload started, null once removed. */
    var lastUpload: File? = null

    /** The local address of the attached file, which the viewer opens. */
    var uploadImageUrl: String? = null

    var privateUrl: String? = null

    var previewUrl: String? = null

    /** The percentage of the file sent. */
    var uploadProgress: Int = 0

    /** A failed upload offers the options again. */
    val errorDialogListener = DialogInterface.OnDismissListener { binding.changeButton.performClick() }

    private val contentPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { attach(it) } }

    private val cameraPicker = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap -> bitmap?.let { attach(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        bindLayout()
        super.onCreate(savedInstanceState)
        field = currentField
        binding.title.text = field?.title ?: ""
        binding.changeButton.setOnClickListener { showOptions() }
        setContentView(screenLayout)
    }

    /** The screen: the base's tool bar on top, its button at the bottom, the question between. */
    override fun bindLayout() {
        val root = RelativeLayout(this)
        val toolbar = ComposeView(this).apply { id = View.generateViewId() }
        val button = ComposeView(this).apply { id = View.generateViewId() }
        val content = LayoutInflater.from(this).inflate(R.layout.activity_zul_form_upload, root, false)
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(toolbar, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_TOP) })
        root.addView(button, RelativeLayout.LayoutParams(match, wrap).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        root.addView(content, RelativeLayout.LayoutParams(match, match).apply {
            addRule(RelativeLayout.BELOW, toolbar.id)
            addRule(RelativeLayout.ABOVE, button.id)
        })
        binding = Binding(content)
        toolbarView = toolbar
        bottomButtonView = button
        screenLayout = root
    }

    /** Opens the options sheet; the viewer and removal are offered once a file is attached. */
    fun showOptions() {
        val options = mutableListOf(
            GenericItem("CAMERA", getString(R.string.msd_upload_camera)),
            GenericItem("PHOTO_VIDEO", getString(R.string.msd_upload_photo_video)),
            GenericItem("ARCHIVE", getString(R.string.msd_upload_archive)),
        )
        if (uploadImageUrl != null) {
            options += GenericItem("VISUALIZER", getString(R.string.msd_upload_visualizer))
            options += GenericItem("REMOVE", getString(R.string.msd_upload_remove))
        }
        val selector = sheet ?: ComboSelectorView(this).also { sheet = it }
        selector.setupList(options, field?.title, R.layout.item_combo_basic_option, 125, false, false)
        selector.setItemEventListener(CallbackDispatcher(this, 15))
        // showIn slides the sheet in only when it is not already shown.
        selector.shown = false
        selector.showIn(this, null)
    }

    /** A picked option of the sheet: the camera, or the picker of photos and videos or of any file. */
    fun handleOption(id: String) {
        finishUpload()
        when (id) {
            "CAMERA", "CAMERA_FRONT" -> cameraPicker.launch(null)
            "PHOTO_VIDEO" -> contentPicker.launch("image/*")
            else -> contentPicker.launch("*/*")
        }
    }

    /** Closes the options sheet. */
    fun finishUpload() {
        sheet?.let { (it.parent as ViewGroup?)?.removeView(it); it.shown = false }
    }

    private fun attach(uri: Uri) {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)) ?: "bin"
        val file = File(cacheDir, "upload.$extension")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        send(file)
    }

    private fun attach(bitmap: Bitmap) {
        val file = File(cacheDir, "upload.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        send(file)
    }

    /** Asks the form for the file's upload address (ActionSuspendLambda 25 hands it to [onUploadUrl]). */
    private fun send(file: File) {
        tempFile = file
        lastUpload = file
        uploadImageUrl = Uri.fromFile(file).toString()
        binding.setPreview(if (file.extension == "jpg" || file.extension == "png") Uri.fromFile(file) else null)
        binding.setUploadType(null)
        binding.loadingIndicator.start()
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.IO, block = ActionSuspendLambda(file.name, this, null, 25) as suspend CoroutineScope.() -> Unit)
    }

    /** Sends the file to the address the form gave; without one the upload fails. */
    fun onUploadUrl(response: PresignedUrlResponse?) {
        val file = tempFile
        val url = response?.uploadUrl
        val callback = UploadCallback(4, this, response)
        if (file == null || url == null) {
            callback.onError(IllegalStateException("no upload address"))
            return
        }
        val task = FileUploadTask(url, contentResolver.getType(Uri.fromFile(file)))
        task.listener = callback
        @Suppress("DEPRECATION") task.execute(file.path, "FULL")
    }

    /** The uploaded file's preview address is the answer. */
    override fun onPrepareTransition() {
        validateAndSubmit(previewUrl?.let { FileUploadAnswer(it) }, field)
    }
}
