package br.com.dormerix.zonaazul.utils

/** Marks a screen of the sign-in and payment flows that handles its own back navigation. */
interface NavigationCallbacks
