package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity
import activity.base.SwitchListener
import api.VehicleApi
import app.clicks.BaseBindingAdapter
import app.dispatch.AnalyticsTracker
import app.events.PictureUploadRequest
import app.events.PictureUploadResult
import app.events.VehicleFailure2
import app.sheets.UploadGalleryChooseBottomSheet
import app.sheets.UploadGalleryListener
import app.sheets.UploadProgressBottomSheet
import app.tag.UploadCallback
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.UploadMask
import br.com.dormerix.zonaazul.model.VehiclePictureBody
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.BR
import br.com.jalravo.ssa.R
import callbacks.DocumentWriter
import java.io.File
import listeners.GalleryUploadListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import upload.FileUploadTask

/**
 * The photo slots of a vehicle ("VEHICLE_EXTRA"; UploadGalleryDashboardActivity opens it for
 * request 721): each slot shows its photo's status, refreshed every few seconds while one is
 * processed. Tapping a slot opens the chooser (library or camera); the picture's upload address is
 * asked with a PictureUploadRequest, the file goes up (UploadCallback 1), then the photo is
 * registered with a second PictureUploadRequest (with its url). A slot's photo can be removed.
 */
class UploadGalleryActivity : BaseActivity() {

    companion object {
        /** Read by the chooser's click listener before it calls the screen. */
        @JvmField
        val DEFAULT_VALUE = 0

        /** How often the slots are asked again while a photo is being processed. */
        const val REFRESH_DELAY = 5000L
    }

    /** The views the screen and its listeners reach. */
    class Binding(activity: Activity) {
        @JvmField val root: View = activity.requireViewById(android.R.id.content)
        @JvmField val backButton: View = activity.requireViewById(R.id.upload_gallery_back)
        @JvmField val recyclerView: RecyclerView = activity.requireViewById(R.id.upload_gallery_list)
        @JvmField val loadingView: LoadingView = activity.requireViewById(R.id.upload_gallery_loading)
        @JvmField val progressView: LoadingView = activity.requireViewById(R.id.upload_gallery_progress)
    }

    lateinit var binding: Binding
    lateinit var adapter: BaseBindingAdapter
    lateinit var uploadGalleryChooseBottomSheet: UploadGalleryChooseBottomSheet
    lateinit var uploadImageProgressBottomSheet: UploadProgressBottomSheet

    /** The slot the user is sending a photo for. */
    var selectedMask: UploadMask? = null
    var uploadMask: UploadMask? = null
    var picturePath: String? = null

    /** The upload-address request and the registration of the uploaded photo, kept to match their answers. */
    var uploadRequest: PictureUploadRequest? = null
    var uploadEvent: PictureUploadRequest? = null

