package app.checkout

import app.core5.FileStatus

/** Set before the upload task starts; the upload area shows a spinner until the task's result replaces it. */
object UploadFailure : FileStatus()
