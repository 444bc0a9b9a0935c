package br.com.dormerix.zonaazul.activity.fuel

import br.com.dormerix.zonaazul.utils.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * App-wide state the fuel screens wait on: the store's configuration, as the remote settings give
 * it ("store_config"; null until they hold it).
 */
object AppViewModel {

    @JvmStatic
    val storeConfigFlow: Flow<JSONObject?>
        get() = flow { emit(ViewUtils.getConfigJson("store_config")) }
}
