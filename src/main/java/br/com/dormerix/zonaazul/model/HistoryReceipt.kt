package br.com.dormerix.zonaazul.model

data class HistoryReceipt(
    var microInsurance: MicroInsurance? = null
)
