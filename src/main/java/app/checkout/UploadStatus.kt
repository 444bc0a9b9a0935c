package app.checkout

import app.core5.FileStatus

/** The file is uploaded; the form keeps its name, size and type. */
object UploadStatus : FileStatus()
