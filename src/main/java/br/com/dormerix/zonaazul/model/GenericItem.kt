package br.com.dormerix.zonaazul.model

/** An option of a picker sheet, e.g. GenericItem("CAMERA", "Câmera", ""). */
data class GenericItem(
    val id: String? = null,
    val title: String? = null,
    val icon: String? = null
) : Comparable<GenericItem> {
    /** The option's key, as the pickers' callers read it. */
    val value: String?
        get() = id
}
