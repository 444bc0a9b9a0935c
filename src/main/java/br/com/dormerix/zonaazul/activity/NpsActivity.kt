package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import activity.base.BaseActivity4
import app.dispatch.AnalyticsTracker
import app.ui2.DeferredAction
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.ssa.R

/**
 * Asks how likely the user is to recommend the app (0 to 10), after a purchase whose order asks
 * for it ("ORDER_NPS"). A picked score is sent a moment later (DeferredAction 13), with the
 * comment typed so far; closing sends nothing.
 */
class NpsActivity : BaseActivity4() {

    class Binding(activity: Activity) {
        @JvmField val scores: LinearLayout = activity.requireViewById(R.id.nps_scores)
        @JvmField val comment: EditText = activity.requireViewById(R.id.nps_comment)
        @JvmField val closeButton: View = activity.requireViewById(R.id.nps_close)
    }

    lateinit var binding: Binding

    /** The picked score, null until one is picked. */
    var score: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nps)
        binding = Binding(this)
        for (value in 0..10) {
            binding.scores.addView(Button(this).apply {
                text = value.toString()
                setOnClickListener { pickScore(value) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        binding.closeButton.setOnClickListener { submitAnswer(false, true) }
    }

    /** Marks the score and sends it once the mark has been seen. */
    fun pickScore(value: Int) {
        score = value
        for (i in 0 until binding.scores.childCount) binding.scores.getChildAt(i).isSelected = i == value
        DelayUtils.runDelayed(this, DeferredAction(this, 13), 300L, false)
    }

    /** Sends the score and comment when [answered]; closes the screen when [close]. */
    fun submitAnswer(answered: Boolean, close: Boolean) {
        val value = score
        if (answered && value != null) {
            val params = Bundle()
            params.putInt("score", value)
            params.putString("comment", binding.comment.text.toString().trim())
            AnalyticsTracker.getInstance(this).logEvent(params, "nps_answer")
        }
        if (close) finishWithTransition()
    }
}
