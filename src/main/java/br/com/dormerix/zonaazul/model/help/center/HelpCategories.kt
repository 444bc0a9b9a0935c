/*
 * An empty class declaring no properties or methods.
 */
package br.com.dormerix.zonaazul.model.help.center

class HelpCategories
