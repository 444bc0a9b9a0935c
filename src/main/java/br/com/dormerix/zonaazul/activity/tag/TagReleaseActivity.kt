/*
 * Lets the user attach a document to each vehicle of a tag order, from the camera, the image
 * gallery or a file picker, and sends it with an upload task to the address held in uploadUrl.
 * onCreate reads the order from the intent, pushes its vehicles into the view model, draws the
 * Compose screen and starts collectors for the vehicle list and for the view model's events.
 * Tapping a vehicle opens one bottom sheet, and its callback opens a second sheet of sources. Each
 * source's result reaches handleCapturedBitmap or handleFileFromGallery, which stage a local copy
 * in uploadFile, fill the name, size and type state and then call prepareUpload. prepareUpload
 * sends nothing while uploadUrl or attachmentKey is null.
 */
package br.com.dormerix.zonaazul.activity.tag

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.nav.ActivityViewModelFactory
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.dispatch.AnalyticsTracker
import activity.base.BaseActivity4
import app.backpress.ActivityBackCallback
import app.coroutines.ActivityFlowCollector
import components.LoadingViewCompose
import components.ToolBar
import app.insets.MultiListener
import screens.TagReleaseScreen
import screens.TagUploadPortabilityScreen
import screens.UploadOptions
import app.core5.UserSession
import app.checkout.TagOrderViewModel
import app.checkout.UploadErrorStatus
import app.checkout.UploadFailure
import app.tag.FileTooLarge
import app.tag.InvalidFormat
import upload.FileUploadTask
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Holds its UI state in MutableState fields, which the composables below read directly, so
 * changing a field from a callback redraws the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
class TagReleaseActivity : BaseActivity4() {

    /**
     * Assigned inside mainContent during composition, so reading it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    lateinit var coroutineScope: kotlinx.coroutines.CoroutineScope
    val viewModel: TagOrderViewModel by viewModels { ActivityViewModelFactory(this, 15) }

    val userInfo: MutableState<UserSession?> = mutableStateOf(null)
    val selectedVehicle: MutableState<TagOrderVehicle?> = mutableStateOf(null)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val showPhotoSheet = mutableStateOf(false)
    val showFileSheet = mutableStateOf(false)
    val isSubmitting = mutableStateOf(false)
    /**
     * Limit in whole megabytes, compared by validateFile after integer division of the byte count.
     */
    val maxFileSizeMb: MutableIntState = mutableIntStateOf(5)
    /**
     * Each entry is matched as a prefix by validateFile and is also passed as the MIME filter of
     * the document picker.
     */
    val allowedTypes: MutableState<List<String>> = mutableStateOf(listOf("image/jpeg", "application/pdf"))
    val fileName = mutableStateOf("")
    val fileSize = mutableStateOf("")
    val mimeType = mutableStateOf("")
    /**
     * Staging file for the current pick; launchCamera creates it as the camera's target, and each
     * later pick replaces it.
     */
    var uploadFile: File? = null
    var uploadUrl: String? = null
    var attachmentKey: String? = null

