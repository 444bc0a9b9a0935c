package br.com.dormerix.zonaazul.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.view.RatingBarView
import br.com.jalravo.ssa.R

/**
 * Shows a web page (the "url" extra) under a title ("title" or "TITLE_EXTRA"), with a progress view
 * until the page has loaded; "EXTRA_TRACKING_SCREEN_NAME" names the screen for tracking. When the
 * caller waits for a result (the terms step passes "REQUEST_CODE"), the accept button returns
 * RESULT_OK with the opening intent, so its extras ("REQUEST_CODE", "USER_EXTRA") go back.
 */
open class WebViewActivity : BaseActivity4() {

    /** The views the screen's listeners reach. */
    class Binding(activity: Activity) {
        @JvmField val title: TextView = activity.requireViewById<TextView>(R.id.web_view_title)
        @JvmField val webView: WebView = activity.requireViewById<WebView>(R.id.web_view)
        @JvmField val progressView: View = activity.requireViewById<View>(R.id.web_view_progress)
        @JvmField val acceptButton: Button = activity.requireViewById<Button>(R.id.web_view_accept)
        /** The panel that asks the user to rate the app; hidden until the rating timer shows it. */
        @JvmField val rateView: View = activity.requireViewById<View>(R.id.web_view_rate)
        @JvmField val rateLayout = RateLayout(rateView)
    }

    /** The rate panel's views: its message, the stars and the button that sends the rating. */
    class RateLayout(root: View) {
        @JvmField val messageText: TextView = root.requireViewById<TextView>(R.id.web_view_rate_message)
        @JvmField val starBar: RatingBarView = root.requireViewById<RatingBarView>(R.id.web_view_rate_stars)
        @JvmField val submitButton: Button = root.requireViewById<Button>(R.id.web_view_rate_submit)
    }

    lateinit var binding: Binding

    /** The handler of the rate panel's timer, started when the panel shows (EntryView kind 17). */
    @JvmField var rateTimer: Handler? = null

    /** What the rate panel's timer runs: a panel left unanswered for a minute is put away. */
    @JvmField val rateTimerCallback = Runnable { binding.rateView.visibility = View.GONE }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        intent.getStringExtra("EXTRA_TRACKING_SCREEN_NAME")?.let { screenName = it }
        val b = Binding(this)
        binding = b
        b.title.text = intent.getStringExtra("title") ?: intent.getStringExtra("TITLE_EXTRA").orEmpty()
        b.webView.settings.javaScriptEnabled = true
        b.webView.settings.domStorageEnabled = true
        b.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                b.progressView.visibility = View.GONE
            }
        }
        if (intent.hasExtra("REQUEST_CODE") || callingActivity != null) {
            b.acceptButton.visibility = View.VISIBLE
            b.acceptButton.setOnClickListener {
                setResult(Activity.RESULT_OK, intent)
                finish()
                applyExitAnimation()
            }
        }
        val url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            b.progressView.visibility = View.GONE
        } else {
            b.webView.loadUrl(url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val webView = if (::binding.isInitialized) binding.webView else null
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
            applyExitAnimation()
        }
    }

    companion object {
        /** The extra of the page to show. */
        const val ARG_URL = "url"

        /** Opens [url] under [title]. */
        @JvmStatic
        fun open(context: Context, title: String?, url: String?) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("title", title).putExtra(ARG_URL, url))
        }
    }
}
