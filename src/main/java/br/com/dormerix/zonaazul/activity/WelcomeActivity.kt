package br.com.dormerix.zonaazul.activity

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.BaseActivity4
import activity.base.ItemBindingAdapter
import activity.base.WelcomeRunnable
import app.clicks.ItemClickListener
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import br.com.dormerix.zonaazul.model.User
import br.com.jalravo.ssa.R

/**
 * The first screen of a log-in: the accounts this device keeps (AccountManager, type
 * br.com.jalravo.auth; ItemBindingAdapter 0 shows each one's name) or, with none, the e-mail to go
 * on with. An account picked, or the e-mail typed, opens the log-in with a user of that e-mail
 * ("USER_EXTRA"); "create account" opens the sign-up ("isRegister").
 */
class WelcomeActivity : BaseActivity4() {

    /** The e-mail block; it keeps its full bottom padding while the list is laid out. */
    class EmailLayout(private val view: View) {
        private val maxPadding = view.paddingBottom.coerceAtLeast((24 * view.resources.displayMetrics.density).toInt())

        fun maintainMaxPadding() {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, maxPadding)
        }

        fun releaseMaxPadding() {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
        }
    }

    /** The views the screen, its adapter and WelcomeRunnable reach. */
    class Binding(activity: Activity) {
        @JvmField val accountList: RecyclerView = activity.requireViewById(R.id.welcome_accounts)
        @JvmField val emailLayout = EmailLayout(activity.requireViewById<ViewGroup>(R.id.welcome_email_layout))
        @JvmField val emailInput: EditText = activity.requireViewById(R.id.welcome_email)
        @JvmField val loading: ProgressBar = activity.requireViewById(R.id.welcome_loading)
        @JvmField val actionButton: Button = activity.requireViewById(R.id.welcome_action)
        @JvmField val registerButton: Button = activity.requireViewById(R.id.welcome_register)

        fun setLoading(loading: Boolean) {
            this.loading.visibility = if (loading) View.VISIBLE else View.GONE
            actionButton.isEnabled = !loading
        }
    }

    /** Holds the account store the adapter reads each account's name from. */
    class AccountHolder(@JvmField val d: AccountManager?)

    lateinit var binding: Binding

    lateinit var accountHolder: AccountHolder

    /** The accounts kept on this device. */
    @JvmField
    var accounts: List<Account>? = null

    lateinit var accountsAdapter: ItemBindingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        binding = Binding(this)
        val manager = AccountManager.get(this)
        accountHolder = AccountHolder(manager)
        binding.setLoading(true)
        binding.emailLayout.maintainMaxPadding()
        accounts = runCatching { manager.getAccountsByType(ACCOUNT_TYPE).toList() }.getOrDefault(emptyList())
        accountsAdapter = ItemBindingAdapter(this)
        accountsAdapter.setItems(accounts.orEmpty())
        accountsAdapter.itemClickListener = ItemClickListener { _, item, _ -> openLogin((item as Account).name) }
        binding.accountList.layoutManager = LinearLayoutManager(this)
        binding.accountList.adapter = accountsAdapter
        binding.actionButton.setOnClickListener { openLogin(binding.emailInput.text.toString().trim()) }
        binding.registerButton.setOnClickListener {
            startActivity(Intent(this, AccountUserActivity::class.java).putExtra("isRegister", true))
            applyForwardTransition()
        }
        val handler = Handler(Looper.getMainLooper())
        handler.post(WelcomeRunnable(this, 1))
        // With accounts kept, the list is the way on: the loading ends and the e-mail button goes.
        if (accounts.isNullOrEmpty()) binding.setLoading(false) else handler.post(WelcomeRunnable(this, 2))
    }

    private fun openLogin(email: String?) {
        startActivity(Intent(this, AccountUserActivity::class.java).putExtra("USER_EXTRA", User(email = email)))
        applyForwardTransition()
    }

    companion object {
        const val ACCOUNT_TYPE = "br.com.jalravo.auth"
    }
}
