@file:JvmName("ParkingKt")

package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.ParkingSpaceBoard
import theme.AppTheme

/**
 * A parking place's board in the places list (ParkingPlacesComposables, ParkingBoardItemContent,
 * ContentFactory 20); null while the boards load. The board answer carries no fields the app reads
 * yet, so each is a plain rounded block.
 */
@Composable
fun ParkingPlaceItem(board: ParkingSpaceBoard?) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(56.dp)
            .background(AppTheme.colors.divider, RoundedCornerShape(8.dp)),
    )
}
