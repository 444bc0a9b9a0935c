package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.SubMenu
import components.ToolBar
import theme.AppTheme

/** The side menu's payment submenu: add a card, the balance, the purchases of credits. */
class SubMenuPaymentActivity : BaseActivity4() {

    @JvmField val menuItems = listOf(
        SubMenu(CARD, null, "Cadastrar cartão"),
        SubMenu(BALANCE, null, "Saldo"),
        SubMenu(CREDITS, null, "Comprar créditos"),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Scaffold(topBar = { ToolBar(title = "Pagamento", onBackClick = { onBackPressed() }) }) { padding ->
                    paymentMenuContent(menuItems, this, padding)
                }
            }
        }
    }

    fun onSubMenuItemClick(item: SubMenu) {
        val screen = when (item.id) {
            CARD -> PAYMENT_SCREEN
            BALANCE -> "br.com.dormerix.zonaazul.activity.BalanceDashboardActivity"
            else -> "br.com.dormerix.zonaazul.activity.ProductListActivity"
        }
        val intent = Intent().setClassName(this, screen)
        if (item.id == CREDITS) intent.putExtra("paymentType", "ORDER")
        startActivity(intent)
        applyForwardTransition()
    }

    companion object {
        const val CARD = 1
        const val BALANCE = 2
        const val CREDITS = 3

        @JvmStatic
        @Composable
        fun paymentMenuContent(items: List<*>, activity: SubMenuPaymentActivity, padding: PaddingValues): Unit? {
            SubMenuList(items.filterIsInstance<SubMenu>(), padding) { activity.onSubMenuItemClick(it) }
            return Unit
        }
    }
}
