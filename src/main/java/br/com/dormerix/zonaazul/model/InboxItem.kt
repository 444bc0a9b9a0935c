package br.com.dormerix.zonaazul.model

/** A message of the user's inbox (no caller reads its fields). */
class InboxItem
