/*
 * Routes every click to one of thirteen behaviours chosen by an integer action code, using the two
 * untyped payloads, target and argument, cast to whatever that code expects. A mismatched payload
 * type fails at the cast with a ClassCastException. Code 0 splits RecyclerView clicks among
 * header, item and footer listeners, and 1 logs an error report to analytics. Other codes open
 * links, dismiss overlays, finish or start activities, post delayed runnables or show a date
 * picker. Any code not listed crops a captured view into an image file and, for gallery uploads,
 * posts an upload request on the EventBus.
 */
package app.clicks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import br.com.dormerix.zonaazul.activity.BankSlipActivity
import br.com.dormerix.zonaazul.activity.NoConnectionActivity
import br.com.dormerix.zonaazul.activity.NoConnectionDetailActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.ProductListActivity
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.model.Link
import br.com.dormerix.zonaazul.model.VehiclePictureBody
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R

import app.events.PictureUploadRequest
import app.dispatch.AnalyticsTracker
import app.ui2.AppConstants
import app.ui2.DeferredAction
import app.ui2.FormRunnable
import app.ui2.RegisterVehicleSheet
import app.sheets.InsurerBonusSheet
import app.sheets.MaintenanceSelectPartsBottomSheet
import app.sheets.UploadProgressBottomSheet
import listeners.GalleryUploadListener
import routing.AppLinkRouter
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.track
import org.greenrobot.eventbus.EventBus

import java.util.Date
import java.util.HashMap
import java.util.regex.Pattern

/**
 * One instance is bound to a single action code and its payloads; nothing is stored between
 * clicks, so each click re-reads the current state of the target.
 */
