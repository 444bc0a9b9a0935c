package br.com.dormerix.zonaazul.model

/** An address found for an activation. */
class PrepareLocation
