/*
 * Holds reusable dashboard content as lambdas kept in object properties, so DashboardActivity
 * passes the same lambda instance as slot content each time it composes. Each lambda calls one
 * composable: the drawer sheet wraps the menu content, and the others draw the sheet title and the
 * chat icon.
 */
package app.dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dashboard.ui.DrawerMenuContent
import theme.AppTheme
import br.com.jalravo.ssa.R

object DashboardComposables {

    /**
     * Used as the content of ModalNavigationDrawer; it wraps drawerMenuLambda in a
     * ModalDrawerSheet.
     */
    val drawerSheetLambda: @Composable (() -> Unit) = {
        drawerSheet()
    }

    /**
     * The ColumnScope receiver matches the type of ModalDrawerSheet's content parameter.
     */
    val drawerMenuLambda: @Composable (ColumnScope.() -> Unit) = {
        drawerMenuContent()
    }

    /**
     * The RowScope receiver matches Button's content slot, where the sheet's CUSTOM button uses
     * it.
     */
    val bottomSheetTitleLambda: @Composable (RowScope.() -> Unit) = {
        bottomSheetTitle()
    }

    val chatIconLambda: @Composable (() -> Unit) = {
        chatIcon()
    }

    @Composable
    private fun drawerSheet() {
        ModalDrawerSheet(content = drawerMenuLambda)
    }

    /**
     * The receiver goes unused in the body, but it means this can only be called inside a
     * ColumnScope; the suppression silences the warning.
     */
    @Composable
    @Suppress("UnusedReceiverParameter")
    fun ColumnScope.drawerMenuContent() {
        DrawerMenuContent()
    }

    @Composable
    @Suppress("UnusedReceiverParameter")
    private fun RowScope.bottomSheetTitle() {
        Text(
            text = "BottomSheet",
            fontSize = 25.sp,
            modifier = Modifier
                .wrapContentWidth()
                .padding(top = 20.dp, bottom = 10.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.titleText
        )
    }

    @Composable
    private fun chatIcon() {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it with the FAB's
        // white content color.
        Icon(
            painter = painterResource(id = R.drawable.ic_stat_notify_chat),
            contentDescription = "Chat",
            modifier = Modifier.wrapContentSize(),
            tint = Color.Unspecified
        )
    }
}
