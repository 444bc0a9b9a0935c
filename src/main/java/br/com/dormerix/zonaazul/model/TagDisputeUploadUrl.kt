package br.com.dormerix.zonaazul.model

/**
 * A presigned upload address: the file is PUT to uploadUrl, and the server refers to it by
 * attachmentKey.
 */
data class TagDisputeUploadUrl(
    val uploadUrl: String? = null,
    val attachmentKey: String? = null
)
