package br.com.dormerix.zonaazul.model

/** The server's answer to a submitted lead (no caller reads its fields). */
class MessageResult
