package br.com.dormerix.zonaazul.activity.booking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import activity.base.ItemBindingAdapter
import activity.base.SwitchListener
import app.events.BookingListFailure
import app.events.BookingListLoaded
import app.events.BookingLocalRequest
import app.sheets.ActionClickListener
import booking.compose.BookingSearchLocalRunnable
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingLocalBody
import br.com.dormerix.zonaazul.view.SearchTextView
import br.com.jalravo.ssa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Searches a booking place by its name: what is typed is sent (LocalSearch, "local/search") once the
 * typing pauses, and the places found are listed (ItemBindingAdapter 4). A place picked
 * (SwitchListener 24) goes back to the caller as the "FEATURE" result (BookingFeatureActivity), or,
 * opened from the booking dashboard with "NAVIGATION" (and its "QUERY"), opens its dates here.
 */
class BookingSearchLocalActivity : BaseActivity4() {

    /** The views the screen, its adapter and its listeners reach. */
    class Binding(activity: Activity) {
        @JvmField val searchInput: SearchTextView = activity.requireViewById(R.id.booking_search_input)
        @JvmField val list: RecyclerView = activity.requireViewById(R.id.booking_search_list)
        @JvmField val empty: TextView = activity.requireViewById(R.id.booking_search_empty)
        @JvmField val backButton: Button = activity.requireViewById(R.id.booking_search_back)
    }

    lateinit var binding: Binding

    lateinit var searchAutocompleteAdapter: ItemBindingAdapter

    /** Opened from the dashboard: a place picked opens here instead of going back. */
    @JvmField
    var navigation = false

    var searchRequest: BookingLocalRequest? = null

    private val handler = Handler(Looper.getMainLooper())

    private val pendingSearch = BookingSearchLocalRunnable(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_search_local)
        binding = Binding(this)
        navigation = intent.getBooleanExtra("NAVIGATION", false)
        searchAutocompleteAdapter = ItemBindingAdapter(this)
        searchAutocompleteAdapter.itemClickListener = SwitchListener(this, 24)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = searchAutocompleteAdapter
        binding.backButton.setOnClickListener(ActionClickListener(this, 8))
        binding.searchInput.setHint(getString(R.string.msb_booking_search_hint))
        binding.searchInput.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(pendingSearch)
                handler.postDelayed(pendingSearch, SEARCH_DELAY)
            }
        })
        val query = intent.getStringExtra("QUERY")
        if (!query.isNullOrEmpty()) {
            binding.searchInput.setInputValue(query)
            onDelayedUpdate()
        }
        handler.postDelayed(BookingSearchLocalRunnable(this, 0), 300L)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** Searches what the field holds; an empty field clears the list. */
    fun onDelayedUpdate() {
        val query = binding.searchInput.inputText.text?.toString()?.trim().orEmpty()
        if (query.isEmpty()) {
            searchRequest = null
            showResults(emptyList())
            return
        }
        val request = BookingLocalRequest(BookingLocalBody(query, intent.getStringExtra("TYPE")))
        searchRequest = request
        EventBus.getDefault().post(request)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookingListLoaded) {
        if (event.request === searchRequest) showResults(event.locals.orEmpty())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookingListFailure) {
        if (event.request === searchRequest) handleError(event)
    }

    private fun showResults(locals: List<BookingAvailabilityItem>) {
        searchAutocompleteAdapter.setItems(locals)
        val typed = !binding.searchInput.inputText.text.isNullOrEmpty()
        binding.empty.visibility = if (typed && locals.isEmpty() && searchRequest != null) View.VISIBLE else View.GONE
    }

    /** Hides the keyboard and leaves the field. */
    fun hideSearch() {
        val input = binding.searchInput.inputText
        input.clearFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(input.windowToken, 0)
    }

    /** Opens the dates of [feature] (the dashboard's search). */
    fun openFeature(feature: BookingAvailabilityItem, fromRoute: Boolean) {
        val intent = Intent(this, BookingDateActivity::class.java)
        intent.putExtra("FEATURE", feature)
        intent.putExtra("FROM_ROUTE", fromRoute)
        startActivity(intent)
        applyForwardTransition()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        hideSearch()
        setResult(RESULT_CANCELED)
        finish()
        applyExitAnimation()
    }

    companion object {
        /** The pause in typing after which the search is sent. */
        const val SEARCH_DELAY = 500L

        @JvmField
        val DEFAULT_MODE = 0

        /** Puts the cursor in the field and opens the keyboard once the screen shows. */
        @JvmStatic
        fun onDelayedAction(activity: BookingSearchLocalActivity) {
            if (activity.isFinishing) return
            val input = activity.binding.searchInput.inputText
            input.requestFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
