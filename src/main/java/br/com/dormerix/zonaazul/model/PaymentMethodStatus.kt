package br.com.dormerix.zonaazul.model

class PaymentMethodStatus
