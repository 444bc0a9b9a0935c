package br.com.dormerix.zonaazul.model

class PublicParkingLogin {
    /** Whether the user has a parking to regularize. */
    var hasRegularization: Boolean = false
}
