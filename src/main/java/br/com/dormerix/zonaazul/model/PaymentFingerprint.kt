package br.com.dormerix.zonaazul.model

/** The 3DS fingerprint step the payment gateway asks for. */
class PaymentFingerprint
