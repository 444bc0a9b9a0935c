package br.com.dormerix.zonaazul.model

/** An entry of the help list sheet (no caller reads its fields). */
class HelpItem
