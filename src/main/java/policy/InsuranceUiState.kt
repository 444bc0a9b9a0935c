package policy

import br.com.dormerix.zonaazul.model.Insurer
import status.ScreenStatus

/** The insurance screens' state: the insurers a user can name as their current one, and their load. */
data class InsuranceUiState(
    val insurers: List<Insurer>? = null,
    val status: ScreenStatus? = null,
)
