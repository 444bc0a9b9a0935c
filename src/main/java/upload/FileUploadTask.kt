package upload

import android.os.AsyncTask
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * Sends one local file to an upload URL (a presigned address from the server) with an HTTP PUT.
 * execute(path, size) takes the file path first; the size name that follows ("FULL") is the
 * version the screens send, and the file always goes whole. [listener] hears start, percent sent,
 * end and failure on the main thread.
 */
@Suppress("DEPRECATION")
class FileUploadTask(
    @JvmField val url: String,
    @JvmField val mimeType: String?
) : AsyncTask<String, Int, Throwable?>() {

    @JvmField
    var listener: UploadListener? = null

    override fun onPreExecute() {
        listener?.onStart()
    }

    override fun doInBackground(vararg params: String?): Throwable? = try {
        put(url, mimeType, File(params[0]!!)) { percent -> publishProgress(percent) }
        null
    } catch (e: Exception) {
        e
    }

    override fun onProgressUpdate(vararg values: Int?) {
        listener?.onProgress(*values)
    }

    override fun onPostExecute(result: Throwable?) {
        val current = listener ?: return
        if (result == null) current.onComplete() else current.onError(result)
    }

    companion object {
        private const val CHUNK = 8192

        /**
         * PUTs [file] to [url] as [mimeType] (guessed from the file name when null) and reports the
         * percent sent after each chunk. Throws on an answer outside 2xx.
         */
        @JvmStatic
        @Throws(java.io.IOException::class)
        fun put(url: String, mimeType: String?, file: File, progress: (Int) -> Unit) {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                val length = file.length()
                connection.requestMethod = "PUT"
                connection.doOutput = true
                connection.setFixedLengthStreamingMode(length)
                connection.setRequestProperty(
                    "Content-Type",
                    mimeType ?: URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
                )
                FileInputStream(file).use { input ->
                    connection.outputStream.use { output ->
                        val buffer = ByteArray(CHUNK)
                        var sent = 0L
                        var lastPercent = -1
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            sent += read
                            val percent = if (length == 0L) 100 else (sent * 100 / length).toInt()
                            if (percent != lastPercent) {
                                lastPercent = percent
                                progress(percent)
                            }
                        }
                    }
                }
                val code = connection.responseCode
                if (code !in 200..299) {
                    throw java.io.IOException("Upload failed with HTTP $code")
                }
            } finally {
                connection.disconnect()
            }
        }
    }
}
