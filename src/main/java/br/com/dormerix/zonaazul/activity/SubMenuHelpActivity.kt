package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import activity.base.BaseActivity4
import app.core5.ActivationFeatures
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.jalravo.ssa.R
import components.ToolBar
import messages.ActivationMessage
import messages.ScreenType
import theme.AppTheme

/**
 * The side menu's help submenu: frequent questions (the help centre at the "category" the menu
 * passes), the city's rules (web view), contact and problem report (the help centre).
 */
class SubMenuHelpActivity : BaseActivity4() {

    @JvmField var bundle: Bundle? = null
    @JvmField var menuItems: List<SubMenu>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bundle = intent.extras
        menuItems = listOf(
            SubMenu(R.id.menu_secondary_faq, null, "Dúvidas frequentes"),
            SubMenu(R.id.menu_secondary_info, null, ActivationFeatures.getMessage(this, ScreenType.HelpSubmenu, ActivationMessage.AboutTitle)),
            SubMenu(R.id.menu_secondary_sac, null, "Fale conosco"),
            SubMenu(R.id.menu_secondary_report, null, "Reportar um problema"),
        )
        setContent {
            AppTheme {
                Scaffold(topBar = { ToolBar(title = "Ajuda", onBackClick = { onBackPressed() }) }) { padding ->
                    scaffoldContent(this, padding)
                }
            }
        }
    }

    /** Opens the help centre at [category] (and [section], when given). */
    fun openCategory(category: String?, section: String?) {
        startActivity(Intent(this, HelpCenterActivity::class.java).putExtra("category", category).putExtra("section", section))
    }

    /** Opens [url] in the app's web view under [title]; [screen] and [origin] name it for analytics. */
    fun chatBot(screen: String?, url: String, title: String?, origin: String?, modal: Boolean) {
        openWebView(screen ?: title ?: "", url, origin, null, modal)
    }

    /** After an item opened its screen the submenu stays behind it with the forward transition. */
    fun onItemClick() {
        applyForwardTransition()
    }

    /** An item the menu routes itself (contact and problem report) opens the help centre. */
    fun onSubMenuItemClick(item: SubMenu) {
        when (item.id) {
            R.id.menu_secondary_faq -> openCategory(bundle?.getString("category"), null)
            R.id.menu_secondary_info -> {
                chatBot(item.title, getString(R.string.webview_url) + "/#/city-rules", "General info", "menu lateral", false)
                onItemClick()
            }
            else -> openHelp(if (item.id == R.id.menu_secondary_report) "REPORT" else "CONTACT", null)
        }
    }

    companion object {
        @JvmStatic
        @Composable
        fun scaffoldContent(activity: SubMenuHelpActivity, padding: PaddingValues): Unit? {
            SubMenuList(activity.menuItems.orEmpty(), padding) { activity.onSubMenuItemClick(it) }
            return Unit
        }
    }
}
