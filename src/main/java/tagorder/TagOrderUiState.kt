package tagorder

import br.com.dormerix.zonaazul.model.TagOrder
import common.ErrorEvent

/** Where loading the toll tag order stands: idle, or loading. */
sealed interface TagOrderStatus

/** What the toll tag order screen is told while its order loads. */
sealed interface TagOrderEvent

/** No request running. */
object TagOrderIdle : TagOrderStatus

/** The order is being fetched. */
object TagOrderLoading : TagOrderStatus, TagOrderEvent

/** The order arrived and is in the state. */
object TagOrderLoaded : TagOrderEvent

/** Fetching the order failed with [error]; [message] is what the screen shows. */
data class TagOrderFailed(val error: ErrorEvent?, val message: String) : TagOrderEvent

/** The toll tag order screen's state: the order once loaded, and the request status. */
data class TagOrderUiState(
    val tagOrder: TagOrder? = null,
    val status: TagOrderStatus = TagOrderIdle,
)
