/*
 * Wraps one read-only, nullable Link and has no parcel creator.
 */
package br.com.dormerix.zonaazul.model.promotion

import br.com.dormerix.zonaazul.model.Link

class BottomSheet(
    val link: Link? = null
)
