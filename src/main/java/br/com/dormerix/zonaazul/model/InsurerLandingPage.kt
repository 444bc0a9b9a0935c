/*
 * Pairs a page's text with a drawable; only the image is reassignable.
 */
package br.com.dormerix.zonaazul.model

import android.graphics.drawable.Drawable

class InsurerLandingPage(
    var image: Drawable? = null,
    val text: String? = null
)
