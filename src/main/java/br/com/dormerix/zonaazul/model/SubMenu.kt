package br.com.dormerix.zonaazul.model


/** An entry of a screen's menu: id is the menu item id its click is dispatched on. */
data class SubMenu(
    val id: Int? = null,
    val icon: Int? = null,
    val title: String? = null
)
