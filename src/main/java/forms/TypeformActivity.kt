package forms

import activity.base.BaseActivity4
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.presenter.ActionSuspendLambda
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexWelcomeActivity
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.UploadState
import br.com.jalravo.typeform.InitializationResult
import br.com.jalravo.typeform.Typeform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens the form [formId] ("formId" extra): loads it with the user's hidden fields ("hiddenFields"
 * extra, the user, city and vehicle added by ActionSuspendLambda case 24), then hands it to the form
 * screens from the welcome screen on.
 */
class TypeformActivity : BaseActivity4() {

    @JvmField var formId: String? = null

    /** Sent with the answers; null leaves them out. */
    @JvmField var hiddenFields: HashMap<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formId = intent.getStringExtra("formId")
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        hiddenFields = (intent.getSerializableExtra("hiddenFields") as HashMap<String, String>?) ?: HashMap()
        showLoading()
        lifecycleScope.launch(Dispatchers.IO, block = ActionSuspendLambda(null, this, null, 24) as suspend CoroutineScope.() -> Unit)
    }

    /** The form loaded ([result], null when it could not load) into [typeform]; runs on the UI thread. */
    fun onFormInitialized(result: InitializationResult?, typeform: Typeform) {
        hideLoading()
        if (result == null) {
            DialogHelper.showError(this, null, 1, DialogInterface.OnDismissListener { finish() })
            return
        }
        UploadState.typeform.value = typeform
        UploadState.currentField = result.currentField
        startActivity(Intent(this, ValtaNexWelcomeActivity::class.java))
        finish()
    }
}