    private val api: VehicleApi by lazy {
        (application as App).component.serviceBuilder(R.string.base_url, 60).create(VehicleApi::class.java)
    }

    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { sendPicture(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_gallery)
        binding = Binding(this)
        screenName = "car-valuation/gallery"
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        adapter = BaseBindingAdapter(this, R.layout.item_upload_frame, BR.uploadMask, intArrayOf(R.id.trash))
        adapter.itemClickListener = SwitchListener(this, 6)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.backButton.setOnClickListener { onBackPressed() }
        uploadGalleryChooseBottomSheet = requireViewById(R.id.upload_gallery_choose)
        uploadGalleryChooseBottomSheet.setListener(DocumentWriter(this, 0) as UploadGalleryListener)
        uploadImageProgressBottomSheet = requireViewById(R.id.upload_gallery_upload)
        uploadImageProgressBottomSheet.setListener(GalleryUploadListener(this))
        refreshRunnable = Runnable { loadGallery() }
        binding.loadingView.show()
        loadGallery()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    override fun onPause() {
        refreshRunnable?.let { handler.removeCallbacks(it) }
        super.onPause()
    }

    /** Asks the vehicle's slots again; while a photo is processed the next ask is scheduled. */
    fun loadGallery() {
        api.getPictures(vehicle?.id).enqueue(object : Callback<List<UploadMask>> {
            override fun onResponse(call: Call<List<UploadMask>>, response: Response<List<UploadMask>>) {
                runOnUiThread {
                    binding.loadingView.hide()
                    if (!response.isSuccessful) {
                        DialogHelper.showGenericError(this@UploadGalleryActivity, screenName)
                        return@runOnUiThread
                    }
                    val masks = response.body().orEmpty()
                    adapter.setItems(masks)
                    refreshRunnable?.let { handler.removeCallbacks(it) }
                    if (masks.any { it.status == "PROCESSING" }) refreshRunnable?.let { handler.postDelayed(it, REFRESH_DELAY) }
                }
            }

            override fun onFailure(call: Call<List<UploadMask>>, t: Throwable) {
                runOnUiThread {
                    binding.loadingView.hide()
                    DialogHelper.showGenericError(this@UploadGalleryActivity, screenName)
                }
            }
        })
    }

    /** The chooser's library option: a picture is picked for the selected slot. */
    fun onGalleryOptionSelected() {
        uploadMask = selectedMask ?: uploadGalleryChooseBottomSheet.uploadMask
        picker.launch("image/*")
    }

    /** Copies the picked picture and asks where to upload it. */
    private fun sendPicture(uri: Uri) {
        val file = File(cacheDir, "gallery_${System.currentTimeMillis()}.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        picturePath = file.absolutePath
        uploadImageProgressBottomSheet.imageFile = file
        uploadImageProgressBottomSheet.setImagePath(file.absolutePath)
        uploadImageProgressBottomSheet.setUploadMask(uploadMask)
        uploadImageProgressBottomSheet.show()
        binding.loadingView.show()
        uploadRequest = PictureUploadRequest(vehicle?.id, VehiclePictureBody(uploadMask?.position))
        EventBus.getDefault().post(uploadRequest)
    }

    /** The upload address: the photo goes up there (UploadCallback 1 then registers it); the registration: the slots are asked again. */
    @Subscribe
    fun onEvent(event: PictureUploadResult) {
        if (event.tag === uploadRequest) {
            val url = event.mask?.url ?: return
            FileUploadTask(url, null).apply { listener = UploadCallback(1, this@UploadGalleryActivity, url) }.execute(picturePath, "FULL")
        } else if (event.tag === uploadEvent) {
            loadGallery()
        }
    }

    @Subscribe
    fun onEvent(event: VehicleFailure2) {
        if (event.request !== uploadRequest && event.request !== uploadEvent) return
        binding.loadingView.hide()
        uploadImageProgressBottomSheet.hide()
        DialogHelper.showError(this, event, 1, screenName)
    }

    /** The upload sheet's cancel: the photo is dropped and the slots are asked again. */
    fun cancelUpload() {
        uploadRequest = null
        uploadEvent = null
        picturePath = null
        binding.progressView.hide()
        binding.loadingView.hide()
        loadGallery()
    }

    /** Removes the photo of [mask]'s slot. */
    fun deletePicture(mask: UploadMask) {
        binding.loadingView.show()
        api.deletePicture(vehicle?.id, mask.position).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                runOnUiThread {
                    if (response.isSuccessful) loadGallery() else {
                        binding.loadingView.hide()
                        DialogHelper.showGenericError(this@UploadGalleryActivity, screenName)
                    }
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                runOnUiThread {
                    binding.loadingView.hide()
                    DialogHelper.showGenericError(this@UploadGalleryActivity, screenName)
                }
            }
        })
    }

    /** Shares [link] (the vehicle's sale page) through the system's chooser titled [title]. */
    fun share(title: String?, link: String, finishAfter: Boolean) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(send, title))
        if (finishAfter) finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(RESULT_OK, intent)
        super.onBackPressed()
        applyExitAnimation()
    }
}
