/*
 * Shows one fare of a place for the chosen window, and lets the user route to its garage or go on
 * to book it. onCreate copies the intent's place, fare and dates into Compose states that
 * topBarContent, bottomBarContent and scaffoldContent read. Routing ends in openRoute, which
 * builds either a Waze link or a Google navigation URI for the target. The map type comes from
 * comboMapTypeSelectorView, whose listener passes deepLink when it is set and destination
 * otherwise. confirmReservation forwards the place, the fare and both dates to the checkout screen
 * under the same extra keys.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import app.backpress.ActivityBackCallback
import app.tag.ActionHandler
import app.ui2.ComboSelectorView
import booking.compose.BookingAvailabilityDetailActionLambda
import booking.compose.BookingAvailabilityDetailLambda
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * A fare of a place ("FEATURE", "FARE") for the window chosen ("INITIAL_DATE_TIME",
 * "FINISH_DATE_TIME"): the garage, its address and price. "Traçar rota" opens the route in the
 * maps app (the picker asks which when both are installed); "Reservar" goes on to the checkout.
 */
class BookingAvailabilityDetailActivity : BaseActivity4() {

    @JvmField val itemState: MutableState<BookingAvailabilityItem?> = mutableStateOf(null)
    @JvmField val fareState: MutableState<BookingFare?> = mutableStateOf(null)
    @JvmField val enterDateState: MutableState<String?> = mutableStateOf(null)
    @JvmField val exitDateState: MutableState<String?> = mutableStateOf(null)
    /** The route's destination the map picker opens. */
    @JvmField val destination: MutableState<String?> = mutableStateOf(null)
    @JvmField val deepLink: MutableState<String?> = mutableStateOf(null)
    @JvmField val selectedMapType: MutableState<String?> = mutableStateOf(null)
    /**
     * Created in onCreate, before the content is set.
     */
    lateinit var comboMapTypeSelectorView: ComboSelectorView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemState.value = parcelable("FEATURE")
        fareState.value = parcelable("FARE")
        enterDateState.value = intent.getStringExtra("INITIAL_DATE_TIME")
        exitDateState.value = intent.getStringExtra("FINISH_DATE_TIME")
        comboMapTypeSelectorView = ComboSelectorView(this)
        // Each picked option stores its BasicOption type (null for any other kind of option) and
        // opens the route at once. deepLink is preferred over destination as the target.
        comboMapTypeSelectorView.setItemEventListener { _, option ->
            selectedMapType.value = (option as? BasicOption)?.type
            loadAvailability(deepLink.value ?: destination.value, selectedMapType.value)
        }
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 24))
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { BookingAvailabilityDetailLambda(this, 0).invoke(currentComposer, 0) },
                    bottomBar = { BookingAvailabilityDetailLambda(this, 1).invoke(currentComposer, 0) },
                ) { padding -> scaffoldContent(this, padding) }
            }
        }
    }

    /**
     * From API 33 on, the typed getParcelableExtra is used; older versions use the deprecated
     * untyped call with T inferred.
     */
    private inline fun <reified T : Parcelable> parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(key, T::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra(key)

    /** The garage's route: [link] opened in the maps app of [type] ("MAPS" or "WAZE"). */
    fun loadAvailability(link: String?, type: String?) {
        // A null type falls back to "MAPS", so the route opens as a Google navigation URI unless
        // "WAZE" was picked.
        openRoute(link, type ?: "MAPS")
    }

    fun openRoute(target: String?, type: String) {
        // With no target, nothing opens.
        val place = target ?: return
        // Either way the place is URI-encoded; for example, "Rua A, 10" becomes "Rua%20A%2C%2010"
        // inside the query.
        val uri = if (type == "WAZE") Uri.parse("https://waze.com/ul?q=" + Uri.encode(place) + "&navigate=yes")
        else Uri.parse("google.navigation:q=" + Uri.encode(place))
        // startActivity throws when no installed app handles the URI, and runCatching drops that
        // error, so the screen simply stays open.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
    }

    /** Goes on to the checkout of [fare] at [item] for the window. */
    fun confirmReservation(fare: BookingFare?, item: BookingAvailabilityItem?, enter: String?, exit: String?) {
        // Without a fare nothing opens; the Reservar button is also disabled in that case.
        if (fare == null) return
        startActivity(
            Intent().setClassName(this, "br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity")
                .putExtra("FEATURE", item)
                .putExtra("FARE", fare)
                .putExtra("INITIAL_DATE_TIME", enter)
                .putExtra("FINISH_DATE_TIME", exit),
        )
        applyForwardTransition()
    }

    companion object {
        @JvmStatic
        @Composable
        fun topBarContent(activity: BookingAvailabilityDetailActivity): Unit? {
            // The title is the place's title, else "Reserva".
            ToolBar(
                title = activity.itemState.value?.title ?: "Reserva",
                onBackClick = { BookingAvailabilityDetailActionLambda(activity, 0).invoke() },
                actionType = "HELP",
                onActionClick = { BookingAvailabilityDetailActionLambda(activity, 1).invoke() },
            )
            return Unit
        }

        @JvmStatic
        @Composable
        fun bottomBarContent(activity: BookingAvailabilityDetailActivity): Unit? {
            // Enabled only once a fare was read from the intent.
            RoundButton(
                text = "Reservar",
                onClick = { BookingAvailabilityDetailActionLambda(activity, 2).invoke() },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                enabled = activity.fareState.value != null,
            )
            return Unit
        }

        @JvmStatic
        @Composable
        fun scaffoldContent(activity: BookingAvailabilityDetailActivity, padding: PaddingValues): Unit? {
            val fare = activity.fareState.value
            val garage = fare?.garage
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The heading is the garage's name, else the place's title, else empty.
                Text(garage?.name ?: activity.itemState.value?.title.orEmpty(), fontWeight = FontWeight.Bold)
                // The address shows only when the garage has a street. Missing parts are skipped:
                // street "Rua A", no number and district "Centro" give "Rua A, Centro".
                garage?.street?.let { Text(listOfNotNull(it, garage.number, garage.district).joinToString(", ")) }
                Text("Entrada: " + activity.enterDateState.value.orEmpty())
                Text("Saída: " + activity.exitDateState.value.orEmpty())
                Text("Total: " + CurrencyFormatter.formatCurrency(fare?.total ?: 0f, false), fontWeight = FontWeight.SemiBold)
                // The garage's route URL is preferred, and its street is the fallback.
                val route = garage?.urlGarageRoute ?: garage?.street
                if (route != null) {
                    // The button shows only when there is a route. Its click first stores the
                    // route URL in deepLink (null when only the street exists), so a later
                    // map-type pick opens that URL, or destination when it is null.
                    RoundButton(
                        text = "Traçar rota",
                        onClick = { activity.deepLink.value = garage?.urlGarageRoute; ActionHandler(activity, 22).invoke(route) },
                        modifier = Modifier.fillMaxWidth(),
                        type = "STROKE",
                    )
                }
            }
            return Unit
        }
    }
}
