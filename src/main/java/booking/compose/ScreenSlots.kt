package booking.compose

import activity.base.loadingScreenContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.ssa.R

import theme.AppTheme

// The booking screens' fixed list items and their content while loading (ComposableSlotFunction 17
// to 27). Each returns Unit? so the Java dispatcher can return it.

@Composable
private fun titleItem(title: Int): Unit? {
    Text(
        stringResource(title),
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        color = AppTheme.colors.titleText,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
    return Unit
}

/** "Reservas". */
object HeaderComposables {
    @JvmStatic
    @Composable
    fun headerItem(scope: LazyItemScope): Unit? = titleItem(R.string.booking_title)
}

/** The card shown when a search finds no place: "Nenhum local encontrado". */
object CardComposables {
    @JvmStatic
    @Composable
    fun cardItem(scope: LazyItemScope): Unit? {
        Card(Modifier.fillMaxWidth().padding(16.dp), backgroundColor = AppTheme.colors.cardBackground) {
            Text(
                stringResource(R.string.msb_booking_search_empty),
                Modifier.padding(16.dp),
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
            )
        }
        return Unit
    }
}

/** A booking form's leading and trailing gaps, the line between its sections, and its content while loading. */
object FormScreenComposables {
    @JvmStatic
    @Composable
    fun headerItem(scope: LazyItemScope): Unit? {
        Spacer(Modifier.height(24.dp))
        return Unit
    }

    /** Leaves room under the last item for a bottom button. */
    @JvmStatic
    @Composable
    fun footerItem(scope: LazyItemScope): Unit? {
        Spacer(Modifier.height(80.dp))
        return Unit
    }

    @JvmStatic
    @Composable
    fun dividerItem(scope: LazyItemScope): Unit? {
        Divider(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = AppTheme.colors.divider)
        return Unit
    }

    @JvmStatic
    @Composable
    fun screenContent(padding: PaddingValues): Unit? {
        loadingScreenContent(padding)
        return Unit
    }
}

/** "Sua reserva", and the detail screen's content while loading. */
object DetailScreenComposables {
    @JvmStatic
    @Composable
    fun headerItem(scope: LazyItemScope): Unit? = titleItem(R.string.booking_checkout_title)

    @JvmStatic
    @Composable
    fun screenContent(padding: PaddingValues): Unit? {
        loadingScreenContent(padding)
        return Unit
    }
}

object ScaffoldComposables {
    @JvmStatic
    @Composable
    fun screenContent(padding: PaddingValues): Unit? {
        loadingScreenContent(padding)
        return Unit
    }
}

/** "Minhas reservas", and the list screen's content while loading. */
object ListScreenComposables {
    @JvmStatic
    @Composable
    fun headerItem(scope: LazyItemScope): Unit? = titleItem(R.string.booking_user_title)

    @JvmStatic
    @Composable
    fun screenContent(padding: PaddingValues): Unit? {
        loadingScreenContent(padding)
        return Unit
    }
}
