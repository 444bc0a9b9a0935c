package br.com.dormerix.zonaazul.model

import androidx.lifecycle.ViewModel

/** Holds the state of the valet entries of a parking statement (handed to their item content). */
class EstaparPayValetViewModel : ViewModel()
