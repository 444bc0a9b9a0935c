/*
 * Searches addresses by text and returns the picked one as coordinates. The search key sends the
 * query to SearchViewModel, whose geocoder posts matches to a LiveData. The activity observes that
 * LiveData and fills ResultsAdapter, or shows the recents when the query was blank. Tapping a row
 * calls selectAddress, which first stores the address among the recents in SharedPreferences and
 * then finishes the screen.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R
import java.util.Locale

/**
 * Address search: the typed text is geocoded and the chosen address goes back to the caller
 * (request 360) as SEARCH_LOCATION_EXTRA, a Location. Chosen addresses are kept as recents and
 * listed while the box is empty. SEARCH_FROM_EXTRA names the screen that opened it.
 */
class SearchAddressActivity : BaseActivity4() {

    @JvmField
    var searchLocked = false

    /**
     * Gates the recents both at start and when a blank query clears the results.
     */
    @JvmField
    var showRecents = true

    @JvmField
    var searchFrom: String? = null

    @JvmField
    var recentAddresses: List<Address> = emptyList()

    lateinit var searchLayout: SearchLayout

    lateinit var searchViewModel: SearchViewModel

    /**
     * Holds this activity so that row taps can call selectAddress.
     */
    @JvmField
    val resultsAdapter = ResultsAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_address)
        searchFrom = intent.getStringExtra("SEARCH_FROM_EXTRA")
        searchLayout = SearchLayout(requireViewById<View>(android.R.id.content))
        searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        // Recents are read once here; they are not reloaded while the screen stays open.
        recentAddresses = loadRecents(this)
        searchLayout.results.layoutManager = LinearLayoutManager(this)
        searchLayout.results.adapter = resultsAdapter
        if (showRecents) {
            resultsAdapter.showRecent(recentAddresses)
        }
        searchLayout.searchBox.input.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Passing true geocodes even one- or two-character queries from the search key.
                searchViewModel.search(view.text.toString(), true)
                true
            } else {
                false
            }
        }
        searchViewModel.results.observe(this) { found ->
            if (found == null && showRecents) {
                resultsAdapter.showRecent(recentAddresses)
            } else {
                resultsAdapter.updateResults(found)
            }
        }
    }

    /** Sends the address back as a Location and keeps it first among the recents. */
    fun selectAddress(address: Address) {
        // Saved before finishing, so the next opening lists this address first.
        saveRecent(this, address)
        // Only latitude and longitude travel back; the address text is not sent.
        val location = Location("search")
        location.latitude = address.latitude
        location.longitude = address.longitude
        setResult(RESULT_OK, Intent().putExtra("SEARCH_LOCATION_EXTRA", location))
        finish()
    }

    /** The search box of the screen: the input and the way to empty it. */
    class SearchLayout(root: View) {
        @JvmField
        val searchBox = SearchBox(root.requireViewById<EditText>(R.id.search_address_input))

        @JvmField
        val results: RecyclerView = root.requireViewById<RecyclerView>(R.id.search_address_results)
    }

    class SearchBox(@JvmField val input: EditText) {
        fun reset() {
            input.setText("")
        }
    }

    /** Geocodes a query; [results] holds the addresses found, or null for an empty query. */
    class SearchViewModel(application: Application) : AndroidViewModel(application) {
        @JvmField
        val geocoder = Geocoder(application, Locale.getDefault())

        @JvmField
        val results = MutableLiveData<List<Address>?>()

        /** A blank query clears the results; short queries wait for [force] (the search key). */
        fun search(query: String?, force: Boolean) {
            // A null query counts as empty.
            val text = query?.trim().orEmpty()
            if (text.isEmpty()) {
                results.value = null
                return
            }
            // A call without force and with fewer than 3 characters, such as "ab", leaves the
            // current results as they are.
            if (!force && text.length < 3) {
                return
            }
            geocoder.getFromLocationName(text, MAX_RESULTS, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    // postValue is used because the listener may not be called on the main thread.
                    results.postValue(addresses)
                }

                override fun onError(errorMessage: String?) {
                    // A failure shows as an empty list, not as the recents.
                    results.postValue(emptyList())
                }
            })
        }
    }

    class ResultsAdapter(private val activity: SearchAddressActivity) : RecyclerView.Adapter<ResultsAdapter.Holder>() {
        @JvmField
        val items = ArrayList<Address>()

        fun updateResults(found: List<Address>?) {
            // A null list just empties the rows.
            items.clear()
            if (found != null) {
                items.addAll(found)
            }
            notifyDataSetChanged()
        }

        fun showRecent(recents: List<Address>) {
            updateResults(recents)
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val text = TextView(parent.context)
            // Padding is in pixels.
            text.setPadding(0, 24, 0, 24)
            text.textSize = 16f
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val address = items[position]
            holder.text.text = describe(address)
            // Each bound row captures its own address for the click.
            holder.text.setOnClickListener { activity.selectAddress(address) }
        }

        class Holder(@JvmField val text: TextView) : RecyclerView.ViewHolder(text)
    }

    companion object {
        private const val MAX_RESULTS = 5
        private const val MAX_RECENTS = 5
        private const val PREFS = "search_address"
        private const val RECENTS_KEY = "recents"

        @JvmStatic
        fun describe(address: Address): String {
            // When an address has no lines, maxAddressLineIndex is -1, so 0..-1 is empty and
            // featureName is used.
            val lines = (0..address.maxAddressLineIndex).mapNotNull { address.getAddressLine(it) }
            return if (lines.isNotEmpty()) lines.joinToString(", ") else address.featureName.orEmpty()
        }

        /** Recents are kept one a line as "latitude|longitude|text", newest first. */
        @JvmStatic
        fun loadRecents(context: Context): List<Address> {
            // No stored value gives no recents.
            val stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(RECENTS_KEY, null)
                ?: return emptyList()
            return stored.lines().mapNotNull { line ->
                val parts = line.split('|', limit = 3)
                // Lines with too few parts or unreadable numbers are skipped.
                if (parts.size < 3) return@mapNotNull null
                val address = Address(Locale.getDefault())
                address.latitude = parts[0].toDoubleOrNull() ?: return@mapNotNull null
                address.longitude = parts[1].toDoubleOrNull() ?: return@mapNotNull null
                address.setAddressLine(0, parts[2])
                address
            }
        }

        private fun saveRecent(context: Context, address: Address) {
            // Newlines are replaced so that each entry stays on one stored line.
            val text = describe(address).replace('\n', ' ')
            // An entry with the same text is dropped, so picking it again moves it to the front.
            // Keeping 4 old entries plus the new one caps the list at 5.
            val kept = loadRecents(context).filter { describe(it) != text }.take(MAX_RECENTS - 1)
            val lines = listOf("${address.latitude}|${address.longitude}|$text") +
                kept.map { "${it.latitude}|${it.longitude}|${describe(it)}" }
            // apply writes in the background; the value is already in memory for the next
            // loadRecents.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(RECENTS_KEY, lines.joinToString("\n")).apply()
        }
    }
}
