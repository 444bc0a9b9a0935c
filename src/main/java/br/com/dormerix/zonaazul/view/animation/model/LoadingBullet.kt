package br.com.dormerix.zonaazul.view.animation.model

/** A bullet of the loading slide: its drawable and its text. */
data class LoadingBullet(val image: Int, val text: String?)
