package app.core5

/**
 * Where the file of a tag form's upload stands. [Idle] until a file is picked; the other states
 * (app.checkout's UploadFailure, UploadStatus and UploadErrorStatus) follow the upload task.
 */
abstract class FileStatus {
    object Idle : FileStatus()
}
