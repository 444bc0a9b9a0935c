package upload

import android.os.AsyncTask
import android.util.Log
import java.io.File

/**
 * Sends one local file to an upload URL like [FileUploadTask], for screens that only need to know
 * when it has arrived: [listener] runs on the main thread once the server accepted the file. A
 * failure is logged and the listener is not called.
 */
@Suppress("DEPRECATION")
class UploadFileTask(
    @JvmField val url: String,
    @JvmField val mimeType: String?
) : AsyncTask<String, Void, Throwable?>() {

    @JvmField
    var listener: (() -> Unit)? = null

    override fun doInBackground(vararg params: String?): Throwable? = try {
        FileUploadTask.put(url, mimeType, File(params[0]!!)) {}
        null
    } catch (e: Exception) {
        e
    }

    override fun onPostExecute(result: Throwable?) {
        if (result == null) {
            listener?.invoke()
        } else {
            Log.e("UploadFileTask", "Upload failed", result)
        }
    }
}
