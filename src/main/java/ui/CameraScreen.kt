package ui

import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

/**
 * A screen that shows the camera's preview in [previewView] and looks at each frame in [analyze],
 * on [cameraExecutor]. TaskRunner 23 binds both to the screen's lifecycle; a failure to bind is
 * logged under [logTag].
 */
interface CameraScreen : LifecycleOwner {
    val previewView: PreviewView?
    val cameraExecutor: Executor
    val logTag: String

    fun analyze(image: ImageProxy)
}
