/*
 * Six no-argument actions share one Function0, chosen by caseIndex, each casting target to the
 * type its case needs. Case 0 drops a file's absolute path from ActiveStoreFiles, and case 3
 * returns the absolute file only for the preferences_pb extension.
 */
package app.flow

import java.io.File
import kotlin.jvm.internal.Lambda

class ScopedAction(val target: Any?, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val lock = ActiveStoreFiles.lock
                val file = target as File
                synchronized(lock) {
                    ActiveStoreFiles.paths.remove(file.absolutePath)
                }
                return Unit
            }
            1 -> {
                val self = target as qv.z0_2
                self.dispose()
                return Unit
            }
            2 -> return (target as bt.r_2).c
            3 -> {
                val file = (target as c4.a_2).invoke() as File
                val absoluteFile: File?
                if (file.extension == "preferences_pb") {
                    absoluteFile = file.absoluteFile
                } else {
                    // Any other extension returns null after handing the file and both message
                    // parts to b7.b0_2.m.
                    b7.b0_2.m(file, " does not match required extension for Preferences file: preferences_pb",
                        "File extension for file: ")
                    absoluteFile = null
                }
                return absoluteFile
            }
            4 -> return fh.b_2(target as fh.c_2, 0)
            else -> return (target as mt.d_2 as mt.c_2).d()
        }
    }
}
