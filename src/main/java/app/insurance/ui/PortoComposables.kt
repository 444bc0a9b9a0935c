package app.insurance.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/** The fixed rows of the insurer card's offer list (ScreenLambda 5). */
object PortoComposables {
    /** The gap above the offer's bullets. */
    val bulletsHeader: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }

    /** The gap that closes the list. */
    val footer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
}

/** The fixed rows of the insurer card's details list (ScreenLambda 6). */
object PortoDetailComposables {
    /** The gap under the details' top, shown when the details have a title. */
    val detailTitle: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

    /** The line that sets the footer notes apart from the bullets. */
    val footerNotesHeader: @Composable LazyItemScope.() -> Unit = {
        Divider(Modifier.fillMaxWidth().padding(vertical = 12.dp))
    }
}

/** One bullet of the insurer card's offer, by index. */
fun PortoBulletItem(bullets: List<String>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Text("• ${bullets[index]}", Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = AppTheme.colors.titleText, fontSize = 14.sp)
}

/** One bullet of the insurer card's details, by index. */
fun DetailBulletItem(bullets: List<String>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Text("• ${bullets[index]}", Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = AppTheme.colors.titleText, fontSize = 14.sp)
}

/** One footer note of the insurer card's details, by index. */
fun FooterNoteItem(notes: List<String>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Text(notes[index], Modifier.padding(horizontal = 16.dp, vertical = 2.dp), color = AppTheme.colors.titleText, fontSize = 12.sp)
}

/** A title that runs [onClick] when tapped (the offer's "more info" link); [kind] tells the lists apart. */
fun TitleClickItem(kind: Int, title: String, onClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    Text(
        title,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        color = AppTheme.colors.titleText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    )
}
