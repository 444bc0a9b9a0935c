/*
 * An empty class with no properties; its instances carry no data.
 */
package br.com.dormerix.zonaazul.model

class OrderFunds
