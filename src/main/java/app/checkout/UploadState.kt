/*
 * Holds an attachment's name, size, type, size limit, error and upload status, and the defaults
 * describe no attachment in the Idle status.
 */
package app.checkout

import app.core5.FileStatus as UploadStatus
import app.tag.FormatError

data class UploadState(
    val fileName: String? = null,
    val fileSize: String? = null,
    val fileType: String? = null,
    val maxFileSizeMB: Int? = null,
    val hasAttachment: Boolean = false,
    val error: FormatError? = null,
    val state: UploadStatus = UploadStatus.Idle
) {

}
