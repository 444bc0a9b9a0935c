package br.com.dormerix.zonaazul.model

/**
 * Registers a vehicle photo for one slot of the upload gallery; url is the uploaded file's
 * address, left out when the photo is sent as a file.
 */
data class VehiclePictureBody(
    val position: Int? = null,
    val url: String? = null
)
