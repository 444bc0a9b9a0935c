package model

/**
 * A variable of a form (typeform's hidden and calculated values), kept by name in
 * br.com.jalravo.typeform.Storage.
 */
class Variable
