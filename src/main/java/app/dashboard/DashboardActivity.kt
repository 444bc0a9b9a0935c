/*
 * Builds the dashboard screen in Compose: a navigation drawer wraps a scaffold that holds a
 * toolbar, a chat floating button and a pull-to-refresh area, which can host a modal bottom sheet.
 * renderRoot creates and remembers the drawer, sheet and refresh states once. It passes them down
 * through renderScaffold to the toolbar, FAB and content renderers, so every child reads and
 * writes the same state objects. Pulling down calls viewModel.refreshData(), and
 * viewModel.isRefreshing drives the spinner. The sheet is shown while
 * isBottomSheetIntrinsicVisible is true, and each sheet action animates the sheet away before
 * calling dismissBottomSheetIntrinsic().
 */
package app.dashboard

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.lifecycleScope
import activity.base.BaseActivity4
import app.dashboard.ui.SelectVehicleUI
import theme.AppTheme
import app.theme.ChatFabColor
import components.ToolBar
import br.com.jalravo.ssa.R
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh comes from Material's experimental API, and ModalBottomSheet with its remembered
 * state comes from Material3's experimental API, so both opt-ins are needed.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
class DashboardActivity : BaseActivity4() {

    companion object {
        const val NONE = 0
    }

    /**
     * dashboardSheetDataList decides which sheet appears. For example, an empty list gives
     * isVehicleSheet false, so the sheet shows the CUSTOM title button; a list with two entries
     * gives the VEHICLE picker for those entries.
     */
    @Composable
    private fun renderRoot(dashboardSheetDataList: List<SheetPayload>) {
        isSystemInDarkTheme()

        val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
        // These remember blocks keep their values across recompositions of renderRoot. Creating
        // them without remember would reset them on every redraw.
        val isSheetVisible = remember { mutableStateOf(false) }
        val fabSize = remember { mutableStateOf(Size.Zero) }
        // Starts as true, and renderToolbar then passes a badge count of 0 instead of null.
        val isShowNtfBadge = remember { mutableStateOf(true) }

        // One sheet state is shared by the ModalBottomSheet and by the buttons that hide it, so
        // the hide animation runs on the sheet that is actually on screen.
        val sheetState = rememberModalBottomSheetState()

        // Stays a State rather than a plain Boolean. Reading .value during composition subscribes
        // the reader, so the indicator recomposes when refreshing ends.
        val isRefreshing = viewModel.isRefreshing
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing.value,
            onRefresh = { viewModel.refreshData() }
        )

