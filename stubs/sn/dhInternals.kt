// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package sn

import java.io.File

/** The crash reports' file store; [c] is its folder. */
class c_2(@JvmField val c: Any?) {
    companion object {
        /** The files of a listing, none for a missing folder. */
        @JvmStatic
        fun f(files: Array<File>?): List<File> = files?.toList() ?: emptyList()
    }
}

/** The crash report store; [b] holds its three folders. */
class a_2(@JvmField val b: Folders) {
    class Folders(@JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?)

    companion object {
        /** Deletes the files. */
        @JvmStatic
        fun a(files: List<File>) {
            for (file in files) {
                file.delete()
            }
        }
    }
}
