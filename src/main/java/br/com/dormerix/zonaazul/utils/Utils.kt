package br.com.dormerix.zonaazul.utils

import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.IOException

/**
 * Password-protected PDFs (the insurer's saved policy): [isPdfPasswordValid] opens the file with the
 * password and keeps it open, [decryptPdf] writes that file without its password.
 */
object Utils {

    private var opened: PdfRenderer? = null

    /**
     * Whether [password] opens the PDF at [path]. A wrong password, an unreadable file, or a system
     * before Android 15 (which opens no password-protected PDF) gives false.
     */
    @JvmStatic
    fun isPdfPasswordValid(path: String, password: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return false
        val file = try {
            ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
        } catch (e: IOException) {
            return false
        }
        return try {
            val renderer = PdfRenderer(file, LoadParams.Builder().setPassword(password).build())
            opened?.close()
            opened = renderer
            true
        } catch (e: SecurityException) {
            file.close()
            false
        } catch (e: IOException) {
            file.close()
            false
        }
    }

    /** Writes the PDF last opened by [isPdfPasswordValid] to [target] without its password. */
    @JvmStatic
    fun decryptPdf(target: File): File {
        val renderer = opened ?: throw IllegalStateException("no PDF opened")
        ParcelFileDescriptor.open(target, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_WRITE_ONLY).use {
            renderer.write(it, true)
        }
        renderer.close()
        opened = null
        return target
    }
}
