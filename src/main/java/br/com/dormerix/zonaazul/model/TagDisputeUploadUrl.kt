package br.com.dormerix.zonaazul.model

/**
 * A presigned upload address: the file is PUT to url, and the server refers to it by key.
 */
data class TagDisputeUploadUrl(
    val url: String? = null,
    val key: String? = null
)
