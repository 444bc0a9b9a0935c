/*
 * Routes callbacks from three sources through one class, with the branch chosen by kind: upload
 * progress for several document and picture screens, window insets for a ViewPager or a padding
 * handler, and OkHttp call results. The receiver and payload fields are cast differently for each
 * kind, so a kind must be paired with the objects its branches expect, or a ClassCastException
 * follows. Upload kinds turn completion into screen state and EventBus posts. Kind 5 parses an
 * OkHttp response and hands it to a Retrofit-style callback, and the other HTTP kind resumes a
 * coroutine continuation with the response or a translated error.
 */
package app.tag

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.internal.ViewUtils

import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.activity.ValidateDocumentActivity
import br.com.dormerix.zonaazul.model.TicketsRequestBody
import br.com.dormerix.zonaazul.model.UploadImage
import app.documents.AddRequest
import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity
import br.com.dormerix.zonaazul.model.VehiclePictureBody
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.UploadState
import br.com.jalravo.typeform.PresignedUrlResponse

import at.ConnectTimeoutException
import bt.RequestConfig
import app.events.PictureUploadRequest
import ft.RequestContext
import upload.UploadListener
import app.core4.TimeoutErrorFactory
import org.greenrobot.eventbus.EventBus
import xz.HttpCall
import xz.HttpLogger

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import retrofit2.Callback as RetrofitCallback

