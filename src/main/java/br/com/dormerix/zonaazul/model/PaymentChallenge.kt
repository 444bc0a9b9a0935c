package br.com.dormerix.zonaazul.model

/** The 3DS challenge step the payment gateway asks for. */
class PaymentChallenge
