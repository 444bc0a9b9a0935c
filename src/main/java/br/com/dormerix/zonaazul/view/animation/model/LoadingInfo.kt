package br.com.dormerix.zonaazul.view.animation.model

/** The loading slide's bullets as the remote configuration gives them ("taxes_loading_info"). */
data class LoadingInfo(val items: List<LoadingInfoItem>? = null)

/** One bullet: its picture (a [LoadingImage] ref) and its text. */
data class LoadingInfoItem(val imageRef: String? = null, val text: String? = null)
