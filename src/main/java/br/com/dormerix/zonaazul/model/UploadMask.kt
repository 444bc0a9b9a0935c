package br.com.dormerix.zonaazul.model

/**
 * One photo slot of the vehicle upload gallery: its position, title, the uploaded photo's url and
 * the processing status ("PROCESSING" while the server handles it).
 */
data class UploadMask(
    var position: Int? = null,
    var title: String? = null,
    var url: String? = null,
    var status: String? = null
)
