package br.com.dormerix.zonaazul.utils

/** Told when a fetched remote configuration has been activated. */
interface RemoteConfigListener {
    fun onActivated()
}
