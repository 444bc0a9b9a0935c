package br.com.dormerix.zonaazul.model.form

class QuoteSheet(
    val title: String? = null,
    val text: String? = null,
    val buttonTitle: String? = null
)
