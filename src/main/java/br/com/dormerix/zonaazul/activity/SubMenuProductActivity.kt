package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.DashboardProduct
import br.com.dormerix.zonaazul.model.SubMenu
import components.ToolBar
import theme.AppTheme

/**
 * The side menu's products submenu: parking credits, balance credits (fuel, balance) and the
 * toll tag's credit (a deep link the home screen routes).
 */
class SubMenuProductActivity : BaseActivity4() {

    @JvmField val products = listOf(
        DashboardProduct("ZONA_AZUL", "Créditos de estacionamento"),
        DashboardProduct("BALANCE", "Saldo"),
        DashboardProduct("TAG", "Recarga da TAG"),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Scaffold(topBar = { ToolBar(title = "Produtos", onBackClick = { onBackPressed() }) }) { padding ->
                    SubMenuList(products.mapIndexed { i, p -> SubMenu(i, null, p.title) }, padding) { select(products[it.id ?: 0]) }
                }
            }
        }
    }

    /** What a product row does (the product list's item click runs the same). */
    fun select(product: DashboardProduct) {
        when (product.id) {
            "ZONA_AZUL" -> openProduct("ORDER", null, null)
            "FUEL", "BALANCE" -> openProduct("BALANCE", product.title, null)
            "TAG" -> {
                handleDeepLink(Bundle().apply { putString("host", "tag"); putString("path", "credit") })
                finishAfterTransition()
            }
        }
    }

    /** Opens the product list of [paymentType] under [title], for the product of [productType] when given. */
    fun openProduct(paymentType: String, title: String?, productType: String?) {
        val intent = Intent().setClassName(this, "br.com.dormerix.zonaazul.activity.ProductListActivity")
            .putExtra("paymentType", paymentType)
        title?.let { intent.putExtra("TITLE_EXTRA", it) }
        productType?.let { intent.putExtra("PRODUCT_TYPE_EXTRA", it) }
        startActivity(intent)
        applyForwardTransition()
    }

    /** Hands the deep link (host and path) to the home screen, which routes it. */
    fun handleDeepLink(link: Bundle) {
        startActivity(createHomeIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("routeNotification", link))
    }
}