class ClickActionListener(
    val action: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {

            0 -> {
                val vh = target as BindingViewHolder
                val adapter = argument as BaseBindingAdapter
                val itemClickListener = adapter.itemClickListener
                val headerListener = adapter.headerClickListener
                val footerListener = adapter.footerClickListener

                val pos = vh.adapterPosition
                // A position of -1 means the holder currently has no adapter position, so the
                // click is dropped.
                if (pos == -1) return

                val headerCount = adapter.getHeaderCount()
                val itemCount = adapter.getContentCount()

                // Positions are laid out as headers, then content, then footers. With 2 headers
                // and 5 items, pos 1 is header 1, pos 4 is item 2 (4-2), and pos 8 falls through
                // to footer 1 (8-2-5).
                if (headerCount > 0 && pos < headerCount) {
                    if (headerListener != null) {
                        adapter.headers[pos] as SectionItem
                        headerListener.onHeaderClick()
                    }
                } else if (itemCount > 0 && pos - headerCount < itemCount) {
                    if (itemClickListener != null) {
                        // The item and the index passed to the listener are content-relative, with
                        // headers subtracted.
                        itemClickListener.onItemClick(view, adapter.getItem(pos - headerCount), pos - headerCount)
                    }
                } else {
                    if (footerListener != null) {
                        // The footer index subtracts both headers and content items from the
                        // adapter position.
                        footerListener.onFooterClick(
                            view,
                            adapter.footers[pos - headerCount - itemCount] as SectionItem,
                            pos - headerCount - itemCount
                        )
                    }
                }
            }

            1 -> {
                var endpoint = target as String?
                val body = argument as String?

                val props = HashMap<String, Any?>()
                // The formatted time of the click goes into the event properties.
                props["timestamp"] =
                    CurrencyFormatter.formatTimestamp(Date())

                if (endpoint != null) {
                    // Only the first version segment found is used. The endpoint is cut at its
                    // end, so everything before it goes too: "/api/v2/users" becomes "/users". An
                    // endpoint without one is kept whole.
                    val pattern = Pattern.compile("/v\\d{1,2}")
                    val matcher = pattern.matcher(endpoint)
                    if (matcher.find()) {
                        endpoint = endpoint.substring(matcher.end())
                    }
                }

                props["endpoint"] = endpoint
                // The body text is placed verbatim inside a JSON message field.
                props["response_body"] = "{\"message\":\"$body\"}"

                // The stripped endpoint is logged both as the event label and in the properties.
                AnalyticsTracker.getInstance(view.context)
                    .logEvent("Error", "report-problem", "click", endpoint, props)
            }

            2 -> {
                val handler = target as Snackbar
                val listener = argument as View.OnClickListener
                // The wrapped listener receives the click first; only then is the snackbar
                // tracked.
                listener.onClick(view)
                handler.track(1)
            }

            3 -> {
                val link = target as Link
                val context = (argument as TextView).context
                // A link with a null or empty URL does nothing.
                if (link.getUrl() != null && !link.getUrl().isEmpty()) {
                    AppLinkRouter.instance().openUri(context, Uri.parse(link.getUrl()))
                }
            }

            4 -> {
                val overlay = target as AppConstants
                val action = argument as View.OnClickListener?
                overlay.callback = null
                // The callback is nulled before dismissal, and the optional listener runs only
                // after the overlay is gone.
                overlay.dismiss()
                action?.onClick(view)
            }

            5 -> {
                val sheet = target as RegisterVehicleSheet
                val context = argument as Context
                AnalyticsTracker.getInstance(sheet.context).logEvent(
                    AnalyticsTracker.buildScreenName(null, R.string.screen_renavam, context),
                    "renavam",
                    "click",
                    "back",
                    null,
                    false
                )
                // The keyboard is hidden right away, while FormRunnable runs on the main looper
                // 300 ms later.
                sheet.hideKeyboard()
                Handler(Looper.getMainLooper()).postDelayed(FormRunnable(sheet, 3), 300L)
            }

            6 -> {
                val activity = target as BankSlipActivity
                val overlay = argument as AppConstants
                // Result code 0 is returned with the activity's own intent, and the activity
                // finishes before the overlay is dismissed.
                activity.setResult(0, activity.intent)
                activity.finish()
                overlay.dismiss()
            }

            7 -> {
                val activity = target as NoConnectionActivity
                val plate = argument as String?
                val intent = Intent(activity, NoConnectionDetailActivity::class.java)
                // The plate is passed as an extra even when it is null.
                intent.putExtra("plate", plate)
                activity.startActivity(intent)
            }

            8 -> {
                val activity = target as PixPaymentActivity
                val overlay = argument as AppConstants
                // Result code 0 is set with the activity's own intent, then the activity finishes
                // and the overlay is dismissed, in the same order as code 6.
                activity.setResult(0, activity.intent)
                activity.finish()
                overlay.dismiss()
            }

            9 -> {
                val activity = target as ProductListActivity
                val overlay = argument as AppConstants
                if (activity.productOrder != null) {
                    val order = activity.productOrder!!
                    // Only an order whose type equals "CAD" sets the SECOND_PAYMENT_DENIED
                    // preference to true. A missing order or type leaves it unchanged.
                    if (order.type != null && order.type.equals("CAD")) {
                        Log.i("SECOND>>", "SECOND_PAYMENT_DENIED -> INTERACT!")
                        ViewUtils.savePreference(activity, "SECOND_PAYMENT_DENIED", true)
                    }
                }
                // The pending order is submitted whether or not the flag was saved.
                activity.submitOrder(activity.pendingOrder, null, 301)
                overlay.dismiss()
            }

            10 -> {
                val sheet = target as InsurerBonusSheet
                @Suppress("UNCHECKED_CAST")
                val cards = argument as Array<RelativeLayout>
                sheet.clearSelection()
                // Selection is 1-based: the third card gives 3. A view missing from the array
                // gives indexOf -1, so the selection becomes 0.
                val index = (cards.indexOf(view) + 1).also { sheet.selected = it }
                sheet.binding.setSelection(index)
                // The follow-up action runs on the main looper 200 ms after the selection is
                // shown.
                Handler(Looper.getMainLooper()).postDelayed(DeferredAction(sheet, 24), 200L)
            }

            11 -> {
                val sheet = target as MaintenanceSelectPartsBottomSheet
                val context = argument as Context
                // While the sheet is editing, the click does nothing. Without a fragment manager,
                // the picker is skipped silently.
                if (!sheet.isEditing) {
                    sheet.hideKeyboard()
                    val fm = sheet.fragmentManager ?: return
                    val builder = MaterialDatePicker.Builder.datePicker()
                    builder.setTitleText("Selecione a data")
                    builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                    val picker = builder.build()
                    picker.show(fm, "")
                    // The picked date becomes the sheet's date and the date row is rebuilt.
                    picker.addOnPositiveButtonClickListener { selection ->
                        sheet.date = Date(selection)
                        // The picker's selection is a millisecond timestamp, which becomes the
                        // Date directly.
                        sheet.setupDateEditText(context)
                    }
                }
            }

            else -> {
                // This branch handles every action code not listed above.
                val sheet = target as UploadProgressBottomSheet
                val context = argument as Context
                val b = sheet.binding

                // Controls are hidden and processing is shown before the view is drawn into the
                // bitmap.
                b.setControlsVisible(false)
                b.setProcessing(true)

                val old = b.captureView
                // The bitmap matches captureView's current size, so a view not yet laid out, with
                // zero width or height, makes createBitmap throw.
                val bitmap = Bitmap.createBitmap(old.width, old.height, Bitmap.Config.ARGB_8888)
                old.draw(Canvas(bitmap))

                val rect = Rect()
                b.frameView.getDrawingRect(rect)
                // The frame rectangle is moved into rootLayout coordinates and then used unchanged
                // as pixel offsets in captureView's bitmap. The crop therefore lines up only when
                // both share an origin. At 3x density, a frame top of 300 px starts the crop at
                // 300-60 = 240 px, and the crop must fit inside the bitmap.
                b.rootLayout.offsetDescendantRectToMyCoords(b.frameView, rect)

                // Crop the captured view to the frame area, shifted up by 20dp
                val cropped = Bitmap.createBitmap(
                    bitmap,
                    rect.left,
                    rect.top - ViewUtils.dpToPx(20f).toInt(),
                    rect.width(),
                    rect.height()
                )
                // The preview shows the cropped bitmap in place of the hidden live capture view.
                b.previewImage.setImageDrawable(BitmapDrawable(sheet.resources, cropped))
                b.captureView.visibility = View.GONE

                // The saved file is kept on the sheet and its path is read below with a null-safe
                // call.
                sheet.imageFile = ViewUtils.saveBitmapToFile(
                    context,
                    cropped
                )

                b.uploadingView.visibility = View.VISIBLE

                // An upload is published only when a listener is set: the gallery's listener, whose
                // owner is the UploadGalleryActivity.
                sheet.listener?.let { watcher ->
                    val path = sheet.imageFile?.absolutePath
                    val activity = (watcher as GalleryUploadListener).owner as UploadGalleryActivity
                    activity.picturePath = path
                    activity.binding.loadingView.show()
                    // The vehicle id and mask position may each be null. The request is stored on
                    // the activity before it is posted, so the activity keeps a reference to what
                    // was sent.
                    activity.uploadRequest = PictureUploadRequest(
                        activity.vehicle?.id,
                        VehiclePictureBody(activity.uploadMask?.position)
                    )
                    // The request goes to subscribers of the default EventBus. Without a sheet
                    // listener nothing is posted, and the upload view is left showing.
                    EventBus.getDefault().post(activity.uploadRequest)
                }
            }
        }
    }
}
