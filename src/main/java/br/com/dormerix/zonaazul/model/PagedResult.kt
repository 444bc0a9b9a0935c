package br.com.dormerix.zonaazul.model

/** A page of a list the server answers with (no caller reads its fields). */
class PagedResult<T>
