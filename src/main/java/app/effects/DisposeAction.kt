package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/**
 * What a screen's DisposableEffect undoes when it leaves the composition; [kind] picks which one,
 * [target] and [state] are the values the effect captured.
 */
class DisposeAction(val kind: Int, val target: Any?, val state: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            6 -> {
                // The video player stops with its screen: it is released and no longer playing.
                (target as ExoPlayer?)?.release()
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Boolean>).value = false
            }
            else -> Unit
        }
    }
}
