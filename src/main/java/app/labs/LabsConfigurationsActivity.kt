/*
 * Builds a developer settings screen in Compose whose rows and buttons only send events through
 * trigger objects and do no other work on click. renderScreen puts renderContent inside a
 * Scaffold, with the companion's renderToolbar as the top bar. renderContent lays six sections out
 * in a LazyColumn, in a fixed order, one item each. Each section method takes the LazyItemScope of
 * its item, so it is called from inside an item block. Clicks send either NoData or a ToastData to
 * a named trigger, and whatever receives that trigger does the actual work.
 */
package app.labs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R
import theme.AppColors
import theme.AppTheme
import app.ui.AlertLevel
import ui.PaymentMessageBox
import components.RoundButton
import components.ToolBar

/**
 * The class is abstract, so only a subclass of it can be created; every render method except
 * renderScreen is a public composable.
 */
abstract class LabsConfigurationsActivity : BaseActivity4() {

    /**
     * Shows three PaymentMessageBox variants one under another, with the Spacer heights setting
     * the gaps. The first has a null title, the second sets both text lines, and the third has a
     * null subtitle.
     */
    @Composable
    fun renderPaymentWarnings(scope: LazyItemScope) {
        with(scope) {
            Spacer(modifier = Modifier.height(15.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Payment Warnings:",
                color = AppTheme.colors.titleText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.height(10.dp))

            // No level is passed here, so PaymentMessageBox's own default applies. This is the
            // only one of the three boxes given an onClick.
            PaymentMessageBox(
                title = null,
                subtitle = stringResource(id = R.string.global_verify_payment_button_title_singular),
                onClick = {

                }
            )

            Spacer(modifier = Modifier.height(5.dp))

            // The title and subtitle are literal strings here, while the other two boxes read
            // theirs from R.string resources.
            PaymentMessageBox(
                title = "Pagamento aprovado",
                subtitle = "Aguardando a confirmação da prefeitura",
                level = AlertLevel.SUCCESS
            )

            Spacer(modifier = Modifier.height(5.dp))

            PaymentMessageBox(
                title = stringResource(id = R.string.global_payment_denied_title),
                subtitle = null,
                level = AlertLevel.ERROR
            )
        }
    }

    /**
     * Draws a heading and then a FlowRow of toast buttons; the FlowRow is filled by
     * renderToastButtons.
     */
    @Composable
    fun renderMessageToasts(scope: LazyItemScope) {
        with(scope) {
            Spacer(modifier = Modifier.height(20.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Message toasts:",
                color = AppTheme.colors.titleText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.height(15.dp))

            // FlowRow moves buttons onto a new line when they no longer fit across the width.
            // Buttons keep 20.dp apart in both directions, and each line is centred horizontally.
            FlowRow(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Here this is the FlowRowScope of the FlowRow, not the outer LazyItemScope, which
                // is why renderToastButtons takes a FlowRowScope.
                renderToastButtons(scope = this)
            }
        }
    }

    /**
     * Emits six buttons; each click sends one new ToastData through DEV_SEND_TOAST_TRIGGER. Each
     * button's type string pairs with the toast type it sends. For example,
     * "STATUS_WARNING_STROKE" sends ToastType.WARNING, and the "SECONDARY" Default button sends
     * ToastType.BRAND_SECONDARY.
     */
    @Composable
    fun renderToastButtons(scope: FlowRowScope) {
        with(scope) {
            RoundButton(
                modifier = Modifier.wrapContentWidth(),
                text = "Default",
                type = "SECONDARY",
                size = "SMALL",
                onClick = {
                    DEV_SEND_TOAST_TRIGGER.send(
                        ToastData(
                            body = "Your card has been added sucessfully.",
                            type = ToastType.BRAND_SECONDARY,
                        )
                    )
                }
            )
            RoundButton(
                modifier = Modifier.wrapContentWidth(),
                text = "Success",
                type = "BRAND_SECONDARY",
                size = "SMALL",
                onClick = {
                    DEV_SEND_TOAST_TRIGGER.send(
                        ToastData(
                            body = "Your card has been added sucessfully.",
                            type = ToastType.SUCCESS,
                        )
                    )
                }
            )
            // elevation = 0.dp is set only on the four stroke-style buttons, so the first two keep
            // RoundButton's default elevation.
            RoundButton(
                modifier = Modifier.wrapContentWidth(),
                text = "Warning",
                type = "STATUS_WARNING_STROKE",
                size = "SMALL",
                elevation = 0.dp,
                onClick = {
                    DEV_SEND_TOAST_TRIGGER.send(
                        ToastData(
                            body = "Your card has been added sucessfully.",
                            type = ToastType.WARNING,
                        )
                    )
                }
            )
            RoundButton(
                modifier = Modifier.wrapContentWidth(),
                text = "Error",
                type = "STATUS_ERROR_STROKE",
                size = "SMALL",
                elevation = 0.dp,
                onClick = {
                    DEV_SEND_TOAST_TRIGGER.send(
                        ToastData(
                            body = "Your card has been added sucessfully.",
                            type = ToastType.ERROR,
                        )
                    )
                }
            )
            // Same as the Warning button, but the ToastData also carries an action lambda. If that
            // action is invoked, it sends a second toast of type BRAND_SECONDARY through the same
            // trigger.
            RoundButton(
                modifier = Modifier.wrapContentWidth(),
                text = "Warning - CTA",
                type = "STATUS_WARNING_STROKE",
                size = "SMALL",
                elevation = 0.dp,
                onClick = {
                    DEV_SEND_TOAST_TRIGGER.send(
                        ToastData(
                            body = "Your card has been added sucessfully.",
                            type = ToastType.WARNING,
                            action = {
                                DEV_SEND_TOAST_TRIGGER.send(
                                    ToastData(
                                        body = "Your card has been added sucessfully.",
                                        type = ToastType.BRAND_SECONDARY,
                                    )
                                )
                            }
                        )
                    )
                }
            )
            // Same pattern as Warning - CTA, but the first toast is ToastType.ERROR; its action
            // likewise sends a BRAND_SECONDARY toast.
            RoundButton(
                modifier = Modifier.wrapContentWidth(),
                text = "Error - CTA",
                type = "STATUS_ERROR_STROKE",
                size = "SMALL",
                elevation = 0.dp,
                onClick = {
                    DEV_SEND_TOAST_TRIGGER.send(
                        ToastData(
                            body = "Your card has been added sucessfully.",
                            type = ToastType.ERROR,
                            action = {
                                DEV_SEND_TOAST_TRIGGER.send(
                                    ToastData(
                                        body = "Your card has been added sucessfully.",
                                        type = ToastType.BRAND_SECONDARY,
                                    )
                                )
                            }
                        )
                    )
                }
            )
        }
    }

    /**
     * Each click sends NoData on two triggers in a fixed order, so every notification event is
     * preceded by a channel-creation event, including on repeated clicks.
     */
    @Composable
    fun renderNotificationButton(scope: LazyItemScope) {
        with(scope) {
            Spacer(modifier = Modifier.height(25.dp))

            RoundButton(
                modifier = Modifier.fillMaxWidth(),
                text = "fire native Notification",
                type = "BRAND",
                size = "MEDIUM",
                onClick = {
                    CREATE_NOTIFICATION_CHANNEL_EVENT_TRIGGER.send(NoData)
                    NOTIFICATION_CHANNEL_EVENT_TRIGGER.send(NoData)
                }
            )
        }
    }

    /**
     * A full-width button whose only effect is to send NoData on OPEN_PLAY_STORE_TRIGGER.
     */
    @Composable
    fun renderPlayStoreButton(scope: LazyItemScope) {
        with(scope) {
            Spacer(modifier = Modifier.height(25.dp))

            RoundButton(
                modifier = Modifier.fillMaxWidth(),
                text = "open Google Play Store",
                type = "BRAND_SECONDARY",
                size = "MEDIUM",
                onClick = {
                    OPEN_PLAY_STORE_TRIGGER.send(NoData)
                }
            )
        }
    }

    /**
     * The whole tinted row, not just the text, handles the click, which sends NoData on
     * SNACK_BAR_TRIGGER. background comes before padding, so the 0.8-alpha tint covers the padding
     * too. clickable comes after padding, so the tap area is the inner region, not the 20 by 14 dp
     * band around the text.
     */
    @Composable
    fun renderDebugScreen(scope: LazyItemScope) {
        with(scope) {
            Box(
                modifier = Modifier
                    .background(AppColors.rowBackground.copy(alpha = 0.8f))
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 14.dp)
                    .clickable {
                        SNACK_BAR_TRIGGER.send(NoData)
                    }
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.alert_settings_debug_screen_view),
                    color = AppTheme.colors.titleText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
            }
        }
    }

