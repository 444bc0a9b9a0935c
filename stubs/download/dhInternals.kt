// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package download

import android.util.Log
import java.io.File
import java.net.URL

/** Gets a file once it is there. */
interface FileCallback {
    fun loadFile(file: File)
}

/** Downloads [uri] into [file] off the main thread, then hands the file to [callback]. */
class FileDownloadTask(private val uri: String, private val file: File, private val callback: FileCallback) {
    fun execute() {
        Thread {
            try {
                URL(uri).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                callback.loadFile(file)
            } catch (e: Exception) {
                Log.w("FileDownloadTask", "Download failed: " + uri, e)
            }
        }.start()
    }
}