    /**
     * The camera is given a FileProvider URI for uploadFile, so on success the picture is already
     * in that file; if decodeFile returns null the result is dropped.
     */
    val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                // The camera wrote into uploadFile; it is re-encoded as a compressed JPEG
                uploadFile?.let { BitmapFactory.decodeFile(it.absolutePath) }?.let {
                    handleCapturedBitmap(it)
                }
            }
        }

    /**
     * A null URI means the user cancelled, and nothing happens.
     */
    val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                handleFileFromGallery(it)
            }
        }

    /**
     * Shares the gallery handler, so picked documents get the same type and size checks.
     */
    val fileLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let {
                handleFileFromGallery(it)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept for onResume, which reports it on every return to the screen.
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_toll_tag_release, this)
        userInfo.value = UserSession.get()

        // Sets the class loader so the app's TagOrder parcelable can be unpacked from the extras.
        intent.setExtrasClassLoader(TagOrder::class.java.getClassLoader())
        // API 33 and above use the typed getter; older releases use the deprecated untyped one.
        val tagOrder = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("tagOrder", TagOrder::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<TagOrder>("tagOrder")
        }
        // Only the order's vehicles are used; a null order or vehicle list leaves the view model's
        // list as it was.
        tagOrder?.let { order ->
            viewModel.run {
                order.tagOrderVehicles?.let { vehicles ->
                    _vehicles.value = vehicles
                }
            }
        }
        val tagOrderId = intent.getLongExtra("tagOrderId", 1)

        val menuItems = arrayListOf<GenericItem>()

        setContent {
            mainContent(
                menuItems = menuItems,
                tagOrderId,
                tagOrder
            )
        }

        // Each emission of the list resets selectedVehicle to the first vehicle, or to null when
        // the list is empty or null, replacing any vehicle the user tapped.
        lifecycleScope.launch {
            viewModel.vehicles.collect { items ->
                selectedVehicle.value = items?.firstOrNull()
            }
        }
        // The view model's events: the upload address of the vehicle's document, or a failure.
        lifecycleScope.launch { ActivityFlowCollector.TagRelease(this@TagReleaseActivity).invoke(this) }
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 6))
    }

    /**
     * The bitmap was already decoded from the camera's file, so that file can be deleted before a
     * fresh file receives the JPEG re-encoded at quality 80.
     */
    fun handleCapturedBitmap(bitmap: Bitmap) {
        uploadFile?.let {
            it.delete()
            uploadFile = null
        }

        try {
            uploadFile = ViewUtils.createUploadFile(this, "UPLOAD_PORTABILITY")

            val fileOutputStream = FileOutputStream(uploadFile!!)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
            fileOutputStream.close()

            val timestamp = System.currentTimeMillis()
            val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            val formattedDate = dateFormat.format(Date(timestamp))

            // The name follows the pattern foto_yyyyMMdd_HHmmss.jpg, formatted with the device's
            // default locale.
            fileName.value = "foto_${formattedDate}.jpg"
            mimeType.value = "image/jpeg"
            // The size comes from the written file, so it reflects the compression; 204800 bytes
            // shows as "200 KB".
            fileSize.value = formatFileSize(uploadFile!!.length())
            prepareUpload()
        } catch (e: Exception) {
            // Failures here are only logged; the user sees no dialog, unlike the gallery path.
            Log.e("UPLOAD>", "Error generating image", e)
        }
    }

    fun handleFileFromGallery(uri: Uri) {
        Log.i("UPLOAD>", "handleFileFromGallery")
        try {
            // A provider that reports no type gets "application/octet-stream", which fails
            // validation unless allowedTypes has a matching prefix.
            var mimeType = contentResolver.getType(uri)
            if (mimeType == null) {
                mimeType = "application/octet-stream"
            }

            // The extension is the MIME subtype: "image/jpeg" gives ".jpeg" and "application/pdf"
            // gives ".pdf"; ".bin" is used only when the type has no slash.
            val fileExtension = ".${mimeType.split("/").getOrNull(1) ?: "bin"}"

            // Validation runs before the copy, so a rejected file is never written locally;
            // validateFile has already reported the reason.
            if (!validateFile(uri, mimeType)) {
                return
            }

            val originalFileName = getFileName(uri)

            uploadFile = ViewUtils.saveFileFromUri(
                this,
                "UPLOAD_PORTABILITY",
                uri,
                "UPLOAD_PORTABILITY",
                "",
                fileExtension,
                true
            )

            // Name, type and size change, and the upload starts, only when the copy exists.
            if (uploadFile?.exists() == true) {
                fileName.value = originalFileName
                this@TagReleaseActivity.mimeType.value = mimeType

                try {
                    val inputStream = contentResolver.openInputStream(uri)
                    // The size shown is the stream's available() count; if reading fails the text
                    // becomes "N/A" and the upload still goes ahead.
                    val size = inputStream?.available()?.toLong() ?: 0L
                    fileSize.value = formatFileSize(size)
                    inputStream?.close()
                } catch (e: Exception) {
                    fileSize.value = "N/A"
                }

                prepareUpload()
            }
        } catch (e: Exception) {
            Log.e("UPLOAD>", "Error handling file from gallery", e)
            // The dialog includes the exception's own message.
            showError("Erro ao processar arquivo: ${e.message}")
        }
    }

    /**
     * Tries the provider's DISPLAY_NAME first, treating an empty name as missing, then the last
     * path segment after its final slash, so "docs/a.pdf" gives "a.pdf", and finally the fixed
     * name "arquivo_selecionado", which is also returned on any exception.
     */
    fun getFileName(uri: Uri): String {
        return try {
            contentResolver.query(uri, null, null, null, null).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        cursor.getString(nameIndex)?.takeIf { it.isNotEmpty() }
                    } else null
                } else null
            } ?: uri.lastPathSegment?.let {
                if (it.contains("/")) it.substringAfterLast("/") else it
            } ?: "arquivo_selecionado"
        } catch (e: Exception) {
            Log.e("UPLOAD>", "FILENAME - Error getting original filename", e)
            "arquivo_selecionado"
        }
    }

    /**
     * Called after every successful pick; if either upload value is missing it only logs, and the
     * staged file stays in uploadFile.
     */
    fun prepareUpload() {
        Log.i("UPLOAD>", "prepareUpload -> uploadUrl:$uploadUrl, attachmentKey:$attachmentKey, file:$uploadFile")
        if (uploadUrl == null || attachmentKey == null) {
            Log.e("UPLOAD>", "Upload URL or key not available")
            return
        }

        // With no staged file it returns silently.
        val file = uploadFile ?: return
        // The form state is set before the task starts, and MultiListener(this, 1) receives the
        // task's results.
        viewModel.updateFormState(UploadFailure)
        uploadUrl?.let {
            FileUploadTask(it, mimeType.value).also { fileTask ->
                fileTask.listener = MultiListener(this, 1)
                fileTask.execute(
                    file.absolutePath,
                    "FULL"
                )
            }
        }
    }

    /**
     * The type check is a prefix match, so "image/jpeg" passes and "image/png" fails with the
     * default list. The size check truncates: 5,500,000 bytes / 1,048,576 = 5, which passes a
     * limit of 5, while 6,291,456 bytes gives 6 and is rejected. Type and size failures go to the
     * view model as error states, but a failure to open the stream shows a dialog.
     */
    fun validateFile(uri: Uri, mimeType: String): Boolean {
        val isValidType = allowedTypes.value.any { mimeType.startsWith(it) }
        // Logged at error level on every call, including valid ones.
        Log.e("UPLOAD>", "isValidType: $isValidType - ${allowedTypes.value}")

        if (!isValidType) {
            viewModel.updateFormState(UploadErrorStatus, error = InvalidFormat(allowedTypes.value))
            return false
        }

        try {
            contentResolver.openInputStream(uri).use { inputStream ->
            val fileSizeInMb = (inputStream?.available() ?: 0) / (1024 * 1024)
            if (fileSizeInMb > maxFileSizeMb.intValue) {
                viewModel.updateFormState(UploadErrorStatus, error = FileTooLarge(maxFileSizeMb.intValue))
                return false
            }
            inputStream?.close()
            }
        } catch (e: Exception) {
            Log.e("UPLOAD>", "Error checking file size", e)
            showError("Erro ao verificar tamanho do arquivo")
            return false
        }

        return true
    }

    /**
     * Shows a plain dialog with a fixed Portuguese title and an OK button that only closes it.
     */
    fun showError(message: String) {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle("Erro")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * If no app can handle the capture intent, nothing happens and nothing is shown. A new
     * uploadFile is created before launch, and the FileProvider authority comes from a string
     * resource that has to match the provider declared for the app.
     */
    fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (intent.resolveActivity(packageManager) != null) {
            try {
                uploadFile = ViewUtils.createUploadFile(this, "UPLOAD_PORTABILITY")

                val uri = FileProvider.getUriForFile(
                    this, getString(R.string.file_provider_auth), uploadFile!!
                )
                cameraLauncher.launch(uri)
            } catch (ex: IOException) {
                Log.e("UPLOAD>", "Error creating file", ex)
            }
        }
    }

    /** Asks for the camera; the answer comes to onCameraPermissionGranted / onCameraPermissionDenied. */
    fun requestCameraPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 0)
    }

    /**
     * Once the permission is granted, the camera flow starts straight away.
     */
    override fun onCameraPermissionGranted() {
        launchCamera()
    }

    override fun onCameraPermissionDenied() {
        Log.d("CAMERA", "Camera permission denied")
    }

    /**
     * The help action reuses showError, so it shows a dialog whose message is "Ajuda".
     */
    @Composable
    private fun topBarContent(activity: TagReleaseActivity) {
        ToolBar(
            title = stringResource(id = R.string.zul_tag_portability),
            onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
            actionType = "HELP",
            onActionClick = { activity.showError("Ajuda") }
        )
    }

    /**
     * Two separate sheet states let the vehicle sheet and the source sheet open and close
     * independently. rememberCoroutineScope returns the same scope across recompositions, so
     * reassigning the field each time keeps it stable.
     */
    @Composable
    private fun mainContent(
        menuItems: ArrayList<GenericItem>,
        tagOrderId: Long,
        tagOrder: TagOrder?
    ) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val fileTypeSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        coroutineScope = rememberCoroutineScope()

        val isDarkTheme = isSystemInDarkTheme()
        // Collecting the vehicles as state redraws the list whenever the view model emits.
        val vehicles by viewModel.vehicles.collectAsState()

        Scaffold(
            topBar = { topBarContent(this) },
            backgroundColor = Color.Transparent,
            content = { padding ->
                mainScreenContent(
                    padding,
                    menuItems,
                    vehicles,
                    isDarkTheme,
                    sheetState,
                    fileTypeSheetState,
                    tagOrder
                )
            }
        )
    }

    /**
     * Shows the vehicle list, then the two sheets, each gated by its own boolean, and finally the
     * loading overlay on top.
     */
    @Composable
    private fun mainScreenContent(
        padding: PaddingValues,
        menuItems: ArrayList<GenericItem>,
        vehicles: List<TagOrderVehicle>?,
        isDarkTheme: Boolean,
        sheetState: SheetState,
        fileTypeSheetState: SheetState,
        tagOrder: TagOrder?
    ) {
        TagReleaseScreen(
            modifier = Modifier
                .padding(padding),
            vehicles = vehicles,
            isSubmitting.value,
            onUploadPhotoClick = { vehicle, _ ->
                // The sheet asks where the tapped vehicle's document goes.
                selectedVehicle.value = vehicle
                showPhotoSheet.value = true
            },
        )

        if (showPhotoSheet.value) {
            ModalBottomSheet(
                onDismissRequest = { showPhotoSheet.value = false },
                sheetState = sheetState,
                sheetGesturesEnabled = true,
                shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
                containerColor = Color.Transparent,
                dragHandle = null,
                properties = ModalBottomSheetProperties(
                    !isDarkTheme,
                    !isDarkTheme
                )
            ) {
                sheetUploadContent(
                    padding,
                    sheetState,
                    menuItems
                )
            }
        }

        // Built on every composition and shadowing the parameter; these values must match the
        // branches in uploadOptionsContent, or a choice does nothing.
        val menuItems = arrayListOf<GenericItem>()
        menuItems.add(GenericItem("CAMERA", "Câmera", ""))
        menuItems.add(GenericItem("GALLERY", "Biblioteca", ""))
        menuItems.add(GenericItem("ARCHIVE", "Arquivos", ""))
        if (showFileSheet.value) {
            ModalBottomSheet(
                onDismissRequest = { showFileSheet.value = false },
                sheetState = fileTypeSheetState,
                sheetGesturesEnabled = true,
                shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
                containerColor = Color.Transparent,
                dragHandle = null,
                properties = ModalBottomSheetProperties(
                    !isDarkTheme,
                    !isDarkTheme
                )
            ) {
                uploadOptionsContent(
                    menuItems,
                    fileTypeSheetState
                )
            }
        }

        // The overlay follows isLoading.
        LoadingViewCompose(isLoading)
    }

    /**
     * Its callback closes this sheet and opens the source sheet; the chosen item is not used.
     */
    @Composable
    private fun ColumnScope.sheetUploadContent(
        padding: PaddingValues,
        sheetState: SheetState,
        menuItems: ArrayList<GenericItem>

    ) {
        TagUploadPortabilityScreen(
            modifier = Modifier
                .padding(padding),
            viewModel,
            selectedVehicle.value
        ) { selectedItem ->
            showPhotoSheet.value = false
            // The document is picked in the file-type sheet (camera, gallery or files).
            showFileSheet.value = true
        }
    }

    /**
     * The sheet closes before the launcher starts. The gallery option only offers images, so PDFs
     * are reachable only through the file option, which is filtered by allowedTypes. The camera
     * option calls launchCamera directly.
     */
    @Composable
    private fun ColumnScope.uploadOptionsContent(
        menuItems: ArrayList<GenericItem>,
        fileTypeSheetState: SheetState
    ) {
        UploadOptions(
            imageUrl = null,
            menuItems = menuItems,
            onOptionSelected = { selectedItem ->
                showFileSheet.value = false
                when (selectedItem.value) {
                    "CAMERA" -> {
                        launchCamera()
                    }

                    "GALLERY" -> {
                        galleryLauncher.launch("image/*")
                    }

                    "ARCHIVE" -> {
                        fileLauncher.launch(allowedTypes.value.toTypedArray())
                    }
                }
            }
        )
    }

    /**
     * Reports screenName again on every resume, including returns from the camera and the pickers.
     */
    override fun onResume() {
        super.onResume()

        val tracking = AnalyticsTracker.getInstance(this)
        tracking.trackScreen(this, screenName)
    }

    /**
     * Integer division rounds down: 1023 gives "1023 B", 1536 gives "1 KB", and 5,500,000 gives "5
     * MB".
     */
    fun formatFileSize(bytes: Long): String {
        return when {
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> "${bytes / 1024} KB"
            else -> "${bytes / (1024 * 1024)} MB"
        }
    }
}
