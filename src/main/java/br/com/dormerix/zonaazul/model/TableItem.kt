package br.com.dormerix.zonaazul.model

/** A row of a payment table (no caller reads its fields). */
class TableItem
