package br.com.dormerix.zonaazul.model

class History {
    enum class Type { TAXES, PARKING, TAG, INSURANCE }
}
