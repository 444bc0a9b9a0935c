package br.com.dormerix.zonaazul.view.appBar

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import app.text.DispatchHandler
import br.com.dormerix.zonaazul.view.AppBarView

/** The city app bar: the app bar, padded below the status bar (DispatchHandler kind 4 keeps the bottom at 0). */
class CustomAppBarCity @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppBarView(context, attrs) {

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, DispatchHandler(4))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
