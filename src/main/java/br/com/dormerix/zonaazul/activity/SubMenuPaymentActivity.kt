/*
 * Builds the payment submenu from four fixed SubMenu items, keyed by the companion's constants.
 * paymentMenuContent renders them through SubMenuList. A tap goes to onSubMenuItemClick, which
 * maps the item's id to an activity class name, adds that screen's extras, starts it and plays the
 * forward transition.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.SubMenu
import components.ToolBar
import io.realm.Realm
import theme.AppTheme

/** The side menu's payment submenu: add a card, the balance, the purchases of credits, the saved cards (to remove one). */
class SubMenuPaymentActivity : BaseActivity4() {

    /**
     * These ids must match the branches in onSubMenuItemClick. CREDITS has no branch of its own
     * and falls to else.
     */
    @JvmField val menuItems = listOf(
        SubMenu(CARD, null, "Cadastrar cartão"),
        SubMenu(BALANCE, null, "Saldo"),
        SubMenu(CREDITS, null, "Comprar créditos"),
        SubMenu(CARDS, null, "Meus cartões"),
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
        // For example, CREDITS (3) matches no branch, so it opens ProductListActivity, and the
        // next step adds paymentType "ORDER". An unknown id also opens ProductListActivity, but
        // without that extra.
        val screen = when (item.id) {
            CARD -> PAYMENT_SCREEN
            BALANCE -> "br.com.dormerix.zonaazul.activity.BalanceDashboardActivity"
            CARDS -> "br.com.dormerix.zonaazul.activity.PaymentMethodsEditActivity"
            else -> "br.com.dormerix.zonaazul.activity.ProductListActivity"
        }
        val intent = Intent().setClassName(this, screen)
        if (item.id == CREDITS) intent.putExtra("paymentType", "ORDER")
        // The saved cards are the ones kept on the device as they were added.
        if (item.id == CARDS) Realm.getDefaultInstance().use {
            // copyFromRealm returns unmanaged copies. They stay usable after use{} closes the
            // Realm instance and can be put into the intent as parcelables.
            intent.putParcelableArrayListExtra("paymentMethods", ArrayList(it.copyFromRealm(it.where(PaymentMethod::class.java).findAll())))
        }
        startActivity(intent)
        // The transition is applied after startActivity, so it animates the change to the new
        // screen.
        applyForwardTransition()
    }

    companion object {
        const val CARD = 1
        const val BALANCE = 2
        const val CREDITS = 3
        const val CARDS = 4

        @JvmStatic
        @Composable
        fun paymentMenuContent(items: List<*>, activity: SubMenuPaymentActivity, padding: PaddingValues): Unit? {
            // The parameter is List<*>, so filterIsInstance drops any element that is not a
            // SubMenu before the rows are built.
            SubMenuList(items.filterIsInstance<SubMenu>(), padding) { activity.onSubMenuItemClick(it) }
            return Unit
        }
    }
}
