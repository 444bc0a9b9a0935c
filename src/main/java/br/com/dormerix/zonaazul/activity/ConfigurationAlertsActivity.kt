package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import activity.base.ConfigSwitchItem
import app.backpress.ActivityBackCallback
import app.events.ListSuccess
import app.events.PlateAlertsMap
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.UserConfig
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import components.ToolBar
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.Subscribe
import theme.AppTheme

/**
 * The user's alert settings: one switch a config of the user (key, description, selected). A
 * switch turned (CallbackAction 4) marks the screen changed, keeps the new value in alertSettings
 * and posts it (alertsEvent), whose answer keeps it in the stored user's configs; a config's row
 * clicked (ClickCallback 9) shows its sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
class ConfigurationAlertsActivity : BaseActivity4() {

    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var scope: CoroutineScope

    /** A switch was turned since the screen opened. */
    @JvmField
    val hasChanges: MutableState<Boolean> = mutableStateOf(false)

    /** The switches' values by key, seeded from the configs. */
    @JvmField
    val switchStates: SnapshotStateMap<String, Boolean?> = mutableStateMapOf()

    /** The same map under the name the switch's toggle (CallbackAction 4) writes: a key turned shows its new value. */
    @JvmField
    val alertSettings: MutableMap<String, Boolean?> = switchStates

    /** The config whose sheet shows. */
    @JvmField
    val userConfig: MutableState<UserConfig?> = mutableStateOf(null)

    @JvmField
    var alertsEvent: PlateAlertsMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configs: List<UserConfig> = ViewUtils.getUserConfigs(this)?.toList().orEmpty()
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 15))
        setContent {
            modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            scope = rememberCoroutineScope()
            AppTheme {
                ModalBottomSheetLayout(
                    sheetState = modalBottomSheetState,
                    sheetContent = {
                        Column(Modifier.fillMaxWidth().padding(24.dp)) {
                            Text(userConfig.value?.description ?: "")
                        }
                    },
                ) {
                    Scaffold(
                        topBar = {
                            ToolBar(
                                title = stringResource(R.string.msb_alerts_title),
                                onBackClick = { onBackPressedDispatcher.onBackPressed() },
                            )
                        },
                    ) { padding ->
                        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                            itemsIndexed(configs) { index, _ ->
                                // Through Function4: a direct call would be compiled as a call of a composable (extra composer arguments).
                                @Suppress("UNCHECKED_CAST")
                                (ConfigSwitchItem(configs, this@ConfigurationAlertsActivity) as Function4<LazyItemScope, Int, Composer, Int, Any?>).invoke(this, index, currentComposer, 0)
                            }
                        }
                    }
                }
            }
        }
    }

    /** The backend took the settings sent: they become the stored user's, which the screen reads. */
    @Subscribe
    fun onEvent(event: ListSuccess) {
        val sent = alertsEvent
        if (sent == null || event.request !== sent) return
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { r ->
                r.where(User::class.java).findFirst()?.configs?.forEach { config ->
                    sent.plate[config.key]?.let { config.selected = it }
                }
            }
        }
    }
}
