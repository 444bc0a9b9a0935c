/*
 * Parses the point from a JSON extra into observable state, so the toolbar title and body
 * recompose from it. The toolbar's back and help actions and the body's route row are
 * RechargingPointsClickAction instances with codes 0, 1 and 2. The combo selector built in
 * onCreate calls openRoute with the type of the picked option. openRoute turns the point's
 * coordinates into a navigation link and starts a view intent. It does nothing if the point or
 * either coordinate is missing, or if no app handles the link.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import activity.base.ElectricRechargingComposables
import activity.base.RechargingPointsClickAction
import app.dispatch.AnalyticsTracker
import app.ui2.ComboSelectorView
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.BusinessCard
import com.google.gson.Gson
import components.ToolBar
import theme.AppTheme

/**
 * The details of an electric recharging point of the map ("BUSINESS_CARD_EXTRA", the card as
 * JSON): its name, provider and place, help ("ZLETRIC"), and the route to it in the maps app the
 * user picks (RechargingPointsClickAction 2 fills the picker with the apps installed).
 */
class ElectricRechargingPointsDetailsActivity : BaseActivity4() {

    /**
     * Null when the extra is absent. The title and texts then show empty strings, and openRoute
     * returns at once.
     */
    @JvmField val card: MutableState<BusinessCard?> = mutableStateOf(null)
    lateinit var comboMapTypeSelectorView: ComboSelectorView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "electric-recharging/detail"
        // Gson throws on malformed JSON; only a missing extra becomes null.
        card.value = intent.getStringExtra("BUSINESS_CARD_EXTRA")?.let { Gson().fromJson(it, BusinessCard::class.java) }
        // Built once, before setContent. If the picked option is not a BasicOption, openRoute
        // receives null.
        comboMapTypeSelectorView = ComboSelectorView(this)
        comboMapTypeSelectorView.setItemEventListener { _, option -> openRoute((option as? BasicOption)?.type) }
        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = card.value?.name.orEmpty(),
                            onBackClick = RechargingPointsClickAction(this, 0),
                            actionType = "HELP",
                            onActionClick = RechargingPointsClickAction(this, 1),
                        )
                    },
                ) { padding -> scaffoldContent(this, padding) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /** Opens the route to the point in the maps app of [type] ("MAPS" or "WAZE"). */
    fun openRoute(type: String?) {
        val point = card.value ?: return
        val lat = point.lat ?: return
        val lng = point.lng ?: return
        // Any type other than WAZE, null included, takes the google.navigation branch. For
        // example, lat -23.5 and lng -46.6 give google.navigation:q=-23.5,-46.6.
        val uri = if (type == "WAZE") Uri.parse("https://waze.com/ul?ll=$lat,$lng&navigate=yes")
        else Uri.parse("google.navigation:q=$lat,$lng")
        // runCatching swallows the ActivityNotFoundException thrown when no installed app handles
        // the link, so the tap then has no effect.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
    }

    companion object {
        /** The point's details inside [padding] (the screen's content lambda draws it). */
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: ElectricRechargingPointsDetailsActivity, padding: PaddingValues): Unit? {
            // card is state, so the list is rebuilt whenever the card changes.
            val point = activity.card.value
            LazyColumn(Modifier.padding(padding).padding(16.dp)) {
                item(content = ElectricRechargingComposables.iconLambda)
                item { Text(point?.name.orEmpty(), fontWeight = FontWeight.Bold) }
                // The provider line is added only when the provider is non-null, so no empty line
                // appears.
                point?.provider?.let { item { Text(it) } }
                item {
                    // The whole padded row is the click target, not just its title.
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = 16.dp).clickable(onClick = RechargingPointsClickAction(activity, 2)),
                        content = ElectricRechargingComposables.routeTitleLambda,
                    )
                }
            }
            return Unit
        }
    }
}