// kind selects which of the merged callbacks this instance implements
@Suppress("UNCHECKED_CAST")
class UploadCallback(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?
) : UploadListener, OnApplyWindowInsetsListener, Callback {

    /**
     * Kind 3: the fresh Rect becomes the receiver and is reused as scratch space on every insets
     * pass, and the pager is the payload.
     */
    constructor(viewPager: ViewPager) : this(3, Rect(), viewPager)

    /**
     * Kind 6: onFailure and onResponse resume this continuation, using the request context only to
     * describe timeouts.
     */
    constructor(requestContext: RequestContext, continuation: CancellableContinuation<Response>) :
        this(6, requestContext, continuation)

    /**
     * Kind 5 swaps the argument order: the callback becomes the receiver and the call becomes the
     * payload, which is the layout the kind 5 branches cast to.
     */
    constructor(call: HttpCall<Any?>, callback: RetrofitCallback<Any?>) : this(5, callback, call)

    /** The document screen's form (kind 21): the screen, then where the photo goes (UploadImage). */
    constructor(receiver: Any?, payload: Any?, flag: Boolean, kind: Int) : this(kind, receiver, payload)

    /**
     * Only logs; kinds 1 and 21 have nothing to do when an upload starts.
     */
    override fun onStart() {
        // Upload kinds: 0 drives TagDisputeWithUploadActivity, 1 UploadGalleryActivity, and any
        // other value ValtaNexUploadActivity.
        when (kind) {
            0 -> Log.i("UPLOAD", "Upload iniciado")
            1, 21 -> {}
            else -> Log.i("UPLOAD>>", "uploadStart: ")
        }
    }

    /**
     * The payload means something different for each kind: an uploaded URL string for kinds 0 and
     * 1, an UploadImage for 21, and a PresignedUrlResponse for every other kind.
     */
    override fun onComplete() {
        when (kind) {
            0 -> {
                val activity = receiver as TagDisputeWithUploadActivity
                activity.setUploading(false)
                activity.setUploadSucceeded(true)
                activity.setUploadError(null)
                activity.uploadedUrl = payload as String?
                activity.lastUpload = activity.currentUpload
                // File size and name are only refreshed when a file is still selected; otherwise
                // the previous values stay.
                val file = activity.selectedFile
                if (file != null) {
                    activity.setFileSize(TagDisputeWithUploadActivity.formatFileSize(file.length()))
                    activity.fileName.value = TagDisputeWithUploadActivity.fileNameOf(file)
                }
                // Runs after every field above is set, so the refresh sees the finished upload.
                activity.refreshUploadState()
            }
            1 -> {
                val activity = receiver as UploadGalleryActivity
                activity.uploadImageProgressBottomSheet.hide()
                activity.binding.progressView.hide()
                // The event is kept on the activity as well as posted; a missing vehicle or mask
                // yields null id or position rather than failing.
                activity.uploadEvent = PictureUploadRequest(
                    activity.vehicle?.id,
                    VehiclePictureBody(activity.uploadMask?.position, payload as String?)
                )
                EventBus.getDefault().post(activity.uploadEvent)
            }
            21 -> {
                // The photo is up: it is handed to the order as the document asked for.
                val activity = receiver as ValidateDocumentActivity
                val vehicle = activity.vehicle
                // The screen is switched to LOADING before the add request is posted, so it is
                // waiting while subscribers handle the request.
                activity.setLocalStatus("LOADING", null)
                activity.addRequest = AddRequest(
                    activity.documentType,
                    TicketsRequestBody(vehicle?.registrationPlate, vehicle?.renavam, vehicle?.ownersDocument, vehicle?.state,
                        activity.category, activity.orderId, activity.documentType),
                    (payload as UploadImage).image,
                    activity.relation
                )
                EventBus.getDefault().post(activity.addRequest)
            }
            else -> {
                val activity = receiver as ValtaNexUploadActivity
                val response = payload as PresignedUrlResponse
                activity.privateUrl = response.privateUrl
                activity.previewUrl = response.previewUrl
                activity.field?.properties?.buttonVisibilityMode
                UploadState.uploadFinished.value = true

                // Example: a preview URL ending in scan.pdf gives extension pdf, MIME
                // application/pdf and upload type "pdf"; any type not listed, or no type found,
                // falls to "archive".
                val extension = MimeTypeMap.getFileExtensionFromUrl(response.previewUrl)
                val mimeType = if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) else null
                val uploadType = when (mimeType) {
                    "image/png", "image/jpg", "image/jpeg" -> "image"
                    "video/mp4", "video/webm", "video/ogg" -> "video"
                    "text/plain" -> "text"
                    "application/pdf" -> "pdf"
                    else -> "archive"
                }

                activity.binding.setUploadType(uploadType)
                activity.binding.loadingIndicator.stop()

                val previewUrl = response.previewUrl
                val uploadUrl = response.uploadUrl
                Log.i("UPLOAD>>", "uploadComplete! \nuploadType:$uploadType \npreviewUrl:$previewUrl  \nuploadUrl:$uploadUrl")
            }
        }
    }

    /**
     * Kind 0 only clears the uploading flag and logs, with no dialog; the other kinds show an
     * error to the user.
     */
    override fun onError(throwable: Throwable) {
        when (kind) {
            0 -> {
                val activity = receiver as TagDisputeWithUploadActivity
                activity.setUploading(false)
                Log.e("UPLOAD", "Upload error: " + throwable)
            }
            1 -> DialogHelper.showGenericError(receiver as UploadGalleryActivity, null)
            21 -> {
                // The photo did not go up: the document is asked for again.
                val activity = receiver as ValidateDocumentActivity
                DialogHelper.showGenericError(activity, activity.screenName)
                // Returning to OPEN lets the user pick and send the document again.
                activity.setLocalStatus("OPEN", null)
            }
            else -> {
                val activity = receiver as ValtaNexUploadActivity
                DialogHelper.showMessage(
                    1,
                    activity,
                    "Problema ao tentar fazer upload da imagem. Tentar novamente.",
                    activity.errorDialogListener
                )

                // Clearing the upload type and stopping the indicator undoes the loading state set
                // up for the upload.
                activity.binding.setUploadType(null)
                activity.binding.loadingIndicator.stop()

                Log.i("UPLOAD>>", "uploadError! \nthrowable:$throwable")
            }
        }
    }

    /**
     * Only the first value is read, so every branch needs at least one argument. Kinds 0, 1 and 21
     * ignore a null value, while the last branch requires it to be non-null.
     */
    override fun onProgress(vararg ints: Int?) {
        when (kind) {
            0 -> {
                val percent = ints[0]
                if (percent != null) {
                    val activity = receiver as TagDisputeWithUploadActivity
                    activity.uploadProgress.intValue = percent
                }
            }
            1 -> {
                val value = ints[0]
                if (value != null) {
                    // the upload covers the first 70% of the progress shown
                    val progress = (value * 0.7).toInt()
                    val activity = receiver as UploadGalleryActivity
                    // runOnUiThread hands the bottom sheet update to the main thread.
                    activity.runOnUiThread { activity.uploadImageProgressBottomSheet.setProgress(progress, false) }
                }
            }
            21 -> {
                val value = ints[0]
                if (value != null) {
                    val activity = receiver as ValidateDocumentActivity
                    activity.uploadProgress = value
                    activity.binding.progressBar.progress = value
                    // Shown as a plain percentage, for example 42 gives "42%".
                    activity.binding.progressText.text = "$value%"
                }
            }
            else -> {
                val activity = receiver as ValtaNexUploadActivity
                activity.uploadProgress = ints[0]!!
                // Formatted with the default locale, so 42 is logged as "42%".
                Log.i("UPLOAD>>", "uploadProgress: " + String.format(Locale.getDefault(), "%d%%", activity.uploadProgress))
            }
        }
    }

    /**
     * Kind 2 hands the insets to a padding handler; the default branch spreads the insets across
     * the children of a ViewPager.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            2 -> {
                val handler = receiver as ViewUtils.OnApplyWindowInsetsListener
                val initial = payload as ViewUtils.RelativePadding
                // A fresh copy on each call lets the handler change the padding without altering
                // the initial values kept in payload.
                val state = ViewUtils.RelativePadding(0, 0, 0, 0)
                state.start = initial.start
                state.top = initial.top
                state.end = initial.end
                state.bottom = initial.bottom
                handler.onApplyWindowInsets(view, insets, state)
            }
            else -> {
                val pager = payload as ViewPager
                // The pager handles the insets first, and if it consumes them they are returned as
                // they are.
                var applied = ViewCompat.onApplyWindowInsets(view, insets)
                if (!applied.isConsumed) {
                    // keep only the insets that every child leaves unconsumed
                    val rect = receiver as Rect
                    // The Rect is reset to the full system insets before the children are checked,
                    // so values from an earlier pass never carry over.
                    rect.left = applied.systemWindowInsetLeft
                    rect.top = applied.systemWindowInsetTop
                    rect.right = applied.systemWindowInsetRight
                    rect.bottom = applied.systemWindowInsetBottom
                    val childCount = pager.childCount
                    for (i in 0 until childCount) {
                        // Each child receives the same uncut insets, and the Rect keeps the
                        // smallest value seen on each side. Example: with a top inset of 48,
                        // children that return 48 and 0 leave a top of 0.
                        val childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied)
                        rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
                        rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
                        rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
                        rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
                    }
                    // Returns new insets that hold the per-side minimums; the original insets
                    // object is left unchanged.
                    applied = applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
                }
                applied
            }
        }
    }

    /**
     * Kind 5 reports the failure against the Retrofit-style call rather than the OkHttp one. An
     * exception thrown by the callback goes through HttpLogger.throwIfFatal and is otherwise
     * printed.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            5 -> {
                try {
                    (receiver as RetrofitCallback<Any?>).onFailure(payload as HttpCall<Any?>, e)
                } catch (e2: Throwable) {
                    HttpLogger.throwIfFatal(e2)
                    e2.printStackTrace()
                }
            }
            else -> {
                val continuation = payload as CancellableContinuation<Response>
                // A cancelled continuation is not resumed at all.
                if (!continuation.isCancelled) {
                    val requestContext = receiver as RequestContext
                    var error: Throwable = e
                    // When the IOException carries suppressed exceptions, the first of them is
                    // reported in its place.
                    if (e.suppressed.isNotEmpty()) {
                        error = e.suppressed[0]
                    }
                    if (error is SocketTimeoutException) {
                        val message = error.message
                        // Example: a timeout whose message contains "connect" in any case becomes
                        // a ConnectTimeoutException naming the URL and the configured connect
                        // timeout. If there is no config, the timeout reads "unknown", and other
                        // timeouts go to TimeoutErrorFactory.
                        error = if (message != null && message.contains("connect", ignoreCase = true)) {
                            val timeout: Any =
                                (requestContext.timeoutConfig() as RequestConfig?)?.connectTimeoutMillis ?: "unknown"
                            ConnectTimeoutException(
                                "Connect timeout has expired [url=${requestContext.url}, connect_timeout=$timeout ms]",
                                error
                            )
                        } else {
                            TimeoutErrorFactory.create(requestContext, error)
                        }
                    }
                    // Errors that are not socket timeouts pass through unchanged.
                    continuation.resumeWith(Result.failure(error))
                }
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            5 -> {
                val callback = receiver as RetrofitCallback<Any?>
                val httpCall = payload as HttpCall<Any?>
                val parsed = try {
                    // A parse failure is sent to the callback's onFailure instead, and the early
                    // return keeps onResponse from also being called.
                    httpCall.parseResponse(response)
                } catch (e: Throwable) {
                    HttpLogger.throwIfFatal(e)
                    try {
                        callback.onFailure(httpCall, e)
                    } catch (e1: Throwable) {
                        HttpLogger.throwIfFatal(e1)
                        e1.printStackTrace()
                    }
                    return
                }
                try {
                    // Exceptions thrown by the callback's own handler are caught, so they do not
                    // reach OkHttp unless throwIfFatal rethrows them.
                    callback.onResponse(httpCall, parsed)
                } catch (e: Throwable) {
                    HttpLogger.throwIfFatal(e)
                    e.printStackTrace()
                }
            }
            else -> {
                // If the OkHttp call was cancelled, the response is dropped and the continuation
                // is not resumed.
                if (!call.isCanceled()) {
                    (payload as CancellableContinuation<Response>).resumeWith(Result.success(response))
                }
            }
        }
    }
}
