package br.com.dormerix.zonaazul.model

/** The app version information the server answers with (no caller reads its fields). */
class AppVersion