        ModalNavigationDrawer(
            drawerContent = DashboardComposables.drawerSheetLambda,
            drawerState = drawerState,
        ) {
            // isBottomSheetIntrinsicVisible.value is read here, inside renderRoot. When it
            // changes, renderRoot recomposes and passes the new value down as a plain Boolean.
            renderScaffold(
                drawerState = drawerState,
                isShowNtfBadge = isShowNtfBadge,
                fabSize = fabSize,
                isSheetVisible = isSheetVisible,
                pullRefreshState = pullRefreshState,
                isRefreshing = isRefreshing,
                showSheet = isBottomSheetIntrinsicVisible.value,
                isVehicleSheet = dashboardSheetDataList.isNotEmpty(),
                sheetState = sheetState,
                dashboardSheetDataList = dashboardSheetDataList
            )
        }
    }

    /**
     * Both branches run the same close sequence. First sheetState.hide() plays the slide-out
     * animation in lifecycleScope, and only after the job completes does
     * dismissBottomSheetIntrinsic() remove the sheet. invokeOnCompletion also fires if the job is
     * cancelled, so the dismissal still happens.
     */
    @Composable
    private fun renderSheetContent(
        sheetType: SheetType,
        dashboardSheetDataList: List<SheetPayload>,
        sheetState: SheetState,
    ) {
        when (sheetType) {
            SheetType.CUSTOM -> {
                Button(
                    onClick = {
                        lifecycleScope.launch { sheetState.hide() }
                            .invokeOnCompletion { dismissBottomSheetIntrinsic() }
                    },
                    content = DashboardComposables.bottomSheetTitleLambda
                )
            }

            SheetType.VEHICLE -> {
                // The trailing lambda is the close action given to SelectVehicleUI, and it uses
                // the same hide-then-dismiss order as the CUSTOM button.
                SelectVehicleUI(dashboardSheetDataList) {
                    lifecycleScope.launch { sheetState.hide() }
                        .invokeOnCompletion { dismissBottomSheetIntrinsic() }
                }
            }
        }
    }

    /**
     * Only routes the states into Scaffold's slots. The padding that Scaffold computes for its top
     * bar is handed on as paddingValues.
     */
    @Composable
    private fun renderScaffold(
        drawerState: DrawerState,
        isShowNtfBadge: MutableState<Boolean>,
        fabSize: MutableState<Size>,
        isSheetVisible: MutableState<Boolean>,
        pullRefreshState: PullRefreshState,
        isRefreshing: State<Boolean>,
        showSheet: Boolean,
        isVehicleSheet: Boolean,
        sheetState: SheetState,
        dashboardSheetDataList: List<SheetPayload>,
    ) {
        Scaffold(
            topBar = {
                renderToolbar(
                    drawerState = drawerState,
                    isShowNtfBadge = isShowNtfBadge,
                )
            },
            floatingActionButton = {
                renderFab(
                    fabSize = fabSize,
                    isSheetVisible = isSheetVisible,
                )
            },
            floatingActionButtonPosition = FabPosition.End,
            containerColor = AppTheme.colors.background,
            content = {
                renderPullRefreshContent(
                    pullRefreshState = pullRefreshState,
                    isRefreshing = isRefreshing,
                    showSheet = showSheet,
                    isVehicleSheet = isVehicleSheet,
                    sheetState = sheetState,
                    dashboardSheetDataList = dashboardSheetDataList,
                    paddingValues = it,
                )
            }
        )
    }

    /**
     * The pullRefresh modifier on the full-size Box turns drag gestures anywhere in it into
     * pullRefreshState updates. The indicator inside the Box then shows that progress.
     */
    @Composable
    private fun renderPullRefreshContent(
        pullRefreshState: PullRefreshState,
        isRefreshing: State<Boolean>,
        showSheet: Boolean,
        isVehicleSheet: Boolean,
        sheetState: SheetState,
        dashboardSheetDataList: List<SheetPayload>,
        paddingValues: PaddingValues,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            // While refreshing is true the indicator spins; otherwise it follows the current pull
            // distance.
            PullRefreshIndicator(
                refreshing = isRefreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )

            // When showSheet is false the sheet leaves the composition entirely, so its content is
            // rebuilt each time it reappears.
            if (showSheet) {
                ModalBottomSheet(
                    onDismissRequest = { dismissBottomSheetIntrinsic() },
                    sheetState = sheetState,
                ) {
                    renderSheetContent(
                        sheetType = if (isVehicleSheet) SheetType.VEHICLE else SheetType.CUSTOM,
                        dashboardSheetDataList = dashboardSheetDataList,
                        sheetState = sheetState,
                    )
                }
            }
        }
    }

    /**
     * DrawerState.open() is a suspend function, so the menu click starts it in lifecycleScope
     * instead of calling it directly.
     */
    @Composable
    private fun renderToolbar(
        drawerState: DrawerState,
        isShowNtfBadge: MutableState<Boolean>,
    ) {
        Column {
            ToolBar(
                title = stringResource(R.string.app_name),
                backgroundColor = AppTheme.colors.background.copy(alpha = 0.9f),
                navIcon = Icons.Default.Menu,
                onBackClick = { lifecycleScope.launch { drawerState.open() } },
                badgeCount = if (isShowNtfBadge.value) 0 else null,
                actionType = "NOTIFICATION",
                onActionClick = { onNotificationClick() },
                actionBadgeCount = 0,
                onTitleClick = {}
            )
        }
    }

    /**
     * A click sets isSheetVisible to true. After each layout pass onGloballyPositioned stores the
     * button's pixel size in fabSize.
     */
    @Composable
    private fun renderFab(
        fabSize: MutableState<Size>,
        isSheetVisible: MutableState<Boolean>,
    ) {
        FloatingActionButton(
            onClick = { isSheetVisible.value = true },
            modifier = Modifier.onGloballyPositioned { fabSize.value = it.size.toSize() },
            shape = CircleShape,
            containerColor = ChatFabColor,
            contentColor = Color.White,
            elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 8.dp),
            content = DashboardComposables.chatIconLambda
        )
    }

    /**
     * Chosen in renderPullRefreshContent from whether the sheet data list is non-empty.
     */
    private enum class SheetType { VEHICLE, CUSTOM }
}
