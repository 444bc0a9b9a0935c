/*
 * Error case holding the allowed type names, whose entries may be null.
 */
package app.tag

data class InvalidFormat(val allowedTypes: List<String?>) : FormatError()
