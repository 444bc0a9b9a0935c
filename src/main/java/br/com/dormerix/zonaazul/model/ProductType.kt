package br.com.dormerix.zonaazul.model

/** A kind of product offered when a purchase is refused for its type. */
class ProductType
