package br.com.dormerix.zonaazul.model

/**
 * Content of the sheet that asks for a document: its title and text, the documents accepted
 * (photos), whether the camera and the gallery are offered, and the document type.
 */
data class RequiredDocuments(
    val title: String? = null,
    val text: String? = null,
    val photos: List<BasicOption>? = null,
    val camera: Boolean = false,
    val gallery: Boolean = false,
    val type: String? = null
)
