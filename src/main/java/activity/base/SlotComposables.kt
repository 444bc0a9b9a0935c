package activity.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.ssa.R

import components.LoadingCircularCompose

import theme.AppTheme

import java.util.Locale

// Slot contents that ComposeFunctionDispatcher (a Composer alone) and ComposableSlotFunction (a list
// item, a row or a scaffold's padding) hand on to by id. Each returns Unit? so the Java dispatchers can
// return it.

/** A scaffold's content while its data loads: a spinner in the middle of the [padding]. */
@Composable
internal fun loadingScreenContent(padding: PaddingValues) {
    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
        LoadingCircularCompose(Modifier.size(30.dp), 3.dp, contentDescription = null)
    }
}

/** An empty slot: [content] draws nothing. */
object ComposeLambdaHolder {
    @JvmField
    val content: @Composable () -> Unit = {}

    @JvmStatic
    @Composable
    fun recompose(): Unit? {
        content()
        return Unit
    }
}

/** The booked ticket's title, "Reserva confirmada". */
object BookedTicketContent {
    @JvmStatic
    @Composable
    fun recompose(): Unit? {
        Text(
            stringResource(R.string.booking_checkout_ticket_title),
            Modifier.fillMaxWidth().padding(16.dp),
            color = AppTheme.colors.titleText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        return Unit
    }
}

/** A list's leading and trailing gaps, and a list screen's content while it loads. */
object ListComposables {
    @JvmStatic
    @Composable
    fun headerItem(scope: LazyItemScope): Unit? {
        Spacer(Modifier.height(16.dp))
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
    fun screenContent(padding: PaddingValues): Unit? {
        loadingScreenContent(padding)
        return Unit
    }
}

object ScreenComposables {
    @JvmStatic
    @Composable
    fun screenContent(padding: PaddingValues): Unit? {
        loadingScreenContent(padding)
        return Unit
    }
}

/** A form list's leading and trailing gaps. */
object FormComponents {
    @JvmStatic
    @Composable
    fun headerItem(scope: LazyItemScope): Unit? {
        Spacer(Modifier.height(24.dp))
        return Unit
    }

    @JvmStatic
    @Composable
    fun footerItem(scope: LazyItemScope): Unit? {
        Spacer(Modifier.height(32.dp))
        return Unit
    }
}

/** A button's label, "CONTINUAR". */
object ButtonComposables {
    @JvmStatic
    @Composable
    fun buttonContent(scope: RowScope): Unit? {
        Text(
            stringResource(R.string.global_continue_button_title).uppercase(Locale.ROOT),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        return Unit
    }
}

/** The odometer row's label, "Quilometragem". */
object OdometerClick {
    @JvmStatic
    @Composable
    fun rowContent(scope: RowScope): Unit? {
        Text(stringResource(R.string.tgbind_hint_odometer), color = AppTheme.colors.textPrimary, fontSize = 14.sp)
        return Unit
    }
}
