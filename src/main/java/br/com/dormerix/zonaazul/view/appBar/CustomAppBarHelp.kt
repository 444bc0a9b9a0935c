package br.com.dormerix.zonaazul.view.appBar

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import app.text.DispatchHandler
import br.com.dormerix.zonaazul.view.AppBarView

/** The help app bar: the app bar, padded below the status bar (DispatchHandler kind 18 keeps the bottom at 0). */
class CustomAppBarHelp @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppBarView(context, attrs) {

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, DispatchHandler(18))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
