/*
 * Runs a vehicle document-validation screen by posting request objects on the EventBus and
 * handling the matching result events. Each handler checks the event's requestId by reference
 * against the stored request. A status load from loadData goes to checkDocumentStatus, which polls
 * again, opens the relation screen, or shows the status through applyDocumentStatus. An image from
 * the camera screen, or from the gallery plus the confirmation screen, ends in onActivityResult
 * posting an UploadRequest; its UploadEvent then starts a FileUploadTask for pictureFile. The
 * fields documentType, relation and supportedModes are shared by these steps and kept in the saved
 * instance state.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.dormerix.zonaazul.model.DocumentStatus
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.RequiredDocumentsRepo
import br.com.dormerix.zonaazul.model.TicketsRequestBody
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.view.bottomsheet.CardReferenceBottomSheet
import br.com.dormerix.zonaazul.view.bottomsheet.FileChooserBottomSheet
import br.com.jalravo.ssa.R

import app.documents.AddErrorEvent
import app.documents.AddEvent
import app.documents.AddRequest
import app.documents.CancelRequest
import app.documents.CancelSuccessEvent
import app.documents.CancelEvent
import app.documents.RelationErrorEvent
import app.documents.RelationEvent
import app.documents.RelationRequest
import app.documents.StatusErrorEvent
import app.documents.StatusEvent
import app.documents.StatusRequest
import app.tag.UploadCallback
import app.documents.UploadErrorEvent
import app.documents.UploadEvent
import app.documents.UploadRequest
import databinding.ActivityValidateDocumentBinding
import app.core5.UserSession
import app.clicks.BaseBindingAdapter
import decoration.SpacingItemDecoration
import activity.base.BaseActivity
import app.documents.ChooserListener
import app.documents.CardReferenceListener
import app.documents.ClickListener
import upload.FileUploadTask
import br.com.dormerix.zonaazul.utils.DialogHelper
import android.provider.MediaStore
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File
import java.io.IOException

class ValidateDocumentActivity : BaseActivity() {
    lateinit var binding: ActivityValidateDocumentBinding
    /**
     * Each request field holds the last request of its kind that was posted. Handlers compare
     * event.requestId against it with !==, so replies to older or foreign requests are ignored.
     */
    var statusRequest: StatusRequest? = null
    var uploadRequest: UploadRequest? = null
    var addRequest: AddRequest? = null
    var relationRequest: RelationRequest? = null
    var cancelRequest: CancelRequest? = null
    var bulletAdapter: BaseBindingAdapter? = null
    /**
     * Image to upload, set from the camera or confirmation result or from the saved gallery
     * bitmap. The UploadEvent handler reads it with !!, so it must be set before that event
     * arrives.
     */
    var pictureFile: File? = null

    var documentType: String? = null
    /**
     * Set only in the AddEvent handler. A later OPEN status for a different type makes
     * checkDocumentStatus show this earlier type as approved.
     */
    var previousDocumentType: String? = null

    var status: String? = null
    /**
     * Stays null until the relation screen returns OK; while it is null, an OPEN CNH_OWNER status
     * opens that screen. Kept in the saved state.
     */
    var relation: String? = null
    var uploadProgress = 0

    lateinit var fileChooserBottomSheet: FileChooserBottomSheet
    lateinit var cardReferenceBottomSheet: CardReferenceBottomSheet

    var category: String? = null
    /**
     * Read with a default of 0 in onCreate, so it is not null after creation.
     */
    var orderId: Long? = null
    var supportedModes: Array<String>? = null

    /**
     * queue shows the loading view; polling passes false so the screen is not covered again. The
     * request is stored before posting so the StatusEvent handler can match it.
     */
    override fun loadData(queue: Boolean) {
        if (queue) binding.loadingView.show()

        val requestBody = TicketsRequestBody(
            vehicle.registrationPlate,
            vehicle.renavam,
            vehicle.ownersDocument,
            vehicle.state,
            category,
            orderId,
            null
        )

        statusRequest = StatusRequest(requestBody)
        EventBus.getDefault().post(statusRequest)
    }

    fun applyDocumentStatus(documentStatus: DocumentStatus?) {
        binding.setDocumentStatus(documentStatus)

        // Update requirements bullet items
        val list = RequiredDocumentsRepo.getList(documentType)
        // Requirement bullets show only for an OPEN status; any other status, or a null one,
        // clears the list by passing null.
        bulletAdapter?.setItems(if (documentStatus?.status == "OPEN") list else null)
    }

    fun checkDocumentStatus(documentStatus: DocumentStatus?) {
        // A null status leaves the screen unchanged.
        documentStatus ?: return
        documentType = documentStatus.type
        status = documentStatus.status

        // Example: PROCESSING schedules loadData(false) after 2500 ms, which posts a fresh
        // StatusRequest, so polling repeats until another status comes back. The PROCESSING status
        // is still applied below.
        when (status) {
            "PROCESSING" ->
                DelayUtils.runDelayed(
                    this,
                    { loadData(false) },
                    2500L,
                    false
                )
            "OPEN" -> when {
                // An owner CNH needs a relation first; once relation is set, this branch no longer
                // fires.
                relation == null && documentType == "CNH_OWNER" ->
                    openRelationScreen()
                // Example: after an AddEvent for CRLV, an OPEN status for CNH_OWNER finds
                // previousDocumentType CRLV. The CRLV step is shown as approved and the return
                // skips applying the new status.
                previousDocumentType != null && documentType != previousDocumentType -> {
                    binding.statusView.visibility = View.VISIBLE
                    setLocalStatus("APPROVED", previousDocumentType)
                    return
                }
            }
            "REJECTED", "APPROVED" -> binding.statusView.visibility = View.VISIBLE
        }

        applyDocumentStatus(documentStatus)

        Log.i("Upload>>", "checkDocumentStatus: " + documentStatus.status)
    }

    //region RELATION SCREEN
    fun openRelationScreen() {
        // Request code 101; onActivityResult reads the chosen type, modes and relation, and a
        // non-OK result closes this screen.
        val intent = Intent(this, ValidateDocumentRelationActivity::class.java)
        intent.putExtra("documentType", documentType)
        intent.putExtra("supportedModes", supportedModes)
        startActivityForResult(intent, 101)
        applyForwardTransition()
    }
    //endregion

    //region CHOOSE DOCUMENT SOURCE
    fun setLocalStatus(status: String?, type: String?) {
        // LOADING also shows the loading view and APPROVED carries a success message; other
        // values, such as OPEN, build a status with no message.
        val messageModel = when (status) {
            "LOADING" -> {
                binding.loadingView.show()
                null
            }
            "APPROVED" -> {
                Message("Enviado com sucesso!")
            }
            else -> {
                null
            }
        }

        // Stores the status so the field matches what is displayed.
        this.status = status
        // A null type falls back to the current documentType.
        applyDocumentStatus(DocumentStatus(messageModel, this.status, type ?: documentType))
    }

    fun openSourceChooser(source: String?) {
        // An unknown or null source does nothing.
        when (source) {
            "CAMERA" -> {
                val intent = Intent(this, ValidateDocumentCameraActivity::class.java)
                intent.putExtra("documentType", documentType)
                intent.putExtra("supportedModes", supportedModes)
                // Request code 100; on OK the camera flow returns the file, type and modes as
                // extras.
                startActivityForResult(intent, 100)
                applyForwardTransition()
            }
            "PHOTO_LIBRARY" -> {
                // The gallery result comes back under 103 and then goes through the confirmation
                // screen under 102 before upload.
                val openGallery = Intent(Intent.ACTION_GET_CONTENT)
                openGallery.type = "image/*"
                openGallery.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                val i = Intent.createChooser(openGallery, "Selecione a imagem")
                startActivityForResult(i, 103)
            }
        }
    }
    //endregion

    //region ACTIVITY RESULT
    @Suppress("DEPRECATION")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 5 is checked before any request code, so a 5 from any child screen is passed
        // with its data to this screen's caller and this screen closes.
        when {
            (resultCode == 5) -> {
                setResult(5, data)
                finish()
            }
            (requestCode == 100) -> when (resultCode) {
                RESULT_OK -> {
                    // On OK, the returned file, type and modes replace the fields before the
                    // upload request is built; data is dereferenced with !!.
                    pictureFile = data!!.getSerializableExtra("pictureFile") as File?
                    documentType = data.getStringExtra("documentType")
                    supportedModes = data.getStringArrayExtra("supportedModes")
                    // Shows loading; the UploadRequest asks for an upload target, and UploadEvent
                    // later starts the transfer.
                    setLocalStatus("LOADING", null)

                    val requestBody = TicketsRequestBody(
                        vehicle.registrationPlate,
                        vehicle.renavam,
                        vehicle.ownersDocument,
                        vehicle.state,
                        category,
                        orderId,
                        null
                    )

                    uploadRequest = UploadRequest(documentType, requestBody)
                    EventBus.getDefault().post(uploadRequest)
                }
                else -> loadData(true)
            }
            (requestCode == 103) -> when (resultCode) {
                RESULT_OK -> if (data != null) {
                    val fileUri = data.data
                    try {
                        val bitmap =
                            MediaStore.Images.Media.getBitmap(contentResolver, fileUri)
                        if (bitmap != null) {
                            // Writes the bitmap to a file so the confirmation screen and the later
                            // upload work from a file.
                            pictureFile = ViewUtils.saveBitmapToFile(this, bitmap)

                            val intent = Intent(this, ValidateDocumentConfirmationActivity::class.java)
                            intent.putExtra("documentType", documentType)
                            intent.putExtra("supportedModes", supportedModes)
                            intent.putExtra("pictureFile", pictureFile)
                            // Request code 102; its OK result is handled like the camera result.
                            startActivityForResult(intent, 102)
                            applyForwardTransition()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        DialogHelper.showDialog(
                            this,
                            null,
                            "Por favor tente novamente em breve.",
                            0,
                            null,
                            screenName
                        )
                    }
                } else loadData(true)
                else -> loadData(true)
            }
            (requestCode == 102 && resultCode == RESULT_OK) -> {
                // Process confirmation file
                pictureFile = data?.getSerializableExtra("pictureFile") as File?
                documentType = data?.getStringExtra("documentType")
                // Every read uses a safe call, so null data leaves these fields null.
                supportedModes = data?.getStringArrayExtra("supportedModes")
                // Same upload sequence as the camera branch: show loading, then post a stored
                // UploadRequest.
                setLocalStatus("LOADING", null)

                val requestBody = TicketsRequestBody(
                    vehicle.registrationPlate,
                    vehicle.renavam,
                    vehicle.ownersDocument,
                    vehicle.state,
                    category,
                    orderId,
                    null
                )

                uploadRequest = UploadRequest(documentType, requestBody)
                EventBus.getDefault().post(uploadRequest)
            }
            (requestCode == 101) -> when (resultCode) {
                RESULT_OK -> {
                    // Setting relation here stops checkDocumentStatus from reopening the relation
                    // screen.
                    documentType = data?.getStringExtra("documentType")
                    supportedModes = data?.getStringArrayExtra("supportedModes")
                    relation = data?.getStringExtra("relation")
                    // Shows OPEN locally; no new status request is posted.
                    setLocalStatus("OPEN", null)
                }
                else -> finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
    //endregion

    //region LIFECYCLE
    override fun onBackPressed() {

        // Back first closes an open bottom sheet; only when both are closed does it post a cancel
        // request.
        when {
            fileChooserBottomSheet.isOpen() ->
                fileChooserBottomSheet.hide()
            cardReferenceBottomSheet.isOpen() ->
                cardReferenceBottomSheet.hide()
            else -> {
                val requestBody = TicketsRequestBody(
                    vehicle.registrationPlate,
                    vehicle.renavam,
                    vehicle.ownersDocument,
                    vehicle.state,
                    category,
                    orderId,
                    null
                )

                // The loading view stays until a cancel event arrives and finishes the activity.
                binding.loadingView.show()
                cancelRequest = CancelRequest(requestBody)
                EventBus.getDefault().post(cancelRequest)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_document)

        // category may be null; a missing orderId becomes 0.
        intent.getStringExtra("category").also { category = it }
        intent.getLongExtra("orderId", 0).also { orderId = it }

        // Uses the vehicle passed in the intent, otherwise the session's selected vehicle;
        // loadData below reads it.
        intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")?.let {
            vehicle = it
        } ?: run {
            vehicle = UserSession.getSelectedVehicle(this)
        }

        fileChooserBottomSheet = binding.fileChooserComponent
        fileChooserBottomSheet.listener = ChooserListener(this, 17)

        cardReferenceBottomSheet = binding.cardReferenceComponent
        cardReferenceBottomSheet.listener = CardReferenceListener(this, 14)

        binding.cameraButton.setOnClickListener(ClickListener(this, 0))
        binding.libraryButton.setOnClickListener(ClickListener(this, 1))
        binding.relationButton.setOnClickListener(ClickListener(this, 2))
        binding.closeButton.setOnClickListener(ClickListener(this, 3))

        binding.loadingView.hide()
        binding.progressBar.setProgressTintList(ColorStateList.valueOf(Color.WHITE))
        binding.progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
        binding.spinner.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE))
        binding.spinner.setBackgroundTintList(ColorStateList.valueOf(Color.RED))

        // Restores the fields written by onSaveInstanceState.
        if (savedInstanceState != null) {
            relation = savedInstanceState.getString("relation")
            documentType = savedInstanceState.getString("documentType")
            supportedModes = savedInstanceState.getStringArray("supportedModes")
        }

        // onSaveInstanceState always writes "start", so a recreated activity skips the first
        // status load; only a fresh start loads.
        if (savedInstanceState == null || !savedInstanceState.containsKey("start")) {
            loadData(true)
        }

        // Created after the first load is posted; applyDocumentStatus uses a safe call on
        // bulletAdapter, so it works while the adapter is still null.
        bulletAdapter = BaseBindingAdapter(
            this,
            R.layout.item_document_bullet,
            52,
            null
        )

        with(binding.bulletRecycler) {
            this.adapter = bulletAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration(0, 0, 0, 0, true))
            isNestedScrollingEnabled = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Marker read in onCreate to tell a recreation from a fresh start.
        outState.putBoolean("start", true)
        outState.putString("relation",relation)
        outState.putString("documentType", documentType)
        outState.putStringArray("supportedModes", supportedModes)

        super.onSaveInstanceState(outState)
    }
    //endregion

    //region EVENT BUS
    @Subscribe
    fun onEvent(event: StatusEvent) {
        // Reference check; a status reply for another request is ignored.
        if (event.requestId !== statusRequest) return

        binding.loadingView.hide()
        val documentStatus = event.documentStatus

        // Modes are replaced on every status reply and become null when the reply has no status.
        supportedModes = event.documentStatus?.supportedModes

        // An approved reply skips checkDocumentStatus and shows a local approved status.
        val alreadyApproved = event.approved
        if (alreadyApproved) {
            binding.statusView.visibility = View.VISIBLE
            setLocalStatus("APPROVED", null)
        } else {
            checkDocumentStatus(documentStatus)
        }

        Log.i("Upload>>", "onEvent: " + documentStatus + " x " + alreadyApproved)
    }

    @Subscribe
    fun onEvent(event: StatusErrorEvent) {
        if (event.requestId !== statusRequest) return

        binding.loadingView.hide()
        handleError(event)
    }

    @Subscribe
    fun onEvent(event: UploadEvent) {
        // Only the reply to the stored upload request starts a transfer.
        if (event.requestId !== uploadRequest) return

        binding.loadingView.hide()

        // Switches the screen to an UPLOAD state and hides the status view while progress is
        // shown.
        applyDocumentStatus(DocumentStatus(null, "UPLOAD", documentType))
        binding.statusView.visibility = View.GONE

        // Progress restarts at 0% for each upload.
        uploadProgress = 0
        binding.progressBar.progress = 0
        binding.progressText.text = "0%"

        // Async task to upload with progress feedback
        val uploadImage = event.uploadImage
        // Uploads to the URL carried by the event; UploadCallback receives the task's callbacks
        // for this image.
        val uploadTask = FileUploadTask(uploadImage.url, null)
        uploadTask.listener = UploadCallback(this, uploadImage, false, 21)

        // pictureFile must be set here, which the camera, confirmation and gallery paths do before
        // posting the request.
        uploadTask.execute(pictureFile!!.absolutePath, "FULL")
    }

    @Subscribe
    fun onEvent(event: UploadErrorEvent) {
        if (event.requestId !== uploadRequest) return

        binding.loadingView.hide()

        DialogHelper.showError(this, event, 1, screenName)
    }

    @Subscribe
    fun onEvent(event: AddEvent) {
        // Matches only the stored addRequest.
        if (event.requestId !== addRequest) return

        binding.loadingView.hide()
        val documentStatus = event.documentStatus

        val alreadyApproved = event.approved
        if (alreadyApproved) {
            binding.statusView.visibility = View.VISIBLE
            setLocalStatus("APPROVED", null)
        } else {
            // Records the current type before the check so checkDocumentStatus can spot a type
            // change.
            previousDocumentType = documentType
            checkDocumentStatus(documentStatus)
        }

        Log.i("Upload>>", "Added: " + documentStatus + " x " + alreadyApproved)
    }

    @Subscribe
    fun onEvent(event: AddErrorEvent) {
        if (event.requestId !== addRequest) return

        DialogHelper.showError(this, event, 1, screenName)
        // Returns the screen to OPEN after the error so the user can pick a source again.
        setLocalStatus("OPEN", null)
    }

    @Subscribe
    fun onEvent(event: RelationEvent) {
        if (event.requestId !== relationRequest) return

        binding.loadingView.hide()
        // The cast holds because the identity check above matched relationRequest.
        documentType = (event.requestId as RelationRequest).body.documentType

        setLocalStatus("OPEN", null)
    }

    @Subscribe
    fun onEvent(event: RelationErrorEvent) {
        if (event.requestId !== relationRequest) return

        binding.loadingView.hide()

        DialogHelper.showError(this, event, 1, screenName)
    }

    @Subscribe
    fun onEvent(event: CancelSuccessEvent) {
        // Both this event and CancelEvent close the screen with the exit animation.
        if (event.requestId !== cancelRequest) return

        finish()
        applyExitAnimation()
    }

    @Subscribe
    fun onEvent(event: CancelEvent) {
        if (event.requestId !== cancelRequest) return

        finish()
        applyExitAnimation()
    }
    //endregion
}
