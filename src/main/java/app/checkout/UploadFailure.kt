package app.checkout

import app.core5.FileStatus

/** Set before the upload task starts; the upload area shows it as an error until another state replaces it. */
object UploadFailure : FileStatus()
