package br.com.dormerix.zonaazul.model

/** An item of the fuel help carousel (no caller reads its fields). */
class Carousel
