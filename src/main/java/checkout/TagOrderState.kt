package checkout

import app.core5.LoadState
import br.com.dormerix.zonaazul.model.TagReason

/** What the tag replace and request confirmation screens draw: the load status and the replacement reasons. */
data class TagOrderState(
    val status: LoadState = LoadState.Idle,
    val reasons: List<TagReason> = emptyList()
)