    /**
     * Uses the same row style and modifier order as renderDebugScreen. The 2.dp Spacer keeps the
     * two rows almost touching, so they read as one group.
     */
    @Composable
    fun renderChuckerNotificationSection(scope: LazyItemScope) {
        with(scope) {
            Spacer(modifier = Modifier.height(2.dp))

            Box(
                modifier = Modifier
                    .background(AppColors.rowBackground.copy(alpha = 0.8f))
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 14.dp)
                    .clickable {
                        // Sends NoData on CHUCKER_NOTIFICATION_TRIGGER; no other state changes
                        // here.
                        CHUCKER_NOTIFICATION_TRIGGER.send(NoData)
                    }
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.chucker_debug_notification),
                    color = AppTheme.colors.titleText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
            }
        }
    }

    /**
     * values comes from the Scaffold and is applied as contentPadding rather than as a modifier.
     * The first and last items then start clear of the top bar and the navigation-bar inset, while
     * scrolled content can still pass under those areas.
     */
    @Composable
    fun renderContent(values: PaddingValues) {
        LazyColumn(
            contentPadding = values,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each section is its own item, so the list composes sections separately as they
            // scroll into view. Reordering these blocks reorders the screen.
            item {
                renderDebugScreen(scope = this)
            }

            item {
                renderChuckerNotificationSection(scope = this)
            }

            item {
                renderNotificationButton(scope = this)
            }

            item {
                renderPlayStoreButton(scope = this)
            }

            item {
                renderMessageToasts(scope = this)
            }

            item {
                renderPaymentWarnings(scope = this)
            }
        }
    }

    /**
     * Scaffold uses the navigation-bar insets as its content window insets, so the padding passed
     * to renderContent covers both the toolbar height and that inset. The transparent background
     * leaves whatever lies behind the Scaffold visible.
     */
    @Composable
    private fun renderScreen() {
        Scaffold(
            contentWindowInsets = WindowInsets.navigationBars,
            backgroundColor = Color.Transparent,
            topBar = {
                renderToolbar()
            },
        ) { values ->
            renderContent(values = values)
        }
    }

    companion object {
        /** The screen's toolbar; static, as ComposeLambdaDispatcher 8 runs it with no activity. */
        @JvmStatic
        @Composable
        fun renderToolbar() {
            // The back tap only sends NoData on BACK_TRIGGER and reads no instance state, which
            // fits a function with no activity to refer to.
            ToolBar(
                title = "Configurações - DEV",
                onBackClick = {
                    BACK_TRIGGER.send(NoData)
                }
            )
        }
    }
}
