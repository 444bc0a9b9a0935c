/*
 * An empty class: it declares no constructor parameters, fields or methods.
 */
package br.com.dormerix.zonaazul.model.form

class FormProgress
