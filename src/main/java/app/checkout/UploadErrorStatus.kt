package app.checkout

import app.core5.FileStatus

/** The upload failed, or the picked file has a format or size the form refuses. */
object UploadErrorStatus : FileStatus()
