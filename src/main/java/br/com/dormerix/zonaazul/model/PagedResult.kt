package br.com.dormerix.zonaazul.model

/** A page of a list the server answers with: its items, its number and whether another follows. */
class PagedResult<T>(
    var items: List<T>? = null,
    var page: Int? = null,
    var hasNext: Boolean? = null
)
