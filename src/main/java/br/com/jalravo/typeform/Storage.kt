/*
 * Process-wide mutable maps with no synchronization; answers and originalVariables hold a nested
 * map for each outer key.
 */
package br.com.jalravo.typeform

import model.Variable

object Storage {

    val variables = mutableMapOf<String, Variable>()

    val originalVariables = mutableMapOf<String, MutableMap<String, Variable>>()

    val answers = mutableMapOf<String, MutableMap<String, Answer>>()

    val lastFieldRefs = mutableMapOf<String, String>()
    val hidden = mutableMapOf<String, String>()
}
