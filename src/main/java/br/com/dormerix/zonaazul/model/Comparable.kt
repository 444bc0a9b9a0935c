package br.com.dormerix.zonaazul.model

/**
 * An item that a combo selector (a list sheet) can show and hand back as the selection, e.g. a
 * KeyValue, a BasicOption or a Vehicle.
 */
interface Comparable<T>
