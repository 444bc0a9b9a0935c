package br.com.dormerix.zonaazul.model.parking.monthly

data class CredentialsLoaded(
    var totalPageCount: Int? = null
)
