package br.com.dormerix.zonaazul.model

/** The choices offered before an activation (products, zones). */
class ActivationOptions
