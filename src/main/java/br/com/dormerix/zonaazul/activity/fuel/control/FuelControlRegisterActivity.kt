/*
 * Shows a stepwise fuel registration screen. The fuel type passed in the "bundle" extra seeds a
 * horizontal row of pills, and a question request for that type is posted on the EventBus. When
 * the matching FuelQuestionsLoaded reply arrives, the pager gets one page per question and the
 * step counter gets its total. Back presses move the pager back one page at a time and trim the
 * last entries of selectedItems and historyStack. The screen closes only from the first page.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import app.clicks.BaseBindingAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import bindings.FuelControlRegisterBinding
import bindings.PillItemBinding
import br.com.dormerix.zonaazul.adapter.LockableViewPager
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import app.dispatch.AnalyticsTracker
import decoration.SpacingItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.FuelQuestionsLoaded
import common.ErrorEvent
import app.events.FuelQuestionsEvent
import app.ui.adapter.CouponAdapter
import fuelcontrol.IndexedClickHandler
import fuelcontrol.RegisterListener
import app.core5.UserSession

class FuelControlRegisterActivity : BaseActivity4() {
    /** The signed-in session, read once and handed to the analytics user property. */
    private var userSession: UserSession? = null
    lateinit var binding: FuelControlRegisterBinding
    var pillAdapter: BaseBindingAdapter? = null
    lateinit var lockableViewPager: LockableViewPager
    /**
     * Questions from the last accepted reply. Its size sets both the pager's page count and the
     * total step count.
     */
    var questions: List<*>? = null
    /**
     * Read when questions load. Only when it holds exactly one entry does that entry's input get
     * focus and the keyboard.
     */
    val pillViews: ArrayList<PillItemBinding?> = ArrayList()
    var currentStep = INITIAL_INDEX
    /**
     * Turns zero-based pager indexes into the one-based step display. For example, currentStep 2
     * shows step 3.
     */
    val pageOffset = 1

    /**
     * Entries shown as pills. The list starts with one entry built from the incoming fuel type and
     * loses its last entry on each back step.
     */
    var selectedItems: ArrayList<FuelType>? = null
    /**
     * Trimmed together with selectedItems on back presses and on activity results.
     */
    var historyStack: ArrayList<FuelType>? = null
    /**
     * The last question request posted. Replies whose request does not equal it are ignored.
     */
    var fuelTypeRequest: FuelQuestionsEvent? = null
    var extrasBundle: Bundle? = null
    var fuelType: FuelType? = null

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_register)

        // Lifts the footer above the system navigation bar by giving it a bottom margin equal to
        // the bar's height.
        val navHeight: Int = ViewUtils.getNavigationBarHeight(this)
        val params: ViewGroup.MarginLayoutParams = binding.footer.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = navHeight
        binding.footer.layoutParams = params

        setSupportActionBar(binding.toolbarView.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        extrasBundle = intent.getBundleExtra("bundle")
        // With no bundle extra, an empty Bundle stands in, so fuelType simply reads as null.
        if (extrasBundle == null) {
            extrasBundle = Bundle()
        }

        fuelType = extrasBundle?.getParcelable("fuelType")

        historyStack = ArrayList()
        selectedItems = ArrayList()
        // Copies only type and title into a new FuelType. With no fuelType both are null, but the
        // list still starts with one pill.
        selectedItems!!.add(INITIAL_INDEX, FuelType(type = fuelType?.type, title = fuelType?.title))

        // First page: currentStep 0 plus offset 1 shows step 1.
        binding.step = pageOffset
        binding.toolbarView.titleView.text = getString(R.string.fuel_control_navigation_title)
        binding.toolbarView.helpButton.setOnClickListener(IndexedClickHandler(this, 0))

        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_fuel_control, this)

        if (userSession == null) {
            userSession = UserSession.get()
        }

        AnalyticsTracker.setUserProperty("FUEL_CONTROL", userSession)

        pillAdapter = BaseBindingAdapter(this, R.layout.item_register_fuel_pill, 79, null)
        binding.pillList.adapter = pillAdapter
        binding.pillList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.pillList.addItemDecoration(
            SpacingItemDecoration(ViewUtils.dpToPx(5f).toInt(), ViewUtils.dpToPx(5f).toInt(), 0, 0, false)
        )
        binding.pillList.adapter = pillAdapter
        pillAdapter?.itemClickListener = RegisterListener(this)
        pillAdapter?.setItems(this.selectedItems)

        lockableViewPager = binding.pager
        lockableViewPager.setScrollDuration(400)

        binding.footer.setOnClickListener(IndexedClickHandler(this, 1))

        ViewCompat.setOnApplyWindowInsetsListener(binding.contentRoot, RegisterListener(this))

        loadData(true)
    }

    override fun loadData(overlay: Boolean) {
        binding.loadingView.show()
        // The request carries the incoming fuel type, which may be null. It is stored before
        // posting so the reply check has something to compare against.
        val fuelTypeRequest = FuelQuestionsEvent(fuelType?.type)
        this.fuelTypeRequest = fuelTypeRequest
        EventBus.getDefault().post(fuelTypeRequest)
    }

    @Subscribe
    fun onEvent(event: FuelQuestionsLoaded) {
        // Replies for any other request fall through without touching the loader.
        if (event.request == this.fuelTypeRequest) {
            binding.loadingView.hide()
            questions = event.questions
            val size = questions?.size ?: 0
            // For example, 3 questions give totalSteps 4. A null list gives 0 pages and totalSteps
            // 1.
            binding.totalSteps = pageOffset + size

            // One pager page per loaded item
            val fragments = IntArray(size) { R.layout.component_item_text_edit }
            lockableViewPager.adapter = CouponAdapter(this, fragments)
            // Returns to the first page without animation once the new adapter is in place.
            lockableViewPager.setCurrentItem(0, false)

            if (pillViews.isNotEmpty() && pillViews.size == 1) {
                val maskedText = pillViews[0]?.customMaskedText
                if (maskedText != null) {
                    val editText = maskedText.binding.input
                    val wasFocused = editText.requestFocus()

                    // The keyboard is requested only when focus actually moved to the input.
                    if (wasFocused) {
                        val imm = maskedText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: ErrorEvent) {
        // Only errors for the current request hide the loader and reach handleError.
        if (event.request == this.fuelTypeRequest) {
            binding.loadingView.hide()
            handleError(event)
        }
    }

    override fun onBackPressed() {
        // Past the first page, back undoes one step. For example, currentStep 2 becomes 1, step 2
        // is shown, and the pager animates to page 1.
        if (currentStep > 0) {
            // takeIf skips empty lists, so removeAt is never called with index -1.
            selectedItems?.takeIf { it.isNotEmpty() }?.removeAt(selectedItems!!.size - 1)
            historyStack?.takeIf { it.isNotEmpty() }?.removeAt(historyStack!!.size - 1)

            pillAdapter?.setItems(selectedItems)
            currentStep--

            binding.step = currentStep + pageOffset
            lockableViewPager.setCurrentItem(currentStep, true)
        } else {
            // On the first page, back cancels the flow with RESULT_CANCELED and closes the screen.
            setResult(RESULT_CANCELED)
            super.onBackPressed()
            applyExitAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen view on every resume, not only at creation.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Whatever the request or result code, coming back here drops the last selected and
        // history entries.
        selectedItems?.takeIf { it.isNotEmpty() }?.removeAt(selectedItems!!.size - 1)
        historyStack?.takeIf { it.isNotEmpty() }?.removeAt(historyStack!!.size - 1)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
