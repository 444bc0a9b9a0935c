package br.com.dormerix.zonaazul.model

/** The balance available for an activation. */
class ActivationFunds
