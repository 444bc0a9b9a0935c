package br.com.dormerix.zonaazul.model

import androidx.annotation.DrawableRes

/** An entry of a screen's menu: id is the menu item id its click is dispatched on. */
data class SubMenu(
    val id: Int? = null,
    @DrawableRes val icon: Int? = null,
    val title: String? = null
)
