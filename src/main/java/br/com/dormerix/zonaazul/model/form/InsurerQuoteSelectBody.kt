/*
 * An empty class with no properties or methods.
 */
package br.com.dormerix.zonaazul.model.form

class InsurerQuoteSelectBody
