package br.com.dormerix.zonaazul.activity.insurer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.model.form.Partner
import br.com.jalravo.ssa.R

/**
 * The bank account the insurer ([Partner], "partner") may debit the policy from
 * (InsurerQuoteDirectDebitActivity opens it through [open]): the bank, the branch and the account.
 * Authorizing hands the account back under [Manager.Debit] with [DIRECT_DEBIT_SUCCESS]; back answers
 * [DIRECT_DEBIT_CANCELED]; with no insurer to authorize the screen answers [DIRECT_DEBIT_ERROR].
 */
class DirectDebitActivity : BaseActivity4() {

    lateinit var bankInput: EditText
    lateinit var agencyInput: EditText
    lateinit var accountInput: EditText
    lateinit var errorText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val partner = intent.getParcelableExtra<Partner>("partner")
        if (partner == null) {
            setResult(DIRECT_DEBIT_ERROR)
            finish()
            return
        }
        setContentView(R.layout.activity_direct_debit)
        screenName = "insurer/direct-debit"
        requireViewById<TextView>(R.id.direct_debit_title).text =
            getString(R.string.msb_direct_debit_title, partner.name ?: getString(R.string.insurer_title))
        bankInput = requireViewById(R.id.direct_debit_bank)
        intent.getStringExtra("bank")?.let { bankInput.setText(it) }
        agencyInput = requireViewById(R.id.direct_debit_agency)
        accountInput = requireViewById(R.id.direct_debit_account)
        errorText = requireViewById(R.id.direct_debit_error)
        requireViewById<Button>(R.id.direct_debit_confirm).setOnClickListener { authorize() }
    }

    /** Hands the typed account back, or shows that a field is missing. */
    fun authorize() {
        val fields = listOf(bankInput, agencyInput, accountInput).map { it.text.toString().trim() }
        if (fields.any { it.isEmpty() }) {
            errorText.visibility = View.VISIBLE
            return
        }
        setResult(DIRECT_DEBIT_SUCCESS, Intent().putExtra(Manager.Debit, DirectDebit(fields[0], fields[1], fields[2])))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(DIRECT_DEBIT_CANCELED)
        super.onBackPressed()
    }

    companion object {
        const val DIRECT_DEBIT_SUCCESS = Activity.RESULT_OK
        const val DIRECT_DEBIT_CANCELED = Activity.RESULT_CANCELED
        const val DIRECT_DEBIT_ERROR = Activity.RESULT_FIRST_USER

        /** Asks for the account [partner] may debit (at [bank], when one was searched); the answer comes to [launcher]. */
        @JvmStatic
        @JvmOverloads
        fun open(activity: Activity, launcher: ActivityResultLauncher<Intent>, partner: Partner?, bank: String? = null) {
            launcher.launch(Intent(activity, DirectDebitActivity::class.java).putExtra("partner", partner).putExtra("bank", bank))
        }
    }
}
