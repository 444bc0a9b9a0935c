/*
 * A full-screen payment options sheet that adds itself to the activity's content view, lists the
 * given payment options and shows a detail panel for a chosen one. show() must run first, because
 * it sets the activity, options and category that refresh() and selectPaymentOption() read. It
 * binds data, logs an analytics screen and, if the sheet is not already up, attaches the view and
 * starts animateSheet(false). animateSheet() slides the content and fades the overlay, using
 * isAnimating to block overlapping runs. Clicks are passed to PaymentOptionClickAction or
 * ItemClickCallback objects as small integer codes together with this view.
 */
package app.payment.sheet

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R

import app.clicks.BaseBindingAdapter
import booking.compose.CallbackDispatcher as ItemClickCallback
import app.dispatch.AnalyticsTracker
import app.clicks.ClickListenerWrapper
import app.dialog.listeners.AnimationEndListener
import app.databinding.BottomSheetPaymentOptionsBinding
import decoration.SpacingItemDecoration

import java.util.HashMap
import java.util.Locale

import kotlin.jvm.JvmOverloads

class PaymentOptionsBottomSheet
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: BottomSheetPaymentOptionsBinding
    val paymentOptionsAdapter: BaseBindingAdapter
    // Set only by show(). Reading it, or debitCategory or activity, before show() has run throws
    // UninitializedPropertyAccessException.
    lateinit var paymentOptions: List<PaymentOption>
    lateinit var debitCategory: String
    lateinit var activity: Activity
    // Stored by setDismissEventListener(); this class never calls it itself.
    var dismissListener: DismissEventListener? = null
    var selectedOption: PaymentOption? = null
    // Becomes true once animateSheet(false) brings the sheet on screen and false after
    // animateSheet(true). show() reads it to choose between attaching the view again or only
    // rebinding data.
    var isCollapsed = false
    var canBack = false
    // Set by animateSheet() and never cleared in this class. While it stays true, every later
    // animateSheet() call returns at once.
    var isAnimating = false

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_payment_options, this, true)
        // The overlay and the back button get plain actions with codes 0 and 1. The confirm and
        // change buttons below use codes 2 and 3 wrapped in ClickListenerWrapper.
        binding.overlay.setOnClickListener(
            PaymentOptionClickAction(
                this,
                0
            )
        )
        binding.backButton.setOnClickListener(
            PaymentOptionClickAction(
                this,
                1
            )
        )
        val optionsInnerBinding = binding.optionDetail
        optionsInnerBinding.confirmButton.setOnClickListener(
            ClickListenerWrapper(PaymentOptionClickAction(this, 2))
        )
        optionsInnerBinding.changeButton.setOnClickListener(
            ClickListenerWrapper(PaymentOptionClickAction(this, 3))
        )
        // The list uses item_payment_option rows. Item spacing is 15dp, and nested scrolling is
        // turned off so the list scrolls with the sheet content.
        paymentOptionsAdapter =
            BaseBindingAdapter(context, R.layout.item_payment_option, 151, null)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = paymentOptionsAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(
            SpacingItemDecoration(0, 0, 0, ViewUtils.dpToPx(15F).toInt(), true)
        )
        recyclerView.isNestedScrollingEnabled = false
        // Taps on a list row go to ItemClickCallback with this view and code 2.
        paymentOptionsAdapter.itemClickListener = ItemClickCallback(this, 2)
    }

    // Runs show() again with the last activity, options and category. Because isCollapsed is then
    // true, it only rebinds data and does not add the view again.
    fun refresh() {
        show(activity, paymentOptions, debitCategory)
    }

    fun animateSheet(isExpanding: Boolean) {
        // The guard sits before any visibility change, so an ignored call also leaves visibility
        // and isCollapsed as they were.
        if (isAnimating) return
        isAnimating = true
        val animDuration: Long = 300

        visibility = View.VISIBLE
        isCollapsed = !isExpanding

        if (!isExpanding) {
            binding.sheetContainer.visibility = View.VISIBLE
        }
        // The translation is a fraction of the content's own height. Passing true moves it from 0
        // to 1, which slides it down out of place. Passing false moves it from 1 to 0, which
        // slides it up into place.
        val valueFrom = if (isExpanding) 0f else 1f
        val valueTo = if (isExpanding) 1f else 0f

        val anim: Animation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                valueFrom,
                Animation.RELATIVE_TO_SELF,
                valueTo
            )
        anim.duration = animDuration
        anim.interpolator = DecelerateInterpolator(1.5f)
        // The end listener gets this view and the direction, so follow-up work when the animation
        // ends happens outside this method.
        anim.setAnimationListener(AnimationEndListener(this, isExpanding, 6))

        val contentLayout = binding.contentLayout
        val overlayLayout = binding.overlay

        contentLayout.startAnimation(anim)

        overlayLayout.clearAnimation()
        // isCollapsed was just set to !isExpanding, so bringing the sheet up fades the overlay
        // from 0 to 1, and hiding it fades from 1 to 0.
        val nnValueFrom = if (isCollapsed) 0f else 1f
        val nnValueTo = if (isCollapsed) 1f else 0f
        val alphaAnim = AlphaAnimation(nnValueFrom, nnValueTo)
        // The fade lasts 400 ms, 100 ms longer than the 300 ms slide, so the overlay finishes
        // after the content.
        alphaAnim.duration = animDuration + 100
        alphaAnim.interpolator = LinearInterpolator()

        overlayLayout.startAnimation(alphaAnim)
    }

    fun show(activity: Activity, paymentOptions: List<PaymentOption>, debitCategory: String) {
        this.activity = activity
        val offsetDecor = ViewUtils.getNavigationBarHeight(activity)
        // Bottom padding equals the navigation bar height, so the last list items are not drawn
        // under the system bar.
        binding.contentLayout.setPadding(0, 0, 0, offsetDecor)
        this.paymentOptions = paymentOptions
        this.debitCategory = debitCategory
        AnalyticsTracker.getInstance(context).trackScreen(
            activity,
            AnalyticsTracker.buildScreenName(
                debitCategory,
                R.string.screen_payment_option_options,
                context
            )
        )
        binding.optionDetail.setIsPix(false)
        // Clearing the bound option returns the layout to list mode. canBack is set to false to
        // match.
        binding.setPaymentOption(null)
        binding.setDebitCategory(debitCategory)
        canBack = false
        paymentOptionsAdapter.setItems(paymentOptions)
        // On the first call isCollapsed is false, so the view is attached and animated in. On
        // later calls while it is showing, only the data above changes.
        if (!isCollapsed) {
            visibility = View.INVISIBLE
            val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
            val fillParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            fillParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            fillParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The view must be detached from any old parent first, because ViewGroup.addView
            // throws when the child already has a parent.
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
            rootView!!.addView(this, fillParams)
            animateSheet(false)
        }
    }

    // Binds the detail panel and logs two analytics records: a choose_payment_method event and a
    // detail screen that carries tax_amount and the method. It needs show() to have run first, and
    // paymentOptions.first() throws on an empty list.
    fun selectPaymentOption(activity: Activity, option: PaymentOption?) {
        this.activity = activity
        canBack = true
        // If option is null this passes null rather than false.
        binding.optionDetail.setIsPix(option?.paymentType?.equals("PIX"))
        binding.setPaymentOption(option)
        // A paymentType of "PIX" gives "pix"; any other value, or a null option, gives "credit".
        val method = if (option?.paymentType.equals("PIX") == true) "pix" else "credit"
        // The amount always comes from the first option in the list, not the selected one, and
        // falls back to an empty string when totalDisplay is null.
        val tax_amount = paymentOptions.first().totalDisplay?.toString() ?: ""
        val params: HashMap<String, String> = hashMapOf(
            Pair("tax_amount", tax_amount),
            Pair("event_parameter_1", method)
        )
        val bundle = Bundle()
        bundle.putString(
            "event_parameter_1",
            method.lowercase(Locale.ROOT)
        )
        AnalyticsTracker.getInstance(context)
            .logEvent(bundle, "choose_payment_method")

        AnalyticsTracker.getInstance(context).trackScreen(
            null,
            AnalyticsTracker.buildScreenName(
                debitCategory,
                R.string.screen_payment_option_detail,
                context
            ), params
        )
    }

    fun setDismissEventListener(listener: DismissEventListener?) {
        dismissListener = listener
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
