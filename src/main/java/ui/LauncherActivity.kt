package ui

import android.content.Intent
import android.os.Bundle
import activity.base.BaseActivity4
import task.TaskRunner

/**
 * Opens the screen of the intent it is given ("intent", e.g. a system picker) and hands its answer
 * back to its own caller: the launch runs as TaskRunner 21, which plays the forward transition
 * ([afterLaunch]) once the screen is asked for.
 */
class LauncherActivity : BaseActivity4() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = intent.getParcelableExtra<Intent>("intent")
        if (target == null) {
            finish()
            return
        }
        if (savedInstanceState == null) TaskRunner(21, this, target).run()
    }

    /** Called right after the screen was asked for. */
    fun afterLaunch() {
        applyForwardTransition()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finishWithTransition()
    }
}
