package app.pager.scroll

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CustomCardRowComponent
import br.com.dormerix.zonaazul.model.BasicOption
import theme.AppTheme

/** A card describing one service: its icon (when it has one), title and description. */
@Composable
fun ServiceDetailCard(option: BasicOption) {
    CustomCardRowComponent(verticalAlignment = Alignment.Top) {
        option.icon?.let {
            Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(32.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(option.title ?: "", color = AppTheme.colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            option.description?.takeIf { it.isNotEmpty() }?.let {
                Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
        }
    }
}
