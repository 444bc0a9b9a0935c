package br.com.dormerix.zonaazul.model.form

/**
 * A card as the tokenizer returns it.
 */
class CardTokenized
