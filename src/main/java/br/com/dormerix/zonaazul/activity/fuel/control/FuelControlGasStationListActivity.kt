/*
 * Lists gas stations on a Compose screen fed by two state holders that a Retrofit callback fills.
 * onCreate sets the content first and then starts the load, and the list redraws when either state
 * changes. A successful answer is sorted so stations that take payment in the app come first. The
 * footer button and the toolbar back both go through navigateTo.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.BusinessCardBody
import components.RoundButton
import components.ToolBar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import theme.AppTheme

/**
 * The fuel log's gas stations: the stations the fueling backend lists (the ones that take payment
 * at the pump first); "Abastecer" goes to paying at the pump ("FUEL").
 */
class FuelControlGasStationListActivity : BaseActivity() {

    /**
     * Null means not loaded yet, which is not the same as an empty list, shown as "none found".
     */
    @JvmField val stations: MutableState<List<BusinessCard>?> = mutableStateOf(null)
    /**
     * Set by a network failure, by an unsuccessful response or by a missing body, and never
     * cleared.
     */
    @JvmField val failed = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { ToolBar(title = "Postos", onBackClick = { navigateTo("BACK", null) }) },
                    bottomBar = { RoundButton(text = "Abastecer", onClick = { navigateTo("FUEL", null) }, modifier = Modifier.fillMaxWidth().padding(16.dp)) },
                ) { padding ->
                    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                        val list = stations.value
                        // Failure is checked first, so the error row wins over the loading row. A
                        // non-empty list matches no branch and gets no message row.
                        when {
                            failed.value -> item { Text("Não foi possível carregar os postos.", Modifier.padding(16.dp)) }
                            list == null -> item { Text("Carregando…", Modifier.padding(16.dp)) }
                            list.isEmpty() -> item { Text("Nenhum posto encontrado.", Modifier.padding(16.dp)) }
                        }
                        // orEmpty draws no rows while loading or after a failure. Stations that
                        // are not enabled get a suffix saying the app cannot pay there.
                        items(list.orEmpty()) { station ->
                            Text(station.name.orEmpty() + if (station.enabled) "" else " (sem pagamento pelo app)", Modifier.fillMaxWidth().padding(16.dp))
                            Divider()
                        }
                    }
                }
            }
        }
        // Retrofit's enqueue delivers its callbacks on the Android main thread, where the states
        // are written.
        loadStations()
    }

    fun loadStations() {
        (application as App).component.fuelingApi().getGasStations(BusinessCardBody()).enqueue(object : Callback<List<BusinessCard>> {
            override fun onResponse(call: Call<List<BusinessCard>>, response: Response<List<BusinessCard>>) {
                val body = response.body()
                // Descending on a Boolean puts true first, and the stable sort keeps the backend's
                // order inside each group: [A off, B on, C on] becomes [B, C, A].
                if (response.isSuccessful && body != null) stations.value = body.sortedByDescending { it.enabled } else failed.value = true
            }

            override fun onFailure(call: Call<List<BusinessCard>>, t: Throwable) {
                // There is no retry; the error row stays until the screen is opened again.
                failed.value = true
            }
        })
    }

    /** "FUEL" opens paying at the pump; anything else closes the list. */
    fun navigateTo(route: String, arg: Any?) {
        // Only the exact "FUEL" opens fueling. "BACK" and any other route close the list.
        if (route == "FUEL") {
            startActivity(Intent().setClassName(this, "br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity"))
            applyForwardTransition()
        } else {
            finishWithTransition()
        }
    }
}
