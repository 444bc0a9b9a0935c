/*
 * Routes touch events to one of many behaviours chosen by kind, casting target to the type that
 * kind needs. Two kinds drag a bottom sheet down with the finger and close it when it is released
 * far enough. One drags a content view by its top margin, then either dismisses it or slides it
 * back and re-arms its hide timer. Others hide the keyboard, forward the event to an inner view or
 * log analytics. The Boolean result tells Android whether the touch was consumed; false lets the
 * view's own handling continue, and most branches force the event non-null with !!.
 */
package app.dialog.listeners

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import app.dispatch.AnalyticsTracker
import app.sheets.BankSlipAddressSheet
import app.sheets.MaintenanceSelectPartsBottomSheet
import endicon.RepeatingTapListener
import app.ui2.AppConstants
import app.ui2.SlideAnimation

import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.MicroInsuranceAddressActivity
import br.com.dormerix.zonaazul.activity.SendMailActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexInputActivity
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView

import com.google.android.material.search.SearchView

import bindings.ZulFormInputBinding

class SwitchTouchListener(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean = when (kind) {
        0 -> {
            target as CancelDialog
            // y is relative to the view, and touchStartY is stored on the dialog between calls, so
            // a DOWN must arrive before MOVE gives sensible offsets.
            val y = event!!.y.toInt()
            val translationY: Float

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    target.touchStartY = y
                }

                MotionEvent.ACTION_MOVE -> {
                    translationY = (y - target.touchStartY).toFloat()

                    // The value is clamped at 0 so the sheet only moves down. For example, a start
                    // at 100 with the finger at 40 gives -60, which is kept at 0.
                    target.requireBinding().sheetContainer.translationY = Math.max(translationY, 0f)
                }

                MotionEvent.ACTION_UP -> {
                    // On release the sheet closes if it was dragged more than 50 px or the touch
                    // began above maxY. For example, a 2000 px screen with an 800 px sheet gives
                    // maxY 1180, so a touch starting at 900 closes it.
                    val maxY = ViewUtils.getScreenSize(target)!!.y - (target.requireBinding().sheetContainer.measuredHeight + 20)
                    if (target.requireBinding().sheetContainer.translationY > 50 || target.touchStartY < maxY) {
                        target.close(false)
                    }
                }
            }

            true
        }

        1 -> {
            // Uses the same drag-to-close logic as kind 0, reading binding directly instead of
            // requireBinding().
            target as ProductBuyDialog
            val y = event!!.y.toInt()
            val translationY: Float

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    target.touchStartY = y
                }

                MotionEvent.ACTION_MOVE -> {
                    translationY = (y - target.touchStartY).toFloat()

                    target.binding.sheetContainer.translationY = Math.max(translationY, 0f)
                }

                MotionEvent.ACTION_UP -> {
                    val maxY = ViewUtils.getScreenSize(target)!!.y - (target.binding.sheetContainer.measuredHeight + 20)
                    if (target.binding.sheetContainer.translationY > 50 || target.touchStartY < maxY) {
                        target.close(false)
                    }
                }
            }

            true
        }

        2 -> {
            target as RepeatingTapListener
            if (event!!.action == MotionEvent.ACTION_UP) {
                if (SystemClock.uptimeMillis() - target.lastToggleTime !in 0L..300L) {
                    target.wasShowing = false
                }
                target.stopInterval()
                target.wasShowing = true
                target.lastToggleTime = SystemClock.uptimeMillis()
            }

            // Returns false so the view's own handling still runs after the interval stops.
            false
        }

        3 -> {
            target as FormMaskedInputView
            // Consumption follows whatever the inner edit text reports.
            target.binding.editText.onTouchEvent(event!!)
        }

        4 -> {
            target as AppConstants
            val binding = target.binding
            // rawY is screen-absolute, so the margin maths stays stable while the view itself
            // moves.
            val rawY: Int = if (event != null) event.rawY.toInt() else 0
            val relativeLayout = binding.content.layoutParams as RelativeLayout.LayoutParams
            val relativeLayoutTop = relativeLayout.topMargin

            if (event != null && event.action == MotionEvent.ACTION_UP) {
                // A release with a negative top margin dismisses the view; otherwise it slides
                // back and the hide is rescheduled after displayTime.
                if (relativeLayoutTop < 0) {
                    target.dismiss()
                } else {
                    val lessThanTop = SlideAnimation(target)
                    binding.content.clearAnimation()
                    binding.content.startAnimation(lessThanTop)
                    target.hideTask = DelayUtils.runDelayed(target.delayHost, target.hideAction, target.displayTime, true)
                }
            } else if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                // Cancels the pending auto-hide so it cannot fire mid-drag. touchOffset keeps the
                // finger's distance from the view top, so rawY 150 with margin 20 gives 130.
                DelayUtils.cancel(target.hideTask)
                val param: RelativeLayout.LayoutParams = v?.layoutParams as RelativeLayout.LayoutParams
                target.touchOffset = rawY - param.topMargin
            } else if (event != null && event.action == MotionEvent.ACTION_MOVE) {
                val topMargin = rawY - target.touchOffset
                // Moves above 60 are ignored, so the view can be dragged up freely but no lower
                // than 60; offset 130 with the finger at 200 gives 70, so nothing moves.
                if (v != null && topMargin <= 60) {
                    val params: RelativeLayout.LayoutParams =
                        v.layoutParams as RelativeLayout.LayoutParams
                    params.leftMargin = 0
                    params.topMargin = topMargin
                    params.rightMargin = 0
                    params.bottomMargin = 0

                    v.layoutParams = params
                }
            }

            true
        }

        5 -> {
            target as ActivationDetailActivity
            if (event!!.action == MotionEvent.ACTION_UP) {
                // The stop dialog opens only on release, but the analytics event is logged for
                // every touch event delivered, including DOWN and MOVE.
                target.openStopDialog(false)
            }

            AnalyticsTracker.getInstance(target)
                    .logEvent("vacancy_exit_check")

            true
        }

        6 -> {
            (target as MicroInsuranceAddressActivity).hideKeyboard()
            false
        }

        7 -> {
            val mgr: InputMethodManager =
                (target as SendMailActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the touched view's window token, so v must be non-null here.
            mgr.hideSoftInputFromWindow(v!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            false
        }

        8 -> {
            (target as WebViewActivity).binding.webView.onTouchEvent(event!!)
        }

        9 -> {
            (target as BankSlipAddressSheet).hideKeyboard()
            false
        }

        10 -> {
            (target as MaintenanceSelectPartsBottomSheet).hideKeyboard()
            false
        }

        11 -> {
            val context = target as Context
            // Logs on every event, but only MOVE is consumed, so taps still pass through to the
            // view.
            event!!
            AnalyticsTracker.getInstance(context)
                .logEvent("watch_video_tutorial")

            if (event.action == MotionEvent.ACTION_MOVE) {
                true
            } else {
                false
            }
        }

        12 -> {
            target as ValtaNexInputActivity
            val binding: ZulFormInputBinding = target.binding
            val field: FormMaskedInputView = binding.maskedInput
            // Moves focus to the masked input and returns false, so the touch carries on to the
            // view.
            target.focusInput(field)
            false
        }

        else -> {
            // Catches any kind not matched above: it hides a showing SearchView and does not
            // consume the touch.
            target as SearchView
            if (target.isShowing) {
                target.hide()
            }
            false
        }
    }
}
