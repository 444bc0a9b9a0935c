package br.com.dormerix.zonaazul.model

/**
 * Content of the sheet that asks for a document: its title and text, the documents accepted
 * (photos), whether the camera and the gallery are offered, and the document type. Sent after a
 * tax payment, it also lists the documents still required, the page that validates them on the
 * web, and whether to ask for a review (npsReview) or an ambassador invitation.
 */
data class RequiredDocuments(
    val title: String? = null,
    val text: String? = null,
    val photos: List<BasicOption>? = null,
    val camera: Boolean = false,
    val gallery: Boolean = false,
    val type: String? = null,
    val requiredDocuments: List<Any>? = null,
    val webValidation: WebValidation? = null,
    val showBrandAmbassador: Boolean? = null,
    val npsReview: Boolean? = null
)

/** A web page that validates documents: it opens at url and ends by loading callbackUrl. */
data class WebValidation(
    val url: String? = null,
    val callbackUrl: String? = null
)
